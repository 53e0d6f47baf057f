/*
 * Shows one answered quiz question with the correct option, the chosen wrong option if there is
 * one, the HTML solution text and the image loaded from the solution video value. The question is
 * serialized into the arguments so a recreated fragment can rebuild it in onViewCreated.
 */
package app.testseries;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appx.core.model.QuizQuestionsModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.life.timecourses.R;

public class FullSolutionFragment extends BaseFragment {

    public TextView questionText;
    public TextView solutionText;
    public TextView correctOptionView;
    public TextView wrongOptionView;
    public ImageView videoImage;
    public QuizQuestionsModel questionModel;

    /** The system recreates the fragment through this one; the question comes back from the arguments. */
    public FullSolutionFragment() {
    }

    public FullSolutionFragment(QuizQuestionsModel questionModel) {
        this.questionModel = questionModel;
        Bundle args = new Bundle();
        // The question is copied into the arguments as JSON so it outlives the field when the
        // system recreates the fragment.
        args.putString("question", new Gson().toJson(questionModel));
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_solution, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the field is null, so the question is rebuilt from the arguments saved
        // by the other constructor.
        if (questionModel == null) questionModel = new Gson().fromJson(requireArguments().getString("question"), QuizQuestionsModel.class);
        questionText = view.findViewById(R.id.question_text);
        solutionText = view.findViewById(R.id.solution_text);
        correctOptionView = view.findViewById(R.id.correct_option);
        wrongOptionView = view.findViewById(R.id.wrong_option);
        RelativeLayout youtubeButton = view.findViewById(R.id.youtube_button);
        videoImage = view.findViewById(R.id.video_image);

        questionText.setText(questionModel.getQuestion());

        // A string comparison; when the chosen option equals the answer, only the correct option
        // is shown.
        if (questionModel.getAnswer().equals(questionModel.getSelectedOption())) {
            wrongOptionView.setVisibility(View.GONE);
        } else {
            wrongOptionView.setVisibility(View.VISIBLE);
            // The selected option must be numeric, or parseInt throws. Example: "3" shows option
            // 3's text, while "0" falls to the default "Un-attempted".
            wrongOptionView.setText(Html.fromHtml(getOptionText(Integer.parseInt(questionModel.getSelectedOption()))));
        }

        correctOptionView.setText(Html.fromHtml(getOptionText(Integer.parseInt(questionModel.getAnswer()))));

        solutionText.setText(Html.fromHtml(questionModel.getSolutionText()));

        Glide.with((getContext())).load(questionModel.getSolutionVideo()).into(videoImage);
    }


    /**
     * Maps option numbers 1 to 4 to their texts; any other number gives "Un-attempted".
     */
    public final String getOptionText(int option) {
        switch (option) {
            case 1:
                return questionModel.getOption1();
            case 2:
                return questionModel.getOption2();
            case 3:
                return questionModel.getOption3();
            case 4:
                return questionModel.getOption4();
            default:
                return "Un-attempted";
        }
    }
}
