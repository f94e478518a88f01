/*
 * Consumer for the result code of a quick-settings tile add request. It shows a translated toast
 * only when the code says the tile is already added, and ignores null and every other code.
 */
package app.backup;

import android.app.StatusBarManager;

import java.util.function.Consumer;

import app.guard.ui.GuardScreens;
import id.zalrolin.app.MainActivity;

public final class TileAddResultConsumer implements Consumer {
    public final MainActivity activity;

    public TileAddResultConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object value) {
        Integer result = (Integer) value;
        if (result != null && result.intValue() == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED) {
            GuardScreens.toast(this.activity, Translations.translate("Tile sudah ada di panel"));
        }
    }
}
