package app.viewmodel;

import android.content.Context;

/** A request that got no answer, under the name some callbacks use: toasted by BaseViewModel.handleFailure. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable t, Context context, int duration) {
        BaseViewModel.handleFailure(t, context, duration);
    }
}
