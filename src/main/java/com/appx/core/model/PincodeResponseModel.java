/*
 * Declares no fields, so its Gson-based toString always yields an empty JSON object, {}.
 */
package com.appx.core.model;

public class PincodeResponseModel {
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
