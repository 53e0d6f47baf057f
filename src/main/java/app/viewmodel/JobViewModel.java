/*
 * Fetches one page of job notifications for a category and passes them to a JobView. The online
 * check runs first, so no request is sent without a connection.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.JobNotificationResponse;

import app.view.JobView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Job notifications of one category, a page from start (D13). */
public class JobViewModel extends BaseViewModel2 {
    public JobViewModel(Application application) {
        super(application);
    }

    public void fetchJobs(int category, int start, JobView view) {
        if (!isOnline()) {
            // 1001 is the code this class reports when offline. It returns before anything is
            // enqueued.
            handleError(view, 1001);
            return;
        }
        api.getJobNotificationList(start, category).enqueue(new Callback<JobNotificationResponse>() {
            @Override
            public void onResponse(Call<JobNotificationResponse> call, Response<JobNotificationResponse> response) {
                // A successful reply with no body still goes to handleError, carrying its own
                // code, for example 200.
                if (response.isSuccessful() && response.body() != null) view.showJobs(response.body().getData());
                else handleError(view, response.code());
            }

            @Override
            public void onFailure(Call<JobNotificationResponse> call, Throwable t) {
                // A transport failure is reported as 500, the same path a server error takes.
                handleError(view, 500);
            }
        });
    }
}
