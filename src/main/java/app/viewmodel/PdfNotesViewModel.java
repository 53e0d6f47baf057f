/*
 * Loads the PDF notes categories and the first page of notes in a category. Category loads behave
 * differently when fromSplash is true: only then are no network, an empty list and a transport
 * failure reported through handleError, while HTTP errors outside the splash go to handleFailure
 * instead. A loaded category list is shown and cached as JSON under PDF_DYNAMIC_CATEGORY_LIST.
 */
package app.viewmodel;

import android.app.Application;

import app.utils.AppUtils;
import app.view.CourseContentView;
import app.view.PdfNotesView;
import com.appx.core.model.PDFNotesDynamicResponseModel;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class PdfNotesViewModel extends BaseViewModel2 {
    public PdfNotesViewModel(Application application) {
        super(application);
    }

    public void fetchPdfCategories(PdfNotesView view, boolean fromSplash) {
        Logger.log("");
        // Outside the splash the method returns silently; 1001 is the code passed for no network.
        if (!AppUtils.isNetworkAvailable(application)) {
            if (fromSplash)
                handleError(view, 1001);
            return;
        }

        apiService.getNotes2Categories().enqueue(new Callback<PDFNotesDynamicResponseModel>() {
            @Override
            public void onResponse(Call<PDFNotesDynamicResponseModel> call, Response<PDFNotesDynamicResponseModel> response) {
                Logger.log("Code :%s", response.code());
                if (response.isSuccessful() && response.code() < 300) {
                    if ((null != response.body())) {
                        Logger.log("Response :%s", response.body());
                        // The list is shown before it is cached, and an empty list is shown too
                        // before the 404 is reported.
                        view.showPdfNotes(response.body().getData());

                        prefsEditor.putString("PDF_DYNAMIC_CATEGORY_LIST", new Gson().toJson(response.body().getData()));
                        prefsEditor.commit();

                        if (response.body().getData().size() == 0 && fromSplash)
                            handleError(view, 404);
                    }
                } else {
                    if (fromSplash) handleError(view, response.code());
                    else handleFailure(view, response.code());
                }
            }

            @Override
            public void onFailure(Call<PDFNotesDynamicResponseModel> call, Throwable t) {
                if (fromSplash) handleError(view, 500);
            }
        });
    }

    /** The notes of one category, first page: PdfListCallback puts them on PDFDynamicCategoryActivity. */
    public void fetchPdfList(CourseContentView view, String category) {
        // No network check is made here; page 0 and request type 0 let PdfListCallback report an
        // empty first page as 404.
        apiService.getNotes2List(0, category).enqueue(new PdfListCallback(this, view, 0));
    }
}
