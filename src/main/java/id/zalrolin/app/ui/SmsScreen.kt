/*
 * Shows either a list of SMS conversations or one open thread, and both views query SmsProvider
 * again whenever the system SMS store reports a change. SmsScreen picks the view from whether a
 * thread is given, and the list hands the chosen SmsThread back through onOpen. A thread with id 0
 * and a blank address starts a new message. ThreadView works out the thread id from the given id
 * or the typed recipient, loads its messages, marks them read, clears their notification, and
 * sends block, allow, delete and send requests to SmsActions. Timestamps go through hhmmOrDate.
 */
package id.zalrolin.app.ui

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.Lang
import app.sms.filter.Conversation
import id.zalrolin.app.sms.OtpGuard
import id.zalrolin.app.sms.SmsMessage
import id.zalrolin.app.sms.SmsNotifier
import id.zalrolin.app.sms.SmsProvider
import id.zalrolin.app.tr
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Composable
private fun smsChangeTick(): Int {
    val context = LocalContext.current
    val tick = remember { mutableIntStateOf(0) }
    DisposableEffect(Unit) {
        // Binding the observer to the main looper delivers onChange on the main thread.
        val handler = Handler(Looper.getMainLooper())
        // Bumps the tick whenever the SMS provider reports a change.
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                tick.intValue++
            }
        }
        try {
            context.contentResolver.registerContentObserver(Telephony.Sms.CONTENT_URI, true, observer)
        } catch (_: Throwable) { }
        // Unregistering on dispose keeps the observer from outliving the composable that created
        // it.
        onDispose { context.contentResolver.unregisterContentObserver(observer) }
    }
    return tick.intValue
}

/** Conversation list, or an open thread. */
@Composable
fun SmsScreen(thread: SmsThread?, onOpen: (SmsThread?) -> Unit, actions: SmsActions) {
    // Leaving a thread calls onOpen(null), which shows the conversation list again.
    if (thread != null) ThreadView(thread, { onOpen(null) }, actions)
    else ConversationList(onOpen)
}

