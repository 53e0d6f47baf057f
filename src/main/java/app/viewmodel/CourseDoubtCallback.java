package app.viewmodel;

import com.appx.core.model.CourseLiveDoubtResponseModel;

import app.view.LiveDoubtView;
import sk.a_2;
import sk.b_2;
import sk.p_2;

/**
 * Shows a course's live doubts on the view, and transport failures are reported as error code 500.
 */
public final class CourseDoubtCallback implements b_2<CourseLiveDoubtResponseModel> {
    public final LiveDoubtView view;
    public final DefaultViewModel errorHandler;

    public CourseDoubtCallback(LiveDoubtView view, DefaultViewModel errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void a(a_2<CourseLiveDoubtResponseModel> call,
            p_2<CourseLiveDoubtResponseModel> response) {
        // Only responses passing ApiValidator.isValid reach the view, and others cause no update.
        if (ApiValidator.isValid(call, "call", response, "response")) {
            LiveDoubtView view = this.view;
            view.showLiveDoubt(response.b.getData());
        }
    }

    @Override
    public void b(a_2<CourseLiveDoubtResponseModel> call, Throwable t) {
        errorHandler.handleErrorCode(view, 500);
    }
}
