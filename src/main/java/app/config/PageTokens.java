/*
 * Holds the shared paging token for YouTube lists. It is mutable static state, so every list
 * screen reads and writes the same value.
 */
package app.config;

/** YouTube list paging: DEFAULT asks for the first page; the callbacks keep the next page's token here. */
public final class PageTokens {
    public static final String DEFAULT = "";
    public static String nextPageToken = DEFAULT;

    private PageTokens() {
    }
}
