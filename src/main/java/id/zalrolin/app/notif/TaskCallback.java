package id.zalrolin.app.notif;

import android.service.notification.StatusBarNotification;
import android.util.Log;

import org.json.JSONException;

/** One posted notification, handled on the service's worker thread. */
public final class TaskCallback implements Runnable {
  private final NotifFilterService service;
  private final String source;
  private final StatusBarNotification sbn;
  private final String key;
  private final String sender;
  private final String body;

  public TaskCallback(NotifFilterService service, String source, StatusBarNotification sbn, String key, String sender, String body) {
    this.service = service;
    this.source = source;
    this.sbn = sbn;
    this.key = key;
    this.sender = sender;
    this.body = body;
  }

  @Override
  public void run() {
    try {
      service.handleNotification(source, sbn.getPackageName(), key, sender, body);
    } catch (JSONException e) {
      // An unreadable engine result skips this notification.
      Log.w("NotifFilter", "Gagal memproses notifikasi", e);
    }
  }
}
