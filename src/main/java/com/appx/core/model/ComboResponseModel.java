/*
 * Wraps a list of combos plus a total, which is kept as a String rather than a number.
 */
package com.appx.core.model;

import java.util.List;

public class ComboResponseModel {
    private List<ComboModel> comboModelArrayList;
    private String total;

    public List<ComboModel> getComboModelArrayList() { return comboModelArrayList; }
    public String getTotal() { return total; }
}
