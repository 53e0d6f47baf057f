/*
 * Each constant carries a fixed int code that getKey returns. The codes are not the ordinals:
 * StudyMaterial has ordinal 1 but key 2.
 */
package com.appx.core.model;

/** Item types sent with a purchase: course 1 and study material 2 as the screens send them (combos go as 4). */
public enum PurchaseType {
    Course(1), StudyMaterial(2), TestSeries(3), Counselling(5), None(0);
    private final int key;
    PurchaseType(int key) { this.key = key; }
    public int getKey() { return key; }
}
