/*
 * Holds one course's catalogue data: id, name, price, thumbnail, paid flag, price kicker, test
 * series id and installment amount as Strings, two Addon entries and a list of pricing plans.
 * Prices and the paid flag are text, so callers compare or parse them. getId and getCourseID
 * return the same id field.
 */
package com.appx.core.model;

import java.util.List;

public class CourseModel {
    private String id;
    private String courseName;
    private String price;
    private String courseThumbnail;
    private String isPaid;
    private String priceKicker;
    private String test_series_id;
    private Addon studyMaterial;
    private String installmentAmount;
    private List<String> installationModels;
    private Addon book;
    private List<CoursePricingPlansModel> pricingPlans;

    public String getId() { return id; }
    public String getCourseID() { return id; }
    public String getCourseName() { return courseName; }
    public String getPrice() { return price; }
    public String getCourseThumbnail() { return courseThumbnail; }
    public String getIsPaid() { return isPaid; }
    public String getPriceKicker() { return priceKicker; }
    public String getTest_series_id() { return test_series_id; }
    public Addon getStudyMaterial() { return studyMaterial; }
    public String getInstallmentAmount() { return installmentAmount; }
    public List<String> getInstallationModels() { return installationModels; }
    public Addon getBook() { return book; }
    public List<CoursePricingPlansModel> getPricingPlans() { return pricingPlans; }
    /**
     * Addon carries only a discount price, and studyMaterial and book share this shape.
     */
    public static class Addon { private String discountPrice; public String getDiscountPrice() { return discountPrice; } }
}
