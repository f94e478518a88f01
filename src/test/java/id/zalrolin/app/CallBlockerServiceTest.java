package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telecom.Call;
import app.backup.PrefixSuggestion;
import android.telecom.CallScreeningService.CallResponse;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCallScreeningService;

@RunWith(RobolectricTestRunner.class)
public class CallBlockerServiceTest {
    private static final String CONTACT = "6281100000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private BlockStore store;

    /** The phone's contacts: one saved number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id"});
            if (PhoneNumbers.normalize(uri.getLastPathSegment()).equals(CONTACT)) c.addRow(new Object[] {1});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        store = new BlockStore(app);
    }

    /** Hands the service one incoming call and returns its answer. */
    private CallResponse screen(String number) throws Exception {
        Constructor<?> ctor = Call.Details.class.getDeclaredConstructors()[0];
        ctor.setAccessible(true);
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) args[i] = 0;
            else if (types[i] == long.class) args[i] = 0L;
            else if (types[i] == boolean.class) args[i] = false;
        }
        Call.Details details = (Call.Details) ctor.newInstance(args);
        set(details, "mHandle", number == null ? null : Uri.fromParts("tel", number, null));
        set(details, "mCallDirection", Call.Details.DIRECTION_INCOMING);
        CallBlockerService service = Robolectric.setupService(CallBlockerService.class);
        service.onScreenCall(details);
        ShadowCallScreeningService shadow = Shadow.extract(service);
        return shadow.getLastRespondToCallInput().get().getCallResponse();
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = Call.Details.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static boolean rejected(CallResponse r) {
        return r.getDisallowCall() && r.getRejectCall();
    }

    private static int hour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    @Test
    public void blockListAndPrefixRejectedWhileContactsAllowedAndServiceNumbersPass() throws Exception {
        store.add(Arrays.asList("081234567890", "62821123*"));
        store.allow("081399998888");
        store.setBlockUnknown(true);
        assertTrue(rejected(screen("+62 812-3456-7890")));
        assertTrue(rejected(screen("082112300000")));
        assertFalse(rejected(screen("0811-0000-0001")));
        assertFalse(rejected(screen("081399998888")));
        assertFalse(rejected(screen("14045")));
        List<app.backup.LogEntry> log = store.log();
        assertEquals(2, log.size());
        assertEquals("62821123*", log.get(0).matchedBy);
        assertEquals("6281234567890", log.get(1).matchedBy);
        assertTrue("each decision joins the hash chain", store.verifyLog().getFirst());
    }

    @Test
    public void unknownCallersFollowTheChosenActionInsideTheScheduleOnly() throws Exception {
        store.setBlockUnknown(true);
        store.setScheduleOn(true);
        // A window that wraps past midnight and ends before this hour: outside.
        store.setScheduleStart((hour() + 1) % 24);
        store.setScheduleEnd(hour());
        CallResponse r = screen("081255550001");
        assertFalse(r.getDisallowCall() || r.getSilenceCall());
        // A window that wraps past midnight and holds this hour: inside.
        store.setScheduleStart((hour() + 2) % 24);
        store.setScheduleEnd((hour() + 1) % 24);
        assertTrue(rejected(screen("081255550001")));
        store.setUnknownAction("silence");
        r = screen("081255550002");
        assertTrue(r.getSilenceCall());
        assertFalse(r.getDisallowCall());
        store.setUnknownAction("label");
        r = screen("081255550003");
        assertFalse(r.getDisallowCall() || r.getSilenceCall());
        // Hidden numbers have their own switch.
        store.setBlockUnknown(false);
        assertFalse(rejected(screen(null)));
        store.setBlockHidden(true);
        assertTrue(rejected(screen(null)));
        List<app.backup.LogEntry> log = store.log();
        assertEquals(4, log.size());
        assertEquals("(tersembunyi)", log.get(0).number);
        assertEquals("label", log.get(1).action);
        assertEquals("silence", log.get(2).action);
        assertEquals("bukan kontak", log.get(3).matchedBy);
        assertTrue(store.verifyLog().getFirst());
    }

    @Test
    public void quietModeRejectsStrangersAndARepeatCallGetsThrough() throws Exception {
        store.setQuietUntil(System.currentTimeMillis() + 600_000L);
        assertTrue(rejected(screen("081277770001")));
        assertFalse(rejected(screen(CONTACT)));
        assertEquals("mode tenang", store.log().get(0).matchedBy);
        store.setQuietUntil(0L);
        store.setBlockUnknown(true);
        store.setRepeatAllow(true);
        assertTrue(rejected(screen("081277770002")));
        assertFalse("a second call within 3 minutes rings", rejected(screen("081277770002")));
        store.setRepeatAllow(false);
        assertTrue(rejected(screen("081277770002")));
    }

    @Test
    public void callerLabelBlockAndAllowActionsChangeTheLists() throws Exception {
        store.setBlockUnknown(true);
        store.setUnknownAction("label");
        screen("081288880001");
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification label = null;
        for (int i = 0; i < 100 && label == null; i++) {
            Thread.sleep(50);
            label = Shadows.shadowOf(nm).getNotification(4304);
        }
        assertNotNull(label);
        assertEquals(2, label.actions.length);
        Intent block = Shadows.shadowOf(label.actions[0].actionIntent).getSavedIntent();
        Intent allow = Shadows.shadowOf(label.actions[1].actionIntent).getSavedIntent();
        assertEquals(AlertReceiver.class.getName(), block.getComponent().getClassName());
        new AlertReceiver().onReceive(app, block);
        assertTrue(store.numbers().contains("6281288880001"));
        new AlertReceiver().onReceive(app, allow);
        assertFalse(store.numbers().contains("6281288880001"));
        assertTrue(store.isAllowed("6281288880001"));
    }

    @Test
    public void burstPrefixActionsBlockOrDismissThePrefix() {
        store.saveSuggestions(Arrays.asList(
                new PrefixSuggestion("628129912", Arrays.asList("6281299000001"), 1L, 2L, 3L, "pending", 0L),
                new PrefixSuggestion("628557734", Arrays.asList("6285577000001"), 1L, 2L, 3L, "pending", 0L)));
        new AlertReceiver().onReceive(app, new Intent("id.zalrolin.BLOCK_PREFIX").putExtra("prefix", "628129912"));
        assertTrue(store.numbers().contains("628129912*"));
        new AlertReceiver().onReceive(app, new Intent("id.zalrolin.DISMISS_PREFIX").putExtra("prefix", "628557734"));
        assertEquals("dismissed", store.suggestions().get(1).status);
        assertFalse(store.numbers().contains("628557734*"));
    }

    @Test
    public void quietOffAndLoanReminderActions() {
        store.setQuietUntil(System.currentTimeMillis() + 600_000L);
        new AlertReceiver().onReceive(app, new Intent("id.zalrolin.QUIET_OFF"));
        assertFalse(store.quietActive());
        LoanStore loans = new LoanStore(app);
        app.backup.Loan loan = loans.add("Pinjam Cepat", 1500000L, System.currentTimeMillis(), "cicilan 2");
        new AlertReceiver().onReceive(app, new Intent("id.zalrolin.LOAN_DUE").putExtra("loanId", loan.id).putExtra("kind", 1));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = Shadows.shadowOf(nm).getNotification((int) (loan.id % 100) + 4400);
        assertNotNull(n);
        assertTrue(Shadows.shadowOf(n).getContentText().toString().contains("Pinjam Cepat"));
        // A paid loan is not reminded.
        nm.cancelAll();
        loans.setPaid(loan.id, true);
        new AlertReceiver().onReceive(app, new Intent("id.zalrolin.LOAN_DUE").putExtra("loanId", loan.id));
        assertEquals(0, Shadows.shadowOf(nm).size());
    }
}
