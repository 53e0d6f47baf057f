package com.appx.core.model;

public class NewDownloadModel {
    private String name;
    private String imageLink;
    private String downloadLink;
    private String savedPath;
    private String encryption;
    private String expiration;

    public String getName() { return name; }
    public String getImageLink() { return imageLink; }
    public String getDownloadLink() { return downloadLink; }
    public String getSavedPath() { return savedPath; }
    public String getEncryption() { return encryption; }
    public void setEncryption(String encryption) { this.encryption = encryption; }
    public String getExpiration() { return expiration; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
