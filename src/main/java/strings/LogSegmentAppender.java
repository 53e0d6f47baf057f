/*
 * Appends value, then a, b and c, to the given builder and returns that same builder so calls can
 * be chained.
 */
package strings;

/** Log-line helper of PaymentViewModel: appends a number and three texts. */
public final class LogSegmentAppender {
    private LogSegmentAppender() {
    }

    public static StringBuilder append(StringBuilder builder, int value, String a, String b, String c) {
        return builder.append(value).append(a).append(b).append(c);
    }
}
