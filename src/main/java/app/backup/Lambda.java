/*
 * One-argument function whose behaviour is selected by kind against a captured context object.
 * Kind 0 tests whether a suggestion's prefix equals the context's prefix. Kinds 1 and 2 build
 * "label count" text for a category key. Kind 3 and the default render a collection element or a
 * map entry.
 */
package app.backup;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import y2.a_2;
import y2.e_2;

public final class Lambda implements K2.c_2 {
    public final int kind;
    public final Object context;

    public Lambda(int i, Object obj) {
        this.kind = i;
        this.context = obj;
    }

    @Override
    public final Object k(Object p1) {
        switch (this.kind) {
            case 0:
                PrefixSuggestion ko = (PrefixSuggestion) p1;
                return Objects.equals(ko.prefix, ((PrefixSuggestion) this.context).prefix);
            case 1:
                String key = (String) p1;
                // A key missing from the label map or from byGroup yields the text "null" in that
                // position.
                return ((Map) ThreatCategories.categoryLabelMap).get(key) + " " + ((Summary) this.context).byGroup.get(key);
            case 2:
                String key2 = (String) p1;
                String label = (String) ((Map) ThreatCategories.categoryLabelMap).get(key2);
                String lowerCase = label != null ? label.toLowerCase(Locale.ROOT) : null;
                List list = (List) ((LinkedHashMap) this.context).get(key2);
                // The label is lowercased with Locale.ROOT and followed by the list size, so a
                // label "Spam" with 3 entries gives "spam 3"; a missing label or list becomes
                // "null".
                return lowerCase + " " + (list != null ? Integer.valueOf(list.size()) : null);
            case 3:
                Object value = p1;
                a_2 collection = (a_2) this.context;
                // A collection that contains itself prints a placeholder instead of recursing into
                // its own toString.
                return value == collection ? "(this Collection)" : String.valueOf(value);
            default:
                Map.Entry entry = (Map.Entry) p1;
                e_2 entry2 = (e_2) this.context;
                StringBuilder sb = new StringBuilder();
                Object key3 = entry.getKey();
                // The same self-reference guard is applied to both the key and the value of a map
                // entry.
                sb.append(key3 == entry2 ? "(this Map)" : String.valueOf(key3));
                sb.append('=');
                Object value2 = entry.getValue();
                sb.append(value2 == entry2 ? "(this Map)" : String.valueOf(value2));
                return sb.toString();
        }
    }
}
