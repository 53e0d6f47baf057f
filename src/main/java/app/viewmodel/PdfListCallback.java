/*
 * Receives one page of PDF notes for a category and puts it on the category screen, which must be
 * a PDFDynamicCategoryActivity since the view is cast to it. Pages are kept in a single adapter on
 * the activity: the first reply creates it and later replies append to it. HTTP errors and
 * transport failures go to PdfNotesViewModel.handleError, with 500 for a failure.
 */
package app.viewmodel;

import com.appx.core.activity.PDFDynamicCategoryActivity;
import com.appx.core.model.PDFNotesDynamicListDataModel;
import com.appx.core.model.PDFNotesDynamicListResponseModel;

import app.download.PdfCategoryAdapter;
import app.view.CourseContentView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

import java.util.List;

public class PdfListCallback implements Callback<PDFNotesDynamicListResponseModel> {

    public final PdfNotesViewModel owner;

    public final CourseContentView view;

    /**
     * 0 marks the first page; only then does an empty reply count as not found.
     */
    public final int requestType;

    public PdfListCallback(PdfNotesViewModel owner, CourseContentView view, int requestType) {
        this.owner = owner;
        this.view = view;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Call<PDFNotesDynamicListResponseModel> call, Response<PDFNotesDynamicListResponseModel> response) {
        Logger.log("Code :%s", response.code());
        if (response.isSuccessful() && response.code() < 300) {
            if (response.body() != null) {
                Logger.log("Response :%s", response.body());
                // The 404 is reported, but the empty page is still passed on to the adapter below.
                if (this.requestType == 0 && response.body().getData().size() == 0)
                    owner.handleError(this.view, 404);
                List<PDFNotesDynamicListDataModel> data = response.body().getData();
                PDFDynamicCategoryActivity activity = (PDFDynamicCategoryActivity) this.view;
                // a later page is appended to the adapter that holds the pages before it
                PdfCategoryAdapter adapter = activity.adapter != null ? activity.adapter : new PdfCategoryAdapter(activity);
                activity.adapter = adapter;
                // For example, with 20 items already held and a page of 10, rows 20 to 29 are
                // announced as inserted.
                int start = adapter.getItemCount();
                adapter.items.addAll(data);
                int size = data.size();
                adapter.observable.notifyItemRangeInserted(start, size);
                activity.binding.recyclerView.setAdapter(activity.adapter);
            }
        }
        else
            owner.handleError(this.view, response.code());


    }

    @Override
    public void onFailure(Call<PDFNotesDynamicListResponseModel> call, Throwable t) {
        owner.handleError(this.view, 500);
    }
}
