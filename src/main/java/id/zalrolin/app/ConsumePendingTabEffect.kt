package id.zalrolin.app

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.SmsThread

// Applies any pending tab switch.
fun consumePendingTabEffect(
    model: AppModel,
    tab: MutableState<Tab>,
    historyTab: MutableState<String>,
    page: MutableState<Page>,
    testText: MutableState<String>,
    testResult: MutableState<String>,
    smsThread: MutableState<SmsThread?>,
    smsDialog: MutableState<Boolean>,
    activity: MainActivity,
    contactsLauncher: ManagedActivityResultLauncher<String, Boolean>,
    tick: MutableIntState,
) = consumePendingTab(model, tab, historyTab, page, testText, testResult, smsThread, smsDialog, activity, contactsLauncher, tick)
