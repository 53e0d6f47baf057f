/*
 * Lists a teacher's paid courses as cards with name, thumbnail, exam logo, an animated live badge
 * and a button labelled view-course or buy-course. Each holder hides the details link and share
 * row once and makes the thumbnail taller, while each bind hides the teacher row. Binding attaches
 * separate listeners to the button, details link and card, built from this adapter and the row's
 * model, and a share listener built from the position. The view type comes from liveMode alone,
 * and both types inflate the same layout.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.UpTeacherDetailsActivity;
import com.appx.core.model.TeacherPaidCourseModel;
import com.bumptech.glide.Glide;
import com.life.timecourses.R;

import java.util.List;

import app.listeners.ShareClickListener;
import app.listeners.TextResourceSetter;
import app.view.TeacherCourseView;
import app.utils.ImageLoader;

public class TeacherCoursesAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<TeacherPaidCourseModel> courses;
    /**
     * True gives view type 0 and false gives 1, for every row alike.
     */
    public boolean liveMode;
    public TeacherCourseView listener;
    public UpTeacherDetailsActivity activity;

    public TeacherCoursesAdapter(Context context, TeacherCourseView courseView, List<TeacherPaidCourseModel> courses, boolean isTeacherCourse, boolean liveModel, UpTeacherDetailsActivity activity) {
        this.courses = courses;
        this.context = context;
        this.listener = courseView;
        this.liveMode = liveModel;
        context.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();

        this.activity = activity;
    }

    public class TeacherCourseViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, detailsText, buttonText;
        public ImageView thumbnail, liveBadge, examLogo;
        public CardView courseCard;
        public LinearLayout shareLayout, teacherLayout;

        public TeacherCourseViewHolder(View view) {
            super(view);

            this.courseCard = view.findViewById(R.id.course_cardview);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.liveBadge = view.findViewById(R.id.live_course);
            this.nameText = view.findViewById(R.id.name);

            this.detailsText = view.findViewById(R.id.view_details);

            this.teacherLayout = view.findViewById(R.id.teacherLayout);

            TextView feature_1 = view.findViewById(R.id.feature_1);
            TextView feature_2 = view.findViewById(R.id.feature_2);
            TextView feature_3 = view.findViewById(R.id.feature_3);
            TextView feature_4 = view.findViewById(R.id.feature_4);
            TextView feature_5 = view.findViewById(R.id.feature_5);

            TextView feature_6 = view.findViewById(R.id.feature_5);

            this.examLogo = view.findViewById(R.id.exam_logo);

            this.buttonText = view.findViewById(R.id.course_button);
            this.shareLayout = view.findViewById(R.id.share_layout);

            // Hidden once per holder and never shown on bind, so their click listeners get no
            // touches, since GONE views receive none.
            this.detailsText.setVisibility(View.GONE);
            this.shareLayout.setVisibility(View.GONE);

            // The cast needs the thumbnail's parent to be a LinearLayout. Scaling happens once per
            // holder, not per bind, so recycled rows do not keep growing. Example: a height of 100
            // px becomes 130, while WRAP_CONTENT (-2) and MATCH_PARENT (-1) truncate back to their
            // own values.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.thumbnail.getLayoutParams();
            layoutParams.height = (int) (layoutParams.height * 1.3);
            layoutParams.width = layoutParams.width;
            this.thumbnail.setLayoutParams(layoutParams);
        }
    }
    @Override
    public int getItemCount() {return this.courses.size();}

    @Override
    public int getItemViewType(int position) {
        return this.liveMode ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        TeacherCourseViewHolder courseViewHolder = (TeacherCourseViewHolder) holder;

        TeacherPaidCourseModel model = this.courses.get(i);

        courseViewHolder.nameText.setText(model.getCourseName());

        ImageLoader.load(this.context, courseViewHolder.thumbnail, model.getCourseThumbnail());

        ImageLoader.load(this.context, courseViewHolder.examLogo, model.getExamLogo());

        // Hidden on every bind, so a recycled row never shows the teacher row.
        courseViewHolder.teacherLayout.setVisibility(View.GONE);

        Glide.with(this.context).asGif().load(R.drawable.live_gif).into(courseViewHolder.liveBadge);

        // The label is view-course when getIsPaid as a string is "1" or the price string is
        // exactly "0". Example: isPaid 0 with price "0" gives view-course, but price "0.00" gives
        // buy-course.
        if ("1".equals(String.valueOf(model.getIsPaid())) || "0".equals(model.getPrice())) {
            TextResourceSetter.setTextFromResource(this.context, R.string.view_course, courseViewHolder.buttonText);
        }
        else {
            TextResourceSetter.setTextFromResource(this.context, R.string.buy_course, courseViewHolder.buttonText);
        }

        courseViewHolder.buttonText.setOnClickListener(new TeacherCourseButtonListener(this, model));
        courseViewHolder.detailsText.setOnClickListener(new TeacherDetailsListener(this, model));

        // The share listener takes the bound position rather than the model, so it reads the
        // course from the adapter when tapped.
        courseViewHolder.shareLayout.setOnClickListener(new ShareClickListener(this, i));

        courseViewHolder.courseCard.setOnClickListener(new TeacherCardListener(this, model));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflates with the parent's context, not the stored one, and never attaches, leaving that
        // to RecyclerView.
        return type == 0 ? new TeacherCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_course, parent, false)) : new TeacherCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_course, parent, false));
    }
}
