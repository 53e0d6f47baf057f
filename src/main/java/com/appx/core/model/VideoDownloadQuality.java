/*
 * Offers two download quality choices, high and low, with ordinals 0 and 1.
 */
package com.appx.core.model;

public enum VideoDownloadQuality {
    HIGH_QUALITY, LOW_QUALITY
}
