/*
 * Renders TestSeriesSubjectDataModel items as element_subject chips and reports a tapped chip to
 * the Listener given at construction. New lists come through ListAdapter.submitList, which
 * compares them with the current list on a background thread using SubjectDiffCallback and then
 * updates only the changed rows.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.TestSeriesSubjectDataModel;
import com.life.timecourses.R;

/** A test series' subjects as chips; SubjectDiffCallback tells which rows changed when a new list comes. */
public final class TestSeriesSubjectAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public interface Listener {
        void onSubjectSelected(TestSeriesSubjectDataModel subject);
    }

    private final Listener listener;

    public TestSeriesSubjectAdapter(Listener listener) {
        super(new SubjectDiffCallback());
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder casts itemView to TextView, so element_subject's root must be a
        // TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_subject, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Items are typed Object, so anything submitted that is not a TestSeriesSubjectDataModel
        // throws ClassCastException here.
        TestSeriesSubjectDataModel subject = (TestSeriesSubjectDataModel) getItem(position);
        ((TextView) holder.itemView).setText(subject.getSubjectName());
        // The lambda captures the subject bound now; a later bind of this holder replaces it.
        holder.itemView.setOnClickListener(v -> listener.onSubjectSelected(subject));
    }
}
