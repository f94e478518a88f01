package app.backup;

import java.util.function.Consumer;

import app.guard.ui.GuardScreens;
import id.zalrolin.app.MainActivity;

/**
 * Handles the result of asking to add the quick settings tile.
 */
public final class TileAddResultConsumer implements Consumer {
    public final MainActivity activity;

    public TileAddResultConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        Integer result = (Integer) obj;
        // 1 means the tile is already in the panel.
        if (result != null && result.intValue() == 1) {
            GuardScreens.toast(this.activity, Translations.translate("Tile sudah ada di panel"));
        }
    }
}
