/*
 * Pairs an int error code, which reads 0 when absent, with the SignUpModel data.
 */
package com.appx.core.model;

public class SignUpResponse {
    private int error;
    private SignUpModel data;

    public int getError() { return error; }
    public SignUpModel getData() { return data; }
}
