/*
 * Describes one downloadable item: its name, image link, source link, local saved path, and
 * encryption and expiration markers. The constructor always sets encryption to "0", and only
 * setEncryption changes it afterwards. Expiration has no setter, so it stays null unless
 * reflection fills it.
 */
package com.appx.core.model;

public class NewDownloadModel {
    private String name;
    private String imageLink;
    private String downloadLink;
    private String savedPath;
    private String encryption;
    private String expiration;

    public NewDownloadModel(String name, String imageLink, String downloadLink, String savedPath) {
        this.name = name; this.imageLink = imageLink; this.downloadLink = downloadLink; this.savedPath = savedPath; this.encryption = "0";
    }
    public String getName() { return name; }
    public String getImageLink() { return imageLink; }
    public String getDownloadLink() { return downloadLink; }
    public String getSavedPath() { return savedPath; }
    public String getEncryption() { return encryption; }
    public void setEncryption(String encryption) { this.encryption = encryption; }
    public String getExpiration() { return expiration; }
    /**
     * Builds a new Gson on every call; by Gson's default, null fields such as an unset expiration
     * are left out of the JSON.
     */
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
