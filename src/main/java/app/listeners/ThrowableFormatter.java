/*
 * Appends the throwable's toString to the given builder and returns the builder's full text. The
 * builder passed in is changed as well.
 */
package app.listeners;

public final class ThrowableFormatter {
    public static String formatThrowable(Throwable throwable, StringBuilder sb) {
        sb.append(throwable.toString());
        return sb.toString();
    }
}
