package com.appx.core.model;

public enum PurchaseType {
    Course(1), TestSeries(3), StudyMaterial(2), Counselling(7), None(-1);
    private final int key;
    PurchaseType(int key) { this.key = key; }
    public int getKey() { return key; }
}
