/*
 * Wraps a Request config at the top level, under request.
 */
package com.appx.core.model;

public class VimeoVideoRequestResponse {
    private Request request;

    public Request getRequest() { return request; }
}
