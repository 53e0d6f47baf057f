/*
 * Holds one plan's id, price and validity as text, exposed through getters only.
 */
package com.appx.core.model;

/** One pricing plan of a course (CourseModel.pricingPlans). */
public class CoursePricingPlansModel {
    private String id;
    private String price;
    private String validity;

    public String getId() { return id; }
    public String getPrice() { return price; }
    public String getValidity() { return validity; }
}
