/*
 * Runs one of four actions on a single held item, chosen by kind: stop hiding its sender, block
 * its sender, open the app it names, or filter it out of the contacts store's list. Each branch
 * reaches the stores and the activity through the StateHolder's fields. All branches except the
 * open-app one end by calling GuardScreens.launchRefresh with the holder's navigator, AppState and
 * appRef. User messages are built through Translations and shown with GuardScreens.showToast.
 */
package app.spam.ui;

import android.content.Intent;
import android.net.Uri;

import app.backup.HeldStore;
import app.backup.HeldItem;
import app.backup.ItemFilter;
import app.backup.Translations;
import app.category.CategoryWeights;
import app.guard.ui.GuardScreens;
import app.state.StateHolder;
import app.ui.common.ComposeScreens;
import screens.ReportScreens;
import id.zalrolin.app.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class NumberAction implements K2.a_2 {
    public final int kind;
    public final StateHolder holder;
    public final HeldItem item;

    public NumberAction(StateHolder holder, HeldItem item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                // Unhiding always calls contactsStore.unhide on the sender first, then lowers the
                // weight of the item's categories by 0.1. The count that adjust returns is
                // appended to the toast only when it is above zero.
                StateHolder unhideHolder = this.holder;
                HeldItem unhideItem = this.item;
                AppState unhideState = (AppState) unhideHolder.settings;
                HeldStore contacts = unhideState.contactsStore;
                String str = unhideItem.sender;
                contacts.unhide(str);
                // Digits are counted anywhere in the sender. "+62 812-3456-7890" gives 12 and
                // clears the 9-digit bar, so unblockNumber runs. A sender like "BANK-INFO" gives 0
                // and leaves the settings store untouched.
                int digits = 0;
                for (int index = 0; index < str.length(); index++) {
                    if (Character.isDigit(str.charAt(index))) {
                        digits++;
                    }
                }
                // only something that looks like a phone number is kept in the block list
                if (digits >= 9) {
                    unhideState.settingsStore.unblockNumber(str);
                }
                List categories = unhideItem.categories;
                int steps = CategoryWeights.adjust(categories, -0.1d);
                String displayed = ScreeningTextKt.displaySender(str);
                String msg = Translations.format("{0} tidak akan disembunyikan lagi", displayed);
                if (steps > 0) {
                    msg = msg.concat(Translations.format(", bobot {0} kategori diturunkan", Integer.valueOf(steps)));
                } else {
                    msg = msg.concat("");
                }
                MainActivity unhideActivity = (MainActivity) unhideHolder.activity;
                GuardScreens.showToast(unhideActivity, msg);
                GuardScreens.launchRefresh((V2.B_2) unhideHolder.navigator, unhideState, (N.e0_2) unhideHolder.appRef);
                return x2.n_2.a;
            case 1:
                // Category weights are raised by 0.1 before any blocking, so the toast can report
                // the count even when the sender is not a number.
                StateHolder blockHolder = this.holder;
                HeldItem blockItem = this.item;
                List blockCategories = blockItem.categories;
                int raised = CategoryWeights.adjust(blockCategories, 0.1d);
                StringBuilder sb = new StringBuilder();
                String sender = blockItem.sender;
                int i3 = 0;
                int length = sender.length();
                // Only digits are copied, so "0812-3456-789" becomes "08123456789" with 11 digits.
                // The original sender string, not these stripped digits, is what addBlocked
                // receives.
                while (i3 < length) {
                    char charAt = sender.charAt(i3);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                    i3++;
                }
                String phoneDigits = sb.toString();
                int digitCount = phoneDigits.length();
                AppState blockState = (AppState) blockHolder.settings;
                if (digitCount >= 9) {
                    blockState.settingsStore.addBlocked(ReportScreens.singletonListOf(sender));
                }
                // The toast has three outcomes. Senders with at least 9 digits get the blocked
                // message, plus a count suffix when adjust returned more than zero. A non-blocked
                // sender with a positive count gets a count-only message. Everything else gets the
                // no-categories message.
                String adjusted;
                if (phoneDigits.length() >= 9) {
                    adjusted = Translations.translate("Nomor diblokir");
                    if (raised > 0) {
                        adjusted = adjusted.concat(Translations.format(", bobot {0} kategori dinaikkan", Integer.valueOf(raised)));
                    } else {
                        adjusted = adjusted.concat("");
                    }
                } else if (raised > 0) {
                    adjusted = Translations.format("Bobot {0} kategori dinaikkan", Integer.valueOf(raised));
                } else {
                    adjusted = Translations.translate("Tidak ada kategori yang bisa disesuaikan");
                }
                GuardScreens.showToast((MainActivity) blockHolder.activity, adjusted);
                GuardScreens.launchRefresh((V2.B_2) blockHolder.navigator, blockState, (N.e0_2) blockHolder.appRef);
                return x2.n_2.a;
            case 2:
                StateHolder openHolder = this.holder;
                HeldItem openItem = this.item;
                // Install items open the system app-details screen through a "package:" URI. Other
                // items ask the package manager for a launch intent, which is null when the
                // package has no launchable entry.
                boolean apkInstall = openItem.isInstall();
                MainActivity openActivity = (MainActivity) openHolder.activity;
                String pkg = openItem.pkg;
                Intent intent;
                if (apkInstall) {
                    Uri uri = Uri.parse("package:" + pkg);
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                } else {
                    intent = openActivity.getPackageManager().getLaunchIntentForPackage(pkg);
                }
                x2.n_2 unit = x2.n_2.a;
                // A null intent and a startActivity call that throws both end at the not-found
                // toast. The thrown error becomes a value through ComposeScreens.createFailure.
                // Only a result that is not an x2.i_2 returns early.
                if (intent != null) {
                    Object result;
                    try {
                        openActivity.startActivity(intent);
                        result = unit;
                    } catch (Throwable error) {
                        result = ComposeScreens.createFailure(error);
                    }
                    if (!(result instanceof x2.i_2)) {
                        return unit;
                    }
                }
                String notFound = Translations.translate("Aplikasi tidak ditemukan");
                GuardScreens.showToast(openActivity, notFound);
                return unit;
            default:
                // The list is written back only when y2.q_2.D returns true for it with an
                // ItemFilter built from 0 and the item's id; a false result skips the save. The
                // refresh runs in either case.
                StateHolder removeHolder = this.holder;
                HeldItem removeItem = this.item;
                AppState form = (AppState) removeHolder.settings;
                HeldStore store = form.contactsStore;
                ArrayList load = store.loadList();
                ItemFilter filter = new ItemFilter(0, removeItem.id);
                if (y2.q_2.D(load, filter)) {
                    store.saveList(load);
                }
                GuardScreens.launchRefresh((V2.B_2) removeHolder.navigator, form, (N.e0_2) removeHolder.appRef);
                return x2.n_2.a;
        }
    }
}
