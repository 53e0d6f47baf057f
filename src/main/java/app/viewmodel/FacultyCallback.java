/*
 * Retrofit callback that delivers faculty data to a FacultyView. The showErrors flag decides how
 * problems surface. With it set, an empty body becomes 404, HTTP errors go to handleErrorCode and
 * transport failures become 500. With it cleared, HTTP errors go to handleErrorResponse and other
 * problems are silent.
 */
package app.viewmodel;

import com.appx.core.model.FacultyResponseModel;

import listener.FacultyView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FacultyCallback implements Callback<FacultyResponseModel> {
    public final FacultyView owner;
    public final boolean showErrors;
    public final FacultyViewModel errorHandler;

    public FacultyCallback(FacultyView owner, boolean showErrors, FacultyViewModel errorHandler) {
        this.owner = owner;
        this.showErrors = showErrors;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(Call<FacultyResponseModel> call, Response<FacultyResponseModel> response) {
        if (response.isSuccessful() && response.code() < 300) {
            if (response.body() != null) {
                FacultyView view = owner;
                view.showFaculty(response.body().getData());
            } else if (showErrors) {
                errorHandler.handleErrorCode(owner, 404);
            }
        } else if (showErrors) {
            errorHandler.handleErrorCode(owner, response.code());
        } else {
            // With showErrors cleared, HTTP errors still reach the handler, but through
            // handleErrorResponse rather than handleErrorCode.
            errorHandler.handleErrorResponse(owner, response.code());
        }
    }

    @Override
    public void onFailure(Call<FacultyResponseModel> call, Throwable t) {
        // Transport failures are dropped silently unless showErrors is set.
        if (showErrors) {
            errorHandler.handleErrorCode(owner, 500);
        }
    }
}
