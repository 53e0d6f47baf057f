/*
 * Holds one offline center's id, name and address, as strings that stay null when absent.
 */
package com.appx.core.model;

public class OfflineCenterModel {
    private String id;
    private String name;
    private String address;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
}
