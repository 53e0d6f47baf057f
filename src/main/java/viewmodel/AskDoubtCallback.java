/*
 * Retrofit callback that wraps a LiveDoubtPostedCallback, built from the activity and the view
 * model's errors model, and forwards both outcomes to it. After a successful response it also
 * tells the activity, passing the body's message, or null when there is no body.
 */
package viewmodel;

import com.appx.core.activity.CourseLiveDoubtsActivity;
import com.appx.core.model.CustomResponse;

import app.viewmodel.LiveDoubtPostedCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The server's answer to a posted live doubt: LiveDoubtPostedCallback, then the screen follows the doubt. */
public final class AskDoubtCallback implements Callback<CustomResponse> {
    private final CourseLiveDoubtsActivity activity;
    private final LiveDoubtPostedCallback reply;

    public AskDoubtCallback(CourseLiveDoubtsActivity activity, LiveDoubtViewModel viewModel) {
        this.activity = activity;
        this.reply = new LiveDoubtPostedCallback(activity, viewModel.errors);
    }

    @Override
    public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
        reply.onResponse(call, response);
        // The wrapped callback has already handled the response, so onDoubtPosted always runs
        // after it, and only for 2xx responses.
        if (response.isSuccessful()) activity.onDoubtPosted(response.body() != null ? response.body().getMessage() : null);
    }

    @Override
    public void onFailure(Call<CustomResponse> call, Throwable t) {
        reply.onFailure(call, t);
    }
}
