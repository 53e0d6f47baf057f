package app.download;

import com.amplifyframework.devmenu.b_2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AllRecordYoutubeClassModel;
import com.life.timecourses.R;

import java.util.List;

/** A topic's class materials; a row opens its PDF (b_2 case 26). */
public class AllRecordYoutubeAdapter extends RecyclerView.Adapter<AllRecordYoutubeAdapter.ViewHolder> {
    public final Activity activity;
    public final List<AllRecordYoutubeClassModel> records;

    public AllRecordYoutubeAdapter(Activity activity, List<AllRecordYoutubeClassModel> records) {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, ViewInflater.inflate(parent, R.layout.element_pdf_note, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AllRecordYoutubeClassModel record = records.get(position);
        holder.title.setText(record.getTitle());
        holder.itemView.setOnClickListener(new b_2(holder, record));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AllRecordYoutubeAdapter adapter;
        public final TextView title;

        ViewHolder(AllRecordYoutubeAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            title = view.findViewById(R.id.pdf_note_title);
        }
    }
}
