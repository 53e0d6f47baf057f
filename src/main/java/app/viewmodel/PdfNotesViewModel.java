package app.viewmodel;

import android.app.Application;

import app.utils.AppUtils;
import app.view.PdfNotesView;
import com.appx.core.model.PDFNotesDynamicResponseModel;
import app.json.JsonParser;
import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;
import app.logging.Logger;

public class PdfNotesViewModel extends BaseViewModel2 {
    public PdfNotesViewModel(Application application) {
        super(application);
    }

    public void fetchPdfCategories(PdfNotesView view, boolean fromSplash) {
        Logger.log("");
        if (!AppUtils.isNetworkAvailable(application)) {
            if (fromSplash)
                handleError(view, 1001);
            return;
        }

        apiService.getDynamicNoteCategories().enqueue(new ApiCallback<PDFNotesDynamicResponseModel>() {
            @Override
            public void onResponse(ApiCall<PDFNotesDynamicResponseModel> call, ApiResponse<PDFNotesDynamicResponseModel> response) {
                Logger.log("Code :%s", response.raw.code);
                if (response.isSuccessful() && response.raw.code < 300) {
                    if ((null != response.body)) {
                        Logger.log("Response :%s", response.body);
                        view.showPdfNotes(response.body.getData());

                        prefsEditor.putString("PDF_DYNAMIC_CATEGORY_LIST", new JsonParser().toJson(response.body.getData()));
                        prefsEditor.commit();

                        if (response.body.getData().size() == 0 && fromSplash)
                            handleError(view, 404);
                    }
                } else {
                    if (fromSplash) handleError(view, response.raw.code);
                    else handleFailure(view, response.raw.code);
                }
            }

            @Override
            public void onFailure(ApiCall<PDFNotesDynamicResponseModel> call, Throwable t) {
                if (fromSplash) handleError(view, 500);
            }
        });
    }
}
