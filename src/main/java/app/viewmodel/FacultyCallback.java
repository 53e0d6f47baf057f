package app.viewmodel;

import com.appx.core.model.FacultyResponseModel;

import listener.FacultyView;
import sk.a_2;
import sk.b_2;
import sk.p_2;

/**
 * Delivers the faculty list to the view. showErrors controls whether a missing body, bad status or
 * failure is reported as an error code.
 */
public final class FacultyCallback implements b_2<FacultyResponseModel> {
    public final FacultyView owner;
    public final boolean showErrors;
    public final HomeViewModel2 errorHandler;

    public FacultyCallback(FacultyView owner, boolean showErrors, HomeViewModel2 errorHandler) {
        this.owner = owner;
        this.showErrors = showErrors;
        this.errorHandler = errorHandler;
    }

    @Override
    public void a(a_2<FacultyResponseModel> call, p_2<FacultyResponseModel> response) {
        if (ApiValidator.isValid(call, "call", response, "response") && response.a.t < 300) {
            if (response.b != null) {
                FacultyView view = owner;
                view.showFaculty(response.b.getData());
            } else if (showErrors) {
                errorHandler.handleErrorCode(owner, 404);
            }
        } else if (showErrors) {
            errorHandler.handleErrorCode(owner, response.a.t);
        } else {
            errorHandler.handleErrorResponse(owner, response.a.t);
        }
    }

    @Override
    public void b(a_2<FacultyResponseModel> call, Throwable t) {
        // Transport failures are reported as 500 or dropped silently.
        if (showErrors) {
            errorHandler.handleErrorCode(owner, 500);
        }
    }
}
