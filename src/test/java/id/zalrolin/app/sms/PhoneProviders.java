package id.zalrolin.app.sms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;

import android.os.IInterface;

import java.lang.reflect.Proxy;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/** Test stand-ins for the phone's own SMS and blocked-number providers, which Robolectric lacks. */
public final class PhoneProviders {
    private PhoneProviders() { }

    /** The SMS tests' start: contacts readable, these providers, the radio and the test keystore. */
    public static void install() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        TestKeystore.install();
        if (Sms.db != null) Sms.db.close();
        if (Blocked.db != null) Blocked.db.close();
        Sms.db = SQLiteDatabase.create(null);
        Sms.db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, body TEXT, date INTEGER,"
            + " date_sent INTEGER, type INTEGER, read INTEGER DEFAULT 0, seen INTEGER DEFAULT 0)");
        Sms.db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY, address TEXT UNIQUE)");
        Blocked.db = SQLiteDatabase.create(null);
        Blocked.db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT)");
        Robolectric.setupContentProvider(Sms.class, "sms");
        Robolectric.setupContentProvider(Sms.class, "mms-sms");
        Robolectric.setupContentProvider(Blocked.class, "com.android.blockednumber");
        // SmsManager asks the radio's "isms" service for the SMS subscription (ShadowSmsManager records the send).
        try {
            Class<?> isms = Class.forName("com.android.internal.telephony.ISms");
            Object radio = Proxy.newProxyInstance(isms.getClassLoader(), new Class<?>[] {isms},
                (p, m, a) -> m.getReturnType() == int.class ? 1 : m.getReturnType() == boolean.class ? Boolean.FALSE
                    : m.getReturnType() == android.os.IBinder.class ? new android.os.Binder() : null);
            ShadowServiceManager.addBinderService("isms", isms.asSubclass(IInterface.class), (IInterface) radio);
            ShadowServiceManager.setServiceAvailability("isms", true);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The messages of the thread with address, oldest first. */
    static List<SmsMessage> thread(String address) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        return SmsProvider.INSTANCE.messages(app, SmsProvider.INSTANCE.threadId(app, address));
    }

    /** The SMS thread notification on screen, or null. */
    static Notification smsNotification() {
        for (android.service.notification.StatusBarNotification s
                : RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications()) {
            if ("sms_inbox".equals(s.getNotification().getChannelId())) return s.getNotification();
        }
        return null;
    }

    /** content://sms (and /inbox, /#), content://mms-sms/threadID?recipient=. */
    public static class Sms extends ContentProvider {
        static SQLiteDatabase db;

        @Override public boolean onCreate() { return true; }

        static long thread(String address) {
            String key = PhoneNumberUtils.normalizeNumber(address);
            long id = DatabaseUtils.longForQuery(db, "SELECT count(*) FROM threads WHERE address = ?", new String[] {key});
            if (id == 0) {
                ContentValues v = new ContentValues();
                v.put("address", key);
                db.insert("threads", null, v);
            }
            return DatabaseUtils.longForQuery(db, "SELECT _id FROM threads WHERE address = ?", new String[] {key});
        }

        private static String where(Uri uri, String selection) {
            String seg = uri.getLastPathSegment();
            String own = seg == null ? null : "inbox".equals(seg) ? "type = 1" : seg.matches("\\d+") ? "_id = " + seg : null;
            if (own == null) return selection;
            return selection == null ? own : "(" + selection + ") AND " + own;
        }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if ("mms-sms".equals(uri.getAuthority())) {
                MatrixCursor c = new MatrixCursor(new String[] {"_id"});
                c.addRow(new Object[] {thread(uri.getQueryParameter("recipient"))});
                return c;
            }
            return db.query("sms", p, where(uri, s), a, null, null, o);
        }

        @Override public Uri insert(Uri uri, ContentValues v) {
            ContentValues row = new ContentValues(v);
            if ("inbox".equals(uri.getLastPathSegment())) row.put("type", 1);
            if (!row.containsKey("thread_id")) row.put("thread_id", thread(row.getAsString("address")));
            long id = db.insert("sms", null, row);
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(Uri.parse("content://sms"), id);
        }

        @Override public int update(Uri uri, ContentValues v, String s, String[] a) {
            int n = db.update("sms", v, where(uri, s), a);
            if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }

        @Override public int delete(Uri uri, String s, String[] a) {
            int n = db.delete("sms", where(uri, s), a);
            if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }

        @Override public String getType(Uri uri) { return null; }
    }

    /** content://com.android.blockednumber: the blocked list and its call() methods. */
    public static class Blocked extends ContentProvider {
        static SQLiteDatabase db;

        @Override public boolean onCreate() { return true; }

        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle b = new Bundle();
            b.putBoolean("can_block", true);
            b.putBoolean("blocked", arg != null && DatabaseUtils.longForQuery(db,
                "SELECT count(*) FROM blocked WHERE original_number = ?", new String[] {arg}) > 0);
            return b;
        }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return db.query("blocked", p, s, a, null, null, o);
        }

        @Override public Uri insert(Uri uri, ContentValues v) {
            return ContentUris.withAppendedId(uri, db.insert("blocked", null, v));
        }

        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return db.update("blocked", v, s, a); }

        @Override public int delete(Uri uri, String s, String[] a) { return db.delete("blocked", s, a); }

        @Override public String getType(Uri uri) { return null; }
    }
}
