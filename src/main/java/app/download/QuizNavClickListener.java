/*
 * Click handler for one number in the quiz's question strip. It keeps the adapter and the tapped
 * position, and on click hands that position to the adapter's listener through jumpToQuestion.
 */
package app.download;

import android.view.View;

import com.appx.core.model.QuizQuestionsModel;

/** A question number tapped in the quiz's strip: the quiz shows that question. */
public final class QuizNavClickListener implements View.OnClickListener {
    private final QuizNavAdapter adapter;
    private final int position;

    public QuizNavClickListener(QuizNavAdapter adapter, QuizQuestionsModel question, int position) {
        this.adapter = adapter;
        // The position is fixed when the listener is made, so the strip must set a new listener
        // whenever a number's position changes.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.jumpToQuestion(position);
    }
}
