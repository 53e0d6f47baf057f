/*
 * Wraps a list of PopUpModel entries and a total count. The total is kept as a string, not a
 * number.
 */
package com.appx.core.model;

import java.util.ArrayList;

public class PopUpResponseModel {
    private ArrayList<PopUpModel> popUpModelArrayList;
    private String total;

    public ArrayList<PopUpModel> getPopUpModelArrayList() { return popUpModelArrayList; }
    public String getTotal() { return total; }
}
