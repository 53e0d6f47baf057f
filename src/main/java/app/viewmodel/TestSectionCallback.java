/*
 * Shows the test sections once the request returns; the list is reversed first, and an empty list,
 * an HTTP error or a transport failure is reported through TestSectionViewModel.handleError.
 */
package app.viewmodel;

import app.view.TestSectionView;
import com.appx.core.model.TestSectionResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

import java.util.Collections;

public class TestSectionCallback implements Callback<TestSectionResponseModel> {

    public final TestSectionViewModel parent;

    public final TestSectionView view;

    public TestSectionCallback(TestSectionViewModel parent, TestSectionView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onResponse(Call<TestSectionResponseModel> call, Response<TestSectionResponseModel> response) {
        Logger.log("fetchTestSectionList Code :%s", response.code());
        if (response.isSuccessful() && response.code() < 300) {
            if (response.body() != null) {
                Logger.log("fetchTestSectionList Response :%s", response.body());
                // The list is reversed in place, so the view gets it last item first: [A, B, C] is
                // shown as [C, B, A].
                Collections.reverse(response.body().getData());

                view.showTestSections(response.body().getData());

                // An empty list is still passed to the view before the 404 is reported.
                if (response.body().getData().size() == 0)
                    parent.handleError(view, 404);
            }

        } else
            parent.handleError(view, response.code());
    }

    @Override
    public void onFailure(Call<TestSectionResponseModel> call, Throwable t) {
        parent.handleError(view, 500);
    }
}
