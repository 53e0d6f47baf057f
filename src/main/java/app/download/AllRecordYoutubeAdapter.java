/*
 * Lists a topic's class materials as titled rows inflated from the PDF-note layout. On each bind
 * the row gets one of two click handlers, depending on whether the record has a YouTube video id.
 * A blank id hands the holder and record to SharedClickListener. Otherwise a tap opens
 * CoreYoutubePlayer2Activity directly.
 */
package app.download;

import com.amplifyframework.devmenu.SharedClickListener;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.CoreYoutubePlayer2Activity;
import com.appx.core.model.AllRecordYoutubeClassModel;
import com.google.gson.Gson;
import com.life.timecourses.R;

import java.util.List;

import app.utils.AppUtils;

/** A topic's class materials; a row opens its PDF (SharedClickListener case 26), a YouTube class (video_id) its player. */
public class AllRecordYoutubeAdapter extends RecyclerView.Adapter<AllRecordYoutubeAdapter.ViewHolder> {
    public final Activity activity;
    public final List<AllRecordYoutubeClassModel> records;

    public AllRecordYoutubeAdapter(Activity activity, List<AllRecordYoutubeClassModel> records) {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is built with this adapter, so anything given only the holder can still reach
        // activity and records.
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.element_pdf_note, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AllRecordYoutubeClassModel record = records.get(position);
        holder.title.setText(record.getTitle());
        // Chosen on every bind because holders are recycled. The player receives the video id as
        // "url" and the whole record as a Gson JSON string under "record", for that screen to
        // rebuild.
        holder.itemView.setOnClickListener(AppUtils.isBlank(record.getVideo_id()) ? new SharedClickListener(holder, record) : v -> activity.startActivity(
                new Intent(activity, CoreYoutubePlayer2Activity.class).putExtra("url", record.getVideo_id()).putExtra("record", new Gson().toJson(record))));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AllRecordYoutubeAdapter adapter;
        public final TextView title;

        /**
         * Keeps the owning adapter for code that receives only the holder.
         */
        ViewHolder(AllRecordYoutubeAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            title = view.findViewById(R.id.pdf_note_title);
        }
    }
}
