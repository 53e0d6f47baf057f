/*
 * Course-screen ViewModel that uses the inherited api, prefs, prefsEditor and params for two jobs.
 * The first job fetches the server's blocked-app list, caches it as JSON under BLOCKED_APP_LIST
 * and then reads that cache back to show a dialog. The second job loads upcoming live classes for
 * a course into an UpcomingLiveView. It reaches either a fixed endpoint or a URL built from the
 * stored SELECTED_STACK base, depending on AppUtils.isNewUrl. Both paths toggle the view's
 * upcoming visibility the same way.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.BlockedAppModel;
import com.appx.core.model.BlockedAppResponse;
import com.appx.core.model.LiveUpcomingResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.text.StringFormatter;
import app.testseries.BaseFragment;
import app.view.BaseView;
import app.view.UpcomingLiveView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.utils.AppUtils;
import app.utils.BlockedAppsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class CourseViewModel2 extends BaseViewModel2 {

    public CourseViewModel2(Application application) {
        super(application);
    }

    public void showBlockedApps(BaseView view) {
        // A TypeToken keeps the ArrayList element type at runtime, so Gson builds BlockedAppModel
        // objects and not generic maps.
        Type type = new TypeToken<ArrayList<BlockedAppModel>>() {}.getType();
        ArrayList<BlockedAppModel> apps = new Gson().fromJson(prefs.getString("BLOCKED_APP_LIST", null), type);

        // A missing BLOCKED_APP_LIST key makes Gson return null, so an absent cache is treated as
        // an empty list and nothing is shown.
        if (apps == null) {
            apps = new ArrayList<>();
        }

        if (apps.size() > 0) {
            String status = BlockedAppsHelper.getBlockedAppsText(application, apps);
            // The helper's text decides whether anything is shown. An empty string means no
            // dialog, and a non-empty one requires the view to be a BaseFragment, or the cast
            // fails.
            if (!status.isEmpty()) {
                ((BaseFragment) view).showDialog("Blocked Apps", status, 0);
            }
        }
    }

    /** The server's blocked apps (get/cloningapps) are stored as BLOCKED_APP_LIST, then checked by showBlockedApps. */
    public void fetchBlockedApps(BaseView view) {
        api.getCloningApps().enqueue(new Callback<BlockedAppResponse>() {
            public void onResponse(Call<BlockedAppResponse> call, Response<BlockedAppResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // commit() writes synchronously, so showBlockedApps on the next line reads
                    // this new list and not the previous one.
                    prefsEditor.putString("BLOCKED_APP_LIST", new Gson().toJson(response.body().getData())).commit();
                    showBlockedApps(view);
                }
            }

            // Failures are ignored, so the last cached list stays in place.
            public void onFailure(Call<BlockedAppResponse> call, Throwable t) {
            }
        });
    }

    public void fetchLiveUpcoming(String courseId, UpcomingLiveView view) {
        // params is a shared field, so clearing it first keeps entries from an earlier request out
        // of this one.
        this.params.clear();
        this.params.put("start", "-1");
        this.params.put("courseid", courseId);
        if (isOnline()) {
            String selectedStack = this.prefs.getString("SELECTED_STACK", "");
            // The stack value picks the endpoint. A "new" URL uses the fixed
            // getLiveUpcomingCourseReamincingClasses call, and any other value has the
            // get/live_upcoming_course_classv2 path appended to it.
            if (AppUtils.isNewUrl(selectedStack)) {
                this.api.getLiveUpcomingCourseReamincingClasses(this.params).enqueue(new Callback<LiveUpcomingResponse>() {
                    public void onFailure(Call<LiveUpcomingResponse> call, Throwable t) {
                        view.setUpcomingVisible(true);
                    }

                    public void onResponse(Call<LiveUpcomingResponse> call, Response<LiveUpcomingResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Success passes false before handing over the data. Transport
                            // failures, error codes and a null body all pass true instead.
                            view.setUpcomingVisible(false);
                            view.showUpcomingLive(response.body().getData());
                            return;
                        }
                        CourseViewModel2.this.handleErrorCode(view, response.code());
                        view.setUpcomingVisible(true);
                    }
                });
                // This return stops the stack-based request from also being sent.
                return;
            }
            this.api.getLiveUpcomingDataResponseUrl(StringFormatter.concat(selectedStack, "get/live_upcoming_course_classv2"), this.params).enqueue(new Callback<LiveUpcomingResponse>() {
                public void onFailure(Call<LiveUpcomingResponse> call, Throwable t) {
                    view.setUpcomingVisible(true);
                }

                public void onResponse(Call<LiveUpcomingResponse> call, Response<LiveUpcomingResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        view.setUpcomingVisible(false);
                        view.showUpcomingLive(response.body().getData());
                        return;
                    }
                    CourseViewModel2.this.handleErrorCode(view, response.code());
                    view.setUpcomingVisible(true);
                }
            });
            return;
        }
        // When offline, no request is made and the view only gets setUpcomingVisible(true).
        view.setUpcomingVisible(true);
    }
}
