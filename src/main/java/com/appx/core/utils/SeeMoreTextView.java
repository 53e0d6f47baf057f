/*
 * Behaves exactly as an AppCompatTextView; its one (Context, AttributeSet) constructor is the one
 * that layout inflation calls with the XML attributes.
 */
package com.appx.core.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view that the course-description layouts hold. */
public class SeeMoreTextView extends AppCompatTextView {
    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
