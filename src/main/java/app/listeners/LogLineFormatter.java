package app.listeners;

/** Log-line helper of PaymentViewModel: appends a number, a separator and a text, and returns the line. */
public final class LogLineFormatter {
    private LogLineFormatter() {
    }

    /**
     * Changes the builder itself: with value 3, separator ": " and text "paid", the builder gains
     * "3: paid" and its whole content is returned.
     */
    public static String format(StringBuilder builder, int value, String separator, String text) {
        return builder.append(value).append(separator).append(text).toString();
    }
}
