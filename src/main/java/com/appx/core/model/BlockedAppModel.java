/*
 * Pairs an app's display name with its package name; both are read-only.
 */
package com.appx.core.model;

public class BlockedAppModel {
    private String appName;
    private String packageName;
    public String getAppName() { return appName; }
    public String getPackageName() { return packageName; }
}
