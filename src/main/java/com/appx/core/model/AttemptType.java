/*
 * An enum that declares no constants, so it has no values to pick.
 */
package com.appx.core.model;

public enum AttemptType {}
