/*
 * Wraps a String-to-String map under data, which is null when none was set.
 */
package com.appx.core.model;

import java.util.Map;

public class GeneralResponse {
    private Map<String, String> data;
    public Map<String, String> getData() { return data; }
}
