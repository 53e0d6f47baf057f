package app.download;

import android.content.Context;

import com.amplifyframework.devmenu.b_2;
import com.appx.core.model.YoutubeClassStudyModel;

/** An exam's YouTube subjects; a tap (b_2 case 27) opens the subject's topics in FreeCourseTopicActivity. */
public class FreeCourseTopicAdapter extends RowsAdapter<YoutubeClassStudyModel> {
    public final Context context;
    public final String examId;

    public FreeCourseTopicAdapter(Context context, String examId) {
        super(m -> new String[]{m.getSubject()}, null);
        this.context = context;
        this.examId = examId;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new b_2(this, items.get(position)));
    }
}
