/*
 * Runnable that does one of three things on a course activity, chosen by mode: 0 clears the
 * click-blocked flag, 1 shows the loading dialog, and any other value reloads the courses.
 */
package app.listeners;

import com.appx.core.activity.ExampurStyleCourseActivity;

public final class ExampurCourseRunnable implements Runnable {
    public final ExampurStyleCourseActivity activity;
    public final int mode;
    public ExampurCourseRunnable(ExampurStyleCourseActivity exampurStyleCourseActivity,int m) {
        this.mode = m;
        this.activity=exampurStyleCourseActivity;

    }


    @Override
    public final void run() {
        switch (this.mode){
            case 0:
                activity.clickBlocked = false;
                break;
            case 1:
                activity.loadingDialog.show();
                break;
            // Every mode other than 0 or 1, including negative values, falls through to the
            // reload.
            default:
                activity.loadCourses();
                break;
        }
    }
}
