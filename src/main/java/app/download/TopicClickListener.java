/*
 * On click, casts the adapter's context to FreeCourseTopicActivity and calls openTopic with the
 * topic this listener was built for. AllTopicAdapter must be created with that activity as its
 * context, or the cast throws ClassCastException.
 */
package app.download;

import android.view.View;

import com.appx.core.activity.FreeCourseTopicActivity;
import com.appx.core.model.AllTopicYoutubeClassModel;

/** A topic row of AllTopicAdapter: its host, FreeCourseTopicActivity, lists the topic's material. */
public class TopicClickListener implements View.OnClickListener {
    public final AllTopicAdapter adapter;
    public final AllTopicYoutubeClassModel topic;

    public TopicClickListener(AllTopicAdapter adapter, AllTopicYoutubeClassModel topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        ((FreeCourseTopicActivity) adapter.context).openTopic(topic);
    }
}
