package com.amplifyframework.devmenu;

import android.content.res.Resources;

/** A string join under a shrunk name: appends the resource text (formatted with args), then suffix. */
public final class d_2 {
    private d_2() {
    }

    public static StringBuilder a(Resources resources, int id, Object[] args, StringBuilder builder, String suffix) {
        return builder.append(resources.getString(id, args)).append(suffix);
    }
}
