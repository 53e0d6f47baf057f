/*
 * Loads and changes doubts for a DoubtView, sending every request through client(), which picks
 * either the app's api or a freshly built client for the DOUBTS_API_URL server. Replies arrive on
 * the main thread. Every request except removal goes through on(), which hands a 2xx body to the
 * given action and anything else to handleError.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.function.Consumer;

import app.network.api.AppApiService;
import app.network.api.RetrofitClient;
import app.utils.AppUtils;
import app.view.DoubtView;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Doubts, their exams and comments; calls go to apiUrl's server when one is set (preference DOUBTS_API_URL), else to the app's API. */
public class DoubtsViewModel extends BaseViewModel {
    /**
     * Read once, when the view model is built; a later change to DOUBTS_API_URL takes effect only
     * in a new instance.
     */
    public final String apiUrl = prefs.getString("DOUBTS_API_URL", "");

    public DoubtsViewModel(Application application) {
        super(application);
    }

    /** A client of the same API at another base URL, with the user's token. */
    public AppApiService getApi(String url) {
        // Posting through the main looper's Handler runs every callback on the UI thread, so the
        // view's methods can be called directly from them.
        return new Retrofit.Builder().baseUrl(url).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(new OkHttpClient.Builder().addInterceptor(new RetrofitClient.AuthInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create()).build().create(AppApiService.class);
    }

    private AppApiService client() {
        // A blank apiUrl, as when the preference is unset, uses the shared api; otherwise a new
        // Retrofit and OkHttp client is built for every request.
        return AppUtils.isBlank(apiUrl) ? api : getApi(apiUrl);
    }

    /** The exams, kept under DOUBT_EXAMS for the doubt's exam label (DoubtDetailFragment). */
    public void fetchDoubtExams(DoubtView view) {
        client().callApiDoubtExams("-1").enqueue(on(view, r -> {
            sharedEditor.putString("DOUBT_EXAMS", new Gson().toJson(r.getData())).commit();
            view.showDoubtExams(r.getData());
        }));
    }

    /** The signed-in user's doubts. */
    public void fetchDoubts(DoubtView view) {
        client().callApiDoubt("-1", session.getUserId(), "-1").enqueue(on(view, r -> view.showDoubtList(r.getData())));
    }

    /** Removes a doubt; once removed, view.setDoubtLoading(false). */
    public void removeDoubt(DoubtView view, String doubtId) {
        // The reply handler follows the same test as client(): CustomResponseFallbackCallback for
        // the shared api, DoubtRemovedCallback for the separate server.
        client().callApiRemoveDoubt(doubtId).enqueue(AppUtils.isBlank(apiUrl) ? new CustomResponseFallbackCallback(view, this) : new DoubtRemovedCallback(view, this));
    }

    public void fetchDoubtComments(DoubtView view, String doubtId) {
        // When offline, the view gets error code 1001 and no request is sent.
        if (!isOnline()) handleError(view, 1001);
        else client().callApiDoubtComments("-1", doubtId).enqueue(on(view, r -> view.showDoubtComments(r.getData())));
    }

    /** A reply (text and/or an encoded image); once posted the view refreshes. */
    public void postDoubtComment(DoubtView view, String doubtId, String comment, String image) {
        // A null image is sent as an empty string.
        client().callApiAddDoubtComment(doubtId, comment, session.getUserId(), session.getName(), image == null ? "" : image)
                .enqueue(on(view, r -> view.setDoubtRefreshing(false)));
    }

    private <T> Callback<T> on(DoubtView view, Consumer<T> ok) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) ok.accept(response.body());
                else handleError(view, response.code());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network failures reach handleError as 500, as in DataCallback.
                handleError(view, 500);
            }
        };
    }
}
