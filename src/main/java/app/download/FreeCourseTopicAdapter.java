/*
 * Lists an exam's YouTube subjects as one-line rows, each titled by its subject, and hands a row's
 * tap to a SharedClickListener built from this adapter and that row's model, with context and
 * examId kept public on the adapter beside it.
 */
package app.download;

import android.content.Context;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.YoutubeClassStudyModel;

/** An exam's YouTube subjects; a tap (SharedClickListener case 27) opens the subject's topics in FreeCourseTopicActivity. */
public class FreeCourseTopicAdapter extends RowsAdapter<YoutubeClassStudyModel> {
    public final Context context;
    public final String examId;

    public FreeCourseTopicAdapter(Context context, String examId) {
        // One title per row and no onRow callback, so RowsAdapter hides the subtitle and wires no
        // click itself; the click is set in onBindViewHolder instead.
        super(m -> new String[]{m.getSubject()}, null);
        this.context = context;
        this.examId = examId;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set after super on every bind, so a recycled row's tap always carries the item now at
        // this position.
        holder.itemView.setOnClickListener(new SharedClickListener(this, items.get(position)));
    }
}
