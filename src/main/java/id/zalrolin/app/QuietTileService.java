package id.zalrolin.app;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

/**
 * Pintasan panel Cepat untuk Mode Tenang. Satu sentuhan menyalakan Mode Tenang selama
 * 24 jam atau mematikannya; tile menampilkan kapan mode itu berakhir.
 */
public final class QuietTileService extends TileService {

    public final void refreshTile() {
        Tile qsTile = getQsTile();
        if (qsTile == null) {
            return;
        }
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("antipinjol", 0);
        long currentTimeMillis = System.currentTimeMillis();
        // Quiet Mode is active while "quietUntil" is in the future; a missing value (0) means off.
        boolean quietActive = prefs.getLong("quietUntil", 0L) > currentTimeMillis;
        // State 2 is STATE_ACTIVE and state 1 is STATE_INACTIVE.
        qsTile.setState(quietActive ? 2 : 1);
        qsTile.setLabel("Mode Tenang");
        qsTile.setSubtitle(quietActive ? Intrinsics.stringPlus("Berakhir ", Quiet.endsLabel(prefs.getLong("quietUntil", 0L))) : "Mati");
        qsTile.updateTile();
    }

    @Override // android.service.quicksettings.TileService
    public final void onClick() {
        super.onClick();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("antipinjol", 0);
        boolean quietActive = prefs.getLong("quietUntil", 0L) > System.currentTimeMillis();
        if (quietActive) {
            Quiet.off(this);
        } else {
            // 86400000 ms is 24 hours.
            Quiet.on(this, 86400000L);
        }
        // The tile is refreshed right away, so its state reflects the toggle without waiting for
        // the next listening cycle.
        refreshTile();
    }

    @Override // android.service.quicksettings.TileService
    public final void onStartListening() {
        super.onStartListening();
        refreshTile();
    }
}
