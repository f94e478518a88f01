/*
 * Maps a list of detection markers to one of five threat category keys, and holds the Indonesian
 * display label for each key. categoryKeyOf checks the markers in a fixed order. "APK" anywhere in
 * the list wins; otherwise the first marker decides. Markers that carry no category are dropped
 * one at a time by recursing on the rest, and anything unresolved falls back to "collection".
 */
package app.backup;

import app.model.ColorPair;
import app.util.ArrayUtil;
import app.util.CollectionUtil;
import app.util.EmptyList;
import app.util.ListUtil;
import app.util.MapUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public abstract class ThreatCategories {
    /**
     * Keys in their listed order; each key also appears in categoryLabels.
     */
    public static final List categoryKeys = ArrayUtil.asList(new String[]{"collection", "promo", "link", "payment", "apk"});
    /**
     * Declared as Object and cast back to Map by getCategoryLabels.
     */
    public static final Object categoryLabels = MapUtil.mapOf(new ColorPair("collection", "Pelecehan dan penagihan"),
            new ColorPair("promo", "Promosi pinjol dan judi"), new ColorPair("link", "Tautan phishing"),
            new ColorPair("payment", "Penipuan pembayaran"), new ColorPair("apk", "APK berbahaya"));

    public static Map getCategoryLabels() {
        return (Map) categoryLabels;
    }

    // Penanda yang tidak menentukan kategori diteruskan ke penanda berikutnya.
    public static String categoryKeyOf(List categories) {
        // This is checked on the whole list before the first marker is read, so ["LINK", "APK"]
        // gives "apk".
        if (categories.contains("APK")) {
            return "apk";
        }
        String first = (String) CollectionUtil.firstOrNull(categories);
        if (first == null) {
            // An empty list gives "collection", which also ends the recursion.
            return "collection";
        }
        switch (first) {
            case "THREAT":
            case "HARASSMENT":
            case "COLLECTION":
            case "CONTACT_REQUEST":
            case "DEBT_COLLECTOR":
            case "PERSONAL_DATA":
            case "URGENCY":
                return "collection";
            case "GAMBLING":
            case "REFERRAL":
            case "PROMO":
            case "LOAN_GENERIC":
            case "PINJOL_NAME":
                return "promo";
            case "JOB_SCAM":
            case "ACCOUNT":
            case "PAYMENT":
            case "SCAM":
            case "MONEY":
            case "PHONE_IN_TEXT":
            case "TRANSFER":
                return "payment";
            case "PHISHING":
            case "LINK":
            case "SHORTLINK":
            case "STORE_LINK":
            case "PINJOL_DOMAIN":
            case "WA_LINK":
                return "link";
            case "SUSPICIOUS_SENDER":
            case "ML":
            case "USSD":
            case "OBFUSCATED":
            case "CUSTOM":
                break;
            // Markers not named in any case, including lower-case forms, map to "collection".
            default:
                return "collection";
        }
        // Builds a copy of the markers after the first. When one is left, it uses a single-item
        // list of the last element; when more are left, they are copied by index or by list
        // iterator.
        int remaining = categories.size() - 1;
        List rest;
        if (remaining <= 0) {
            rest = EmptyList.INSTANCE;
        } else if (remaining == 1) {
            rest = ListUtil.listOf(CollectionUtil.last(categories));
        } else {
            ArrayList list = new ArrayList<>(remaining);
            if (categories instanceof RandomAccess) {
                int size = categories.size();
                for (int index = 1; index < size; index++) {
                    list.add(categories.get(index));
                }
            } else {
                Iterator iterator = categories.listIterator(1);
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
            }
            rest = list;
        }
        // Example: for ["ML", "LINK"], "ML" is dropped and recursing on ["LINK"] gives "link";
        // ["ML"] alone has size 1, so the result is "collection".
        String fromRest = categoryKeyOf(rest);
        if (categories.size() <= 1) {
            fromRest = null;
        }
        if (fromRest == null) {
            return "collection";
        }
        return fromRest;
    }
}
