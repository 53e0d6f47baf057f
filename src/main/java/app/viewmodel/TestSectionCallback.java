package app.viewmodel;

import app.view.TestSectionView;
import com.appx.core.model.TestSectionResponseModel;
import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;
import app.logging.Logger;

import java.util.Collections;

public class TestSectionCallback implements ApiCallback<TestSectionResponseModel> {

    public final TestSectionViewModel parent;

    public final TestSectionView view;

    public TestSectionCallback(TestSectionViewModel parent, TestSectionView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onResponse(ApiCall<TestSectionResponseModel> call, ApiResponse<TestSectionResponseModel> response) {
        Logger.log("fetchTestSectionList Code :%s", response.raw.code);
        if (response.isSuccessful() && response.raw.code < 300) {
            if (response.body != null) {
                Logger.log("fetchTestSectionList Response :%s", response.body);
                Collections.reverse(response.body.getData());

                view.showTestSections(response.body.getData());

                if (response.body.getData().size() == 0)
                    parent.handleError(view, 404);
            }

        } else
            parent.handleError(view, response.raw.code);
    }

    @Override
    public void onFailure(ApiCall<TestSectionResponseModel> call, Throwable t) {
        parent.handleError(view, 500);
    }
}
