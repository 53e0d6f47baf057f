package app.download;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AudioModel;

import java.util.ArrayList;
import java.util.List;

import com.amplifyframework.devmenu.b_2;
import app.viewmodel.AudioViewModel;

/** The audio classes; a tap is b_2 case 13 (the class plays on StreamingActivity). */
public final class AudioRecordHandler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final AudioViewModel audioViewModel;
    public final List<AudioModel> items = new ArrayList<>();

    public AudioRecordHandler(Activity activity, AudioViewModel audioViewModel) {
        this.activity = activity;
        this.audioViewModel = audioViewModel;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new Button(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioModel audio = items.get(position);
        ((Button) holder.itemView).setText(audio.getTitle());
        holder.itemView.setOnClickListener(new b_2(this, audio));
    }
}
