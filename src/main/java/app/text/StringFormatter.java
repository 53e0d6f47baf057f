/*
 * Joins two values by Java string concatenation, so a null prints as "null".
 */
package app.text;

/** The app's one string join (log lines, URLs). */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
