/*
 * Holds a shared singleton instance and two mutable static values, arg and label.
 */
package app.backup;

public final class AppHolder {
    public static final AppHolder instance = new AppHolder();
    public static Object arg = y2.s_2.d;
    public static String label;
}
