/*
 * Wraps a list of SliderModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class SliderResponse {
    private List<SliderModel> data;

    public List<SliderModel> getData() { return data; }
}
