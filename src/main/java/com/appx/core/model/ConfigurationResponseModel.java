/*
 * Wraps one configuration object under data, which is null when nothing was set.
 */
package com.appx.core.model;

public class ConfigurationResponseModel {
    private ConfigurationModel data;
    public ConfigurationModel getData() { return data; }
}
