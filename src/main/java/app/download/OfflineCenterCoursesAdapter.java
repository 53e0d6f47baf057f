/*
 * Lists offline-centre courses as cards. Each card shows the name, five feature lines, a
 * thumbnail, an exam logo, animated live and new-batch tags, and an enrol button whose label and
 * colour depend on whether the course is paid and already bought. onCreateViewHolder finds every
 * child view of the row layout, throws if one is missing, and packs them into an
 * OfflineCenterCourseItemBinding held by CourseViewHolder. onBindViewHolder sets every
 * state-dependent view on each bind, because rows are recycled, and attaches CourseClickListener
 * instances whose integer says which control was tapped, plus a ShareClickListener that carries
 * the row position.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.appx.core.activity.OfflineCenterCoursesActivity;
import com.appx.core.model.OfflineCenterCourseModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.life.timecourses.R;

import java.util.List;

import app.layout.binding.OfflineCenterCourseItemBinding;
import app.listeners.ShareClickListener;
import app.view.OfflineCenterView;
import app.view.ShareView;

public class OfflineCenterCoursesAdapter extends RecyclerView.Adapter {
    public List<OfflineCenterCourseModel> courses;
    public OfflineCenterCoursesActivity activity;
    public OfflineCenterView listener;
    public ShareView callback;
    /**
     * Ids of courses already bought; a course counts as bought when contains finds an element
     * equal to its getId(), so both must be of the same type.
     */
    public List<String> purchasedIds;

    public OfflineCenterCoursesAdapter(OfflineCenterCoursesActivity activity, List<OfflineCenterCourseModel> courses, OfflineCenterView offlineCenterView, List<String> purchasedIds, ShareView shareView) {
        this.courses = courses;
        this.activity = activity;
        this.listener = offlineCenterView;
        this.callback = shareView;
        this.purchasedIds = purchasedIds;
    }

    @Override
    public int getItemCount() {
        return this.courses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast: onCreateViewHolder only returns CourseViewHolder.
        CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
        OfflineCenterCourseModel model = this.courses.get(position);

        ((TextView) courseViewHolder.binding.name).setText(model.getCourseName());

        courseViewHolder.binding.feature1.setText(model.getCourseFeature1());
        ((TextView) courseViewHolder.binding.feature2).setText(model.getCourseFeature2());
        ((TextView) courseViewHolder.binding.feature3).setText(model.getCourseFeature3());
        ((TextView) courseViewHolder.binding.feature4).setText(model.getCourseFeature4());
        ((TextView) courseViewHolder.binding.feature5).setText(model.getCourseFeature5());

        /* THUMBNAIL */
        Glide.with(this.activity).load(model.getCourseThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) courseViewHolder.binding.thumbnail);

        /* LIVE ICON */
        Glide.with(this.activity).asGif().load(R.drawable.live_gif).into(courseViewHolder.binding.liveIcon);
        // With DiskCacheStrategy.ALL, Glide caches both the downloaded and the resized image on
        // disk, so rebinding a scrolled-back row does not fetch it again.
        Glide.with(this.activity).load(model.getSmallCourseLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(courseViewHolder.binding.examLogo);
        Glide.with(this.activity).asGif().load(R.drawable.newbatch).into(courseViewHolder.binding.liveTag);

        // Three outcomes: paid and bought gives a green button labelled view-course; paid but not
        // bought gives a blue buy-course button; free gives a blue buy-course button. The EMI
        // label is always hidden for paid courses.
        if (model.getIsPaid() == 1) {
            if (this.purchasedIds.contains(model.getId())) {
                // a reused row of an unbought course had the blue background
                courseViewHolder.binding.enrollButton.setBackgroundResource(R.color.bought_green);
                courseViewHolder.binding.enrollButton.setText(this.activity.getResources().getString(R.string.view_course));
            }
            else {
                courseViewHolder.binding.enrollButton.setBackgroundResource(R.drawable.round_button_blue);

                courseViewHolder.binding.enrollButton.setText(this.activity.getResources().getString(R.string.buy_course));
            }

            courseViewHolder.binding.emiLabel.setVisibility(View.GONE);
        }
        else {
            // Constant-first equals treats a null EMI flag as disabled. Example: a free course
            // with flag "1" shows the label, while "0" or null hides it.
            if ("1".equals(model.getEmiEnabled())) {
                courseViewHolder.binding.emiLabel.setVisibility(View.VISIBLE);
            }
            else {
                courseViewHolder.binding.emiLabel.setVisibility(View.GONE);
            }

            courseViewHolder.binding.enrollButton.setBackgroundResource(R.drawable.round_button_blue);

            courseViewHolder.binding.enrollButton.setText(this.activity.getResources().getString(R.string.buy_course));
        }

        // The integers tell CourseClickListener which control was tapped: 0 EMI label, 1 enrol
        // button, 2 card, 3 view-details.
        courseViewHolder.binding.emiLabel.setOnClickListener(new CourseClickListener(this, model, 0));

        courseViewHolder.binding.enrollButton.setOnClickListener(new CourseClickListener(this, model, 1));

        ((CardView) courseViewHolder.binding.courseCard).setOnClickListener(new CourseClickListener(this, model, 2));

        ((TextView) courseViewHolder.binding.viewDetails).setOnClickListener(new CourseClickListener(this, model, 3));

        /* SHARE */

        courseViewHolder.binding.shareLayout.setOnClickListener(new ShareClickListener(this, position));

        // A count of zero or less hides the live icon, though its GIF was still loaded above.
        if (model.getLiveClassCount() > 0) {
            courseViewHolder.binding.liveIcon.setVisibility(View.VISIBLE);
        }
        else {
            courseViewHolder.binding.liveIcon.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.offline_center_course_item, parent, false);

        // Id of the view looked up last, reported if it is missing
        int missingId = R.id.offlineCenterCourseButton;
        // Views are looked up in a fixed order, and missingId is set before each lookup, so when a
        // lookup fails it already names that first absent view. Example: if the button and card
        // are found but the EMI label is not, missingId holds offlineCenterCourseEMI and the
        // nesting falls through to the throw.
        TextView enrollButton = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseButton);
        if (enrollButton != null) {
            missingId = R.id.offlineCenterCourseCard;
            CardView courseCard = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseCard);
            if (courseCard != null) {
                missingId = R.id.offlineCenterCourseEMI;
                TextView emiLabel = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseEMI);
                if (emiLabel != null) {
                    missingId = R.id.offlineCenterCourseExamLogo;
                    ImageView examLogo = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseExamLogo);
                    if (examLogo != null) {
                        missingId = R.id.offlineCenterCourseFeature1;
                        TextView feature1 = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseFeature1);
                        if (feature1 != null) {
                            missingId = R.id.offlineCenterCourseFeature2;
                            TextView feature2 = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseFeature2);
                            if (feature2 != null) {
                                missingId = R.id.offlineCenterCourseFeature3;
                                TextView feature3 = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseFeature3);
                                if (feature3 != null) {
                                    missingId = R.id.offlineCenterCourseFeature4;
                                    TextView feature4 = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseFeature4);
                                    if (feature4 != null) {
                                        missingId = R.id.offlineCenterCourseFeature5;
                                        TextView feature5 = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseFeature5);
                                        if (feature5 != null) {
                                            missingId = R.id.offlineCenterCourseLive;
                                            ImageView liveIcon = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseLive);
                                            if (liveIcon != null) {
                                                missingId = R.id.offlineCenterCourseLiveTag;
                                                ImageView liveTag = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseLiveTag);
                                                if (liveTag != null) {
                                                    missingId = R.id.offlineCenterCourseName;
                                                    TextView name = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseName);
                                                    if (name != null) {
                                                        missingId = R.id.offlineCenterCourseShare;
                                                        ImageButton shareButton = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseShare);
                                                        if (shareButton != null) {
                                                            missingId = R.id.offlineCenterCourseShareLayout;
                                                            LinearLayout shareLayout = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseShareLayout);
                                                            if (shareLayout != null) {
                                                                missingId = R.id.offlineCenterCourseShareText;
                                                                TextView shareText = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseShareText);
                                                                if (shareText != null) {
                                                                    missingId = R.id.offlineCenterCourseThumbnail;
                                                                    ImageView thumbnail = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseThumbnail);
                                                                    if (thumbnail != null) {
                                                                        missingId = R.id.offlineCenterCourseViewDetails;
                                                                        TextView viewDetails = ViewBindings.findChildViewById(view, R.id.offlineCenterCourseViewDetails);
                                                                        if (viewDetails != null) {
                                                                            // Needs the row layout's root to be a LinearLayout.
                                                                            LinearLayout root = (LinearLayout) view;
                                                                            // Arguments must follow the binding constructor's
                                                                            // parameter order; many share the TextView or
                                                                            // ImageView type, so a swap would still compile but
                                                                            // bind the wrong views.
                                                                            OfflineCenterCourseItemBinding binding = new OfflineCenterCourseItemBinding(root, enrollButton, courseCard,
                                                                                    emiLabel, examLogo, feature1, feature2, feature3,
                                                                                    feature4, feature5, liveIcon, liveTag, name,
                                                                                    shareButton, shareLayout, shareText, thumbnail, viewDetails);
                                                                            return new CourseViewHolder(binding);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full package,
        // type and entry name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public OfflineCenterCourseItemBinding binding;
        public CourseViewHolder (OfflineCenterCourseItemBinding binding) {
            // The root is handed to the base holder so RecyclerView measures, places and recycles
            // the whole row.
            super(binding.root);
            this.binding = binding;
        }
    }
}
