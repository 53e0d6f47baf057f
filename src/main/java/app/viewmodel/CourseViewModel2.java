package app.viewmodel;

import android.app.Application;

import com.appx.core.model.BlockedAppModel;
import com.appx.core.model.LiveUpcomingResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import format.StringFormatter;
import app.testseries.BaseFragment;
import app.view.BaseView;
import app.view.UpcomingLiveView;
import sk.a_2;
import sk.b_2;
import sk.p_2;
import util.AppUtils;
import util.BlockedAppsHelper;

/**
 * Course-screen helpers for the blocked-app warning and live or upcoming classes.
 */
public class CourseViewModel2 extends BaseViewModel2 {

    public CourseViewModel2(Application application) {
        super(application);
    }

    /**
     * Reads the cached BLOCKED_APP_LIST and shows a dialog only when the list is non-empty and
     * yields non-empty text. The view must be a BaseFragment.
     */
    public void showBlockedApps(BaseView view) {
        Type type = new oe.a_2<ArrayList<BlockedAppModel>>() {}.b;
        ArrayList<BlockedAppModel> apps = (ArrayList<BlockedAppModel>) new ie.i_2().c(prefs.getString("BLOCKED_APP_LIST", null), type);

        // A missing cache becomes an empty list, so no dialog is shown.
        if (apps == null) {
            apps = new ArrayList<>();
        }

        if (apps.size() > 0) {
            String status = BlockedAppsHelper.getBlockedAppsText(application, apps);
            if (!status.isEmpty()) {
                ((BaseFragment) view).showDialog("Blocked Apps", status, 0);
            }
        }
    }

    public void fetchLiveUpcoming(String str, UpcomingLiveView view) {
        // params is shared view-model state, so it is cleared first to keep keys from an earlier
        // request out of this one.
        this.params.clear();
        this.params.put("start", "-1");
        this.params.put("courseid", str);
        if (isConnected()) {
            String selectedStack = this.prefs.getString("SELECTED_STACK", "");
            // When isNewUrl accepts the selected stack the fixed API call is used. Otherwise the
            // URL is built from the stack value.
            if (AppUtils.isNewUrl(selectedStack)) {
                this.api.getLiveUpcomingCourseClasses(this.params).a0(new b_2<LiveUpcomingResponse>() {
                    public void b(a_2<LiveUpcomingResponse> call, Throwable t) {
                        view.setUpcomingVisible(true);
                    }

                    public void a(a_2<LiveUpcomingResponse> call, p_2<LiveUpcomingResponse> response) {
                        // In both branches setUpcomingVisible(false) happens only when data
                        // arrives. It is true on error status, transport failure or no connection.
                        if (response.a() && response.b != null) {
                            view.setUpcomingVisible(false);
                            view.showUpcomingLive(response.b.getData());
                            return;
                        }
                        CourseViewModel2.this.handleErrorCode(view, response.a.t);
                        view.setUpcomingVisible(true);
                    }
                });
                return;
            }
            this.api.getLiveUpcomingFromUrl(StringFormatter.buildUrl(selectedStack, "get/live_upcoming_course_classv2"), this.params).a0(new b_2<LiveUpcomingResponse>() {
                public void b(a_2<LiveUpcomingResponse> call, Throwable t) {
                    view.setUpcomingVisible(true);
                }

                public void a(a_2<LiveUpcomingResponse> call, p_2<LiveUpcomingResponse> response) {
                    if (response.a() && response.b != null) {
                        view.setUpcomingVisible(false);
                        view.showUpcomingLive(response.b.getData());
                        return;
                    }
                    CourseViewModel2.this.handleErrorCode(view, response.a.t);
                    view.setUpcomingVisible(true);
                }
            });
            return;
        }
        view.setUpcomingVisible(true);
    }
}
