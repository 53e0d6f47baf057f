/*
 * Lists the PDF notes of one category in element_pdf_note rows and opens a tapped note in
 * PdfViewerActivity with its link and title. items is a final list that is appended to from
 * outside. The observable field is this same adapter under another name, through which the
 * caller's insert notifications reach the RecyclerView.
 */
package app.download;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.PDFDynamicCategoryActivity;
import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.model.PDFNotesDynamicListDataModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

/** The notes (PDFs) of one category; a row opens its PDF in PdfViewerActivity. */
public class PdfCategoryAdapter extends RecyclerView.Adapter<PdfCategoryAdapter.ViewHolder> {
    public final PDFDynamicCategoryActivity activity;
    public final List<PDFNotesDynamicListDataModel> items = new ArrayList<>();
    /** PdfListCallback notifies inserted rows through this name. */
    public final PdfCategoryAdapter observable = this;

    public PdfCategoryAdapter(PDFDynamicCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity, so the activity's theme applies. Attach is false because the
        // RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.element_pdf_note, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PDFNotesDynamicListDataModel note = items.get(position);
        holder.title.setText(note.getTitle());
        // The lambda captures this bind's note, so a recycled holder opens the note it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PdfViewerActivity.class);
            // The same url and title keys that PdfClickListener uses for this viewer.
            intent.putExtra("url", note.getPdfLink());
            intent.putExtra("title", note.getTitle());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.pdf_note_title);
        }
    }
}
