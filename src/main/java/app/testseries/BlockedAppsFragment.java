/*
 * On creation, and with no view of its own, asks the fragment-scoped CourseViewModel2 to fetch the
 * blocked-apps list, passing itself as the receiver of the result.
 */
package app.testseries;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.CourseViewModel2;

/** The home screen's blocked-apps check, without a view: the server's list, then the warning if one is installed. */
public class BlockedAppsFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ViewModelProvider(this).get(CourseViewModel2.class).fetchBlockedApps(this);
    }
}
