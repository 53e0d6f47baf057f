/*
 * Shows a list of topic models as card rows in a RecyclerView, each row showing the topic name.
 * onCreateViewHolder inflates the row layout and wraps it in a TopicViewHolder that keeps the card
 * and name views. onBindViewHolder fills the name from the model at that position and gives the
 * card a TopicClickListener built from this adapter and that model.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.AllTopicYoutubeClassModel;
import com.life.timecourses.R;

import java.util.List;

public class AllTopicAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept as the caller's list, not a copy, so its size at each call is the item count and
     * changes to it show once the adapter is notified.
     */
    public List<AllTopicYoutubeClassModel> topics;
    public String heading, subheading;
    public AllTopicAdapter(Context context, List<AllTopicYoutubeClassModel> allTopicYoutubeClassModels, String activityHeading, String subheading) {
        this.context = context;
        this.topics = allTopicYoutubeClassModels;
        this.heading = activityHeading;
        this.subheading = subheading;
    }

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TopicViewHolder.
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        AllTopicYoutubeClassModel model = topics.get(position);

        topicViewHolder.topicName.setText(model.getTopic_name());

        // A new listener on each bind ties the card to the model now at this position, so a
        // recycled card never keeps the previous row's model.
        topicViewHolder.card.setOnClickListener(new TopicClickListener(this, model));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.alltopicrow, parent, false);
        // Forces full width and content height, whatever params the inflated row layout carried.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return new TopicViewHolder(view);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder{
        public CardView card;
        public TextView topicName;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.topicrowcard);

            topicName = itemView.findViewById(R.id.textviewtopic);

            ImageView topicLogo = itemView.findViewById(R.id.logo);
        }
    }
}
