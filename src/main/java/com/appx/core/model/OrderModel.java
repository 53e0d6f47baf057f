/*
 * Names an item to order by a numeric id and a type code, both fixed by the constructor.
 * isStudyMaterialSelected and isBookSelected return String values. No constructor or setter
 * assigns those two fields, so they stay null unless reflection fills them.
 */
package com.appx.core.model;

public class OrderModel {
    private int itemId;
    private int itemType;
    private String studyMaterialSelected;
    private String bookSelected;

    public OrderModel(int itemId, int itemType) {
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public int getItemId() { return itemId; }
    public int getItemType() { return itemType; }
    public String isStudyMaterialSelected() { return studyMaterialSelected; }
    public String isBookSelected() { return bookSelected; }
}
