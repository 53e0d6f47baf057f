/*
 * Runs a private click handler of DevMenuFileIssueFragment by reflection, passing the fragment,
 * context and clicked view through unchanged.
 */
package com.amplifyframework.devmenu;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;

/**
 * The served DevMenuFileIssueFragment keeps its "copy issue" click in a private lambda; the merged
 * SharedClickListener case 0 runs that click through here.
 */
final class FileIssueClick {
    private FileIssueClick() {
    }

    static void copyIssue(DevMenuFileIssueFragment fragment, Context context, View view) {
        try {
            // Needs this exact name and the (Context, View) signature; a mismatch, or an exception
            // inside the handler, surfaces as the IllegalStateException below.
            Method click = DevMenuFileIssueFragment.class.getDeclaredMethod("lambda$onCreateView$1", Context.class, View.class);
            click.setAccessible(true);
            click.invoke(fragment, context, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
