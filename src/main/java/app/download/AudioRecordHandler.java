/*
 * Lists audio classes by title only, with each row's tap going to SharedClickListener with this
 * handler and that audio item. activity and audioViewModel are kept public so the listener can
 * reach them through the handler.
 */
package app.download;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AudioModel;

import com.amplifyframework.devmenu.SharedClickListener;
import app.viewmodel.AudioViewModel;

/** The audio classes; a tap is SharedClickListener case 13 (the class plays on StreamingActivity). */
public final class AudioRecordHandler extends RowsAdapter<AudioModel> {
    public final Activity activity;
    public final AudioViewModel audioViewModel;

    public AudioRecordHandler(Activity activity, AudioViewModel audioViewModel) {
        super(audio -> new String[]{audio.getTitle()}, null);
        this.activity = activity;
        this.audioViewModel = audioViewModel;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class binds the title first; the click is set afterwards, so it replaces
        // anything the base may have set.
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new SharedClickListener(this, items.get(position)));
    }
}
