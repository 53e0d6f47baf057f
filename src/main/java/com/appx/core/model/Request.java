/*
 * Mirrors a nested video config. files holds a Progressive list and an hls branch, which leads
 * down to one Cdn URL. Reading getFiles().getHls().getCdns().getAkfireInterconnectQuic().getUrl()
 * needs a null check at every step, because any missing level stays null.
 */
package com.appx.core.model;

import java.util.List;

public class Request {
    private Files files;

    public Files getFiles() { return files; }
    public static class Files { private List<Progressive> progressive; private Hls hls; public List<Progressive> getProgressive() { return progressive; } public Hls getHls() { return hls; } }
    public static class Hls { private Cdns cdns; public Cdns getCdns() { return cdns; } }
    public static class Cdns { private Cdn akfireInterconnectQuic; public Cdn getAkfireInterconnectQuic() { return akfireInterconnectQuic; } }
    public static class Cdn { private String url; public String getUrl() { return url; } }
}