@Composable
private fun ConversationList(onOpen: (SmsThread) -> Unit) {
    val context = LocalContext.current
    val tick = smsChangeTick()
    var convos by remember { mutableStateOf<List<Conversation>>(emptyList()) }
    // Runs again on every tick. Until the first query returns, convos is empty and the empty-state
    // text is shown.
    LaunchedEffect(tick) { convos = SmsProvider.conversations(context) }

    Column {
        // An SmsThread with id 0 and an empty address tells ThreadView to show the recipient
        // field.
        Header(tr("Pesan"), kicker = tr("Tulis"), onKickerClick = { onOpen(SmsThread(0L, "")) })
        Column(Modifier.verticalScroll(rememberScrollState())) {
            if (convos.isEmpty()) Empty(tr("Belum ada SMS. SMS penipuan yang dikarantina ada di Riwayat › Karantina."))
            for (c in convos) {
                val name = SmsNotifier.resolveSenderName(context, c.address)
                ListRow(
                    name = name,
                    time = hhmmOrDate(c.date),
                    sub = (if (c.lastOutgoing) "Anda: " else "") + c.snippet.take(80),
                    onClick = { onOpen(SmsThread(c.threadId, c.address)) },
                ) {
                    if (c.unread > 0) {
                        Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            Chip(c.unread.toString() + " " + tr("belum dibaca"), ChipTone.AccentSolid)
                        }
                    }
                }
            }
            FootNote(tr("SMS penipuan, pinjol, dan judi tidak masuk ke sini; lihat Riwayat › Karantina. SMS berisi kode OTP dan dari bank selalu masuk."))
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
private fun ThreadView(thread: SmsThread, onBack: () -> Unit, actions: SmsActions) {
    val context = LocalContext.current
    val tick = smsChangeTick()
    // Keying on thread resets recipient and draft when a different thread opens. msgs is not
    // keyed, so the old messages stay visible until the effect below reloads them.
    var recipient by remember(thread) { mutableStateOf(thread.address) }
    var draft by remember(thread) { mutableStateOf(thread.draft) }
    var msgs by remember { mutableStateOf<List<SmsMessage>>(emptyList()) }
    // For a new chat, a looked-up id counts only once messages have loaded. For example, a typed
    // number with no history leaves msgs empty, so threadId is 0 and the delete link stays hidden.
    val threadId = when {
        thread.threadId != 0L -> thread.threadId
        recipient.isNotBlank() -> SmsProvider.threadId(context, recipient).takeIf { msgs.isNotEmpty() } ?: 0L
        else -> 0L
    }

    // Runs again on a provider change, a thread switch, or each edit of recipient, so typing in
    // the recipient field triggers one lookup per keystroke.
    LaunchedEffect(tick, thread, recipient) {
        val id = when {
            thread.threadId != 0L -> thread.threadId
            recipient.isNotBlank() -> SmsProvider.threadId(context, recipient)
            else -> 0L
        }
        // The message list is replaced wholesale; marking read and cancelling the notification
        // happen only for a resolved thread.
        msgs = if (id != 0L) SmsProvider.messages(context, id) else emptyList()
        if (id != 0L) {
            SmsProvider.markRead(context, id)
            SmsNotifier.cancel(context, id)
        }
    }

    // Keep the latest message in view.
    val scroll = rememberScrollState()
    // Keyed on the message count, so the view scrolls to the bottom only when a message is added
    // or removed, not when one changes status.
    LaunchedEffect(msgs.size) { scroll.scrollTo(scroll.maxValue) }

    val title = if (recipient.isBlank()) tr("Pesan baru") else SmsNotifier.resolveSenderName(context, recipient)
    // A recipient that passes this check hides the block and allow links and replaces the composer
    // with a notice.
    val senderId = OtpGuard.isAlphanumericSender(recipient)

    Column(Modifier.imePadding()) {
        Header(title, onBack = onBack)

        // New chat with no number yet → show a To field.
        if (thread.threadId == 0L && thread.address.isBlank()) {
            Column(Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
                FlatField(recipient, { recipient = it }, tr("Nomor tujuan"), true)
            }
            Rule(1.dp, Md.n300)
        }

        // weight(1f) lets the messages fill the height left above the composer, and the outer
        // imePadding lifts the whole column above the keyboard.
        Column(
            Modifier.weight(1f).verticalScroll(scroll).padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (recipient.isNotBlank() && !senderId) {
                Row(Modifier.padding(bottom = 6.dp), horizontalArrangement = Arrangement.spacedBy(18.dp), verticalAlignment = Alignment.Top) {
                    LinkText(tr("Blokir"), Md.n700, { actions.blockSender(recipient) })
                    LinkText(tr("Izinkan"), Md.n700, { actions.allowSender(recipient) })
                    // Deleting also leaves the thread, because its messages are gone.
                    if (threadId != 0L) LinkText(tr("Hapus percakapan"), Md.n700, { actions.deleteThread(threadId); onBack() })
                }
            }
            for (msg in msgs) Bubble(msg)
            if (msgs.isEmpty() && recipient.isNotBlank()) Text(tr("Belum ada pesan."), style = Md.sub)
        }

        Rule(1.dp, Md.n300)
        if (senderId) {
            Column(Modifier.padding(20.dp)) { Text(tr("Pengirim ini memakai sender ID, tidak bisa dibalas."), style = Md.sub) }
        } else {
            Row(Modifier.padding(horizontal = 20.dp, vertical = 10.dp), verticalAlignment = Alignment.Bottom) {
                Box(Modifier.weight(1f)) { FlatField(draft, { draft = it }, tr("Tulis SMS"), lines = 1) }
                Spacer(Modifier.width(12.dp))
                // Enabled only when both draft and recipient are non-blank. The draft is trimmed
                // before sending and then cleared; the sent message shows up through the observer
                // tick, not by being added here.
                ActionButton(tr("Kirim"), enabled = draft.isNotBlank() && recipient.isNotBlank(), modifier = Modifier.width(96.dp)) {
                    actions.send(recipient, draft.trim()); draft = ""
                }
            }
        }
    }
}

@Composable
private fun Bubble(msg: SmsMessage) {
    val out = msg.outgoing
    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (out) Alignment.End else Alignment.Start) {
        Column(
            Modifier.fillMaxWidth(0.85f)
                .background(if (out) Md.accent200 else Md.n100)
                .padding(horizontal = 14.dp, vertical = 10.dp),
        ) {
            Text(msg.body, style = Md.t(14.sp, 400, Md.text, lineHeight = 20.sp))
            // A failed message shows only the failure label, even if it is also pending.
            val status = when {
                msg.failed -> " · " + tr("gagal")
                msg.pending -> " · " + tr("mengirim")
                else -> ""
            }
            Text(
                hhmmOrDate(msg.date) + status,
                // Full-width so the time line follows the bubble's side.
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                textAlign = if (out) TextAlign.End else TextAlign.Start,
                style = Md.t(
                    11.sp, 500,
                    if (msg.failed) Md.accent700 else Md.n700,
                ),
            )
        }
    }
}

/**
 * Compares the calendar year and day of year of the current time and t, both in the default time
 * zone. The same day gives "HH.mm", such as 14.05; any other day, including the same date in
 * another year, gives "d MMM", such as 3 Mar, in the locale from Lang.locale().
 */
fun hhmmOrDate(t: Long): String {
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { timeInMillis = t }
    val sameDay = now[Calendar.YEAR] == then[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] == then[Calendar.DAY_OF_YEAR]
    return SimpleDateFormat(if (sameDay) "HH.mm" else "d MMM", Lang.locale()).format(Date(t))
}
