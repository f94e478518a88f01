/*
 * Quick Settings tile for quiet mode. A tap turns it off while it is active, or on for one day
 * otherwise, and the subtitle shows when it ends. Quiet mode counts as active while the stored
 * "quietUntil" is later than now, so the default 0 reads as off.
 */
package id.zalrolin.app;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.text.format.DateUtils;

/**
 * Pintasan panel Cepat untuk Mode Tenang. Satu sentuhan menyalakan Mode Tenang selama
 * 24 jam atau mematikannya; tile menampilkan kapan mode itu berakhir.
 */
public final class QuietTileService extends TileService {

    public final void refreshTile() {
        Tile qsTile = getQsTile();
        // No tile is bound, so there is nothing to update.
        if (qsTile == null) {
            return;
        }
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("antipinjol", Context.MODE_PRIVATE);
        boolean quietActive = prefs.getLong("quietUntil", 0L) > System.currentTimeMillis();
        qsTile.setState(quietActive ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        qsTile.setLabel("Mode Tenang");
        qsTile.setSubtitle(quietActive ? Intrinsics.stringPlus("Berakhir ", Quiet.endsLabel(prefs.getLong("quietUntil", 0L))) : "Mati");
        qsTile.updateTile();
    }

    @Override // android.service.quicksettings.TileService
    public final void onClick() {
        super.onClick();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("antipinjol", Context.MODE_PRIVATE);
        boolean quietActive = prefs.getLong("quietUntil", 0L) > System.currentTimeMillis();
        if (quietActive) {
            Quiet.off(this);
        } else {
            Quiet.on(this, DateUtils.DAY_IN_MILLIS);
        }
        // Redraws at once so the tile shows the new state without waiting for the next listening
        // callback.
        refreshTile();
    }

    @Override // android.service.quicksettings.TileService
    public final void onStartListening() {
        super.onStartListening();
        refreshTile();
    }
}
