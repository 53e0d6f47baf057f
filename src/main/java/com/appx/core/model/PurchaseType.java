package com.appx.core.model;

/** Item types sent with a purchase; Course is 1 as the course screens send it, combos go as 4. */
public enum PurchaseType {
    Course(1), TestSeries(2), StudyMaterial(3), Counselling(5), None(0);
    private final int key;
    PurchaseType(int key) { this.key = key; }
    public int getKey() { return key; }
}
