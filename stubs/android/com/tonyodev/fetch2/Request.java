// Stand-in for the Fetch2 download manager's Request (com.tonyodev.fetch2, not served): what to fetch and where to save it.
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /** The same url and file always give the same id. */
    public int getId() {
        return url.hashCode() * 31 + file.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }
}
