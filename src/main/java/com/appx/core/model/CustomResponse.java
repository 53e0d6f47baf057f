/*
 * Holds a reply's status and message, but only the message has a getter.
 */
package com.appx.core.model;

public class CustomResponse {
    private int status;
    private String message;

    public String getMessage() { return message; }
}
