/*
 * Loads data in a fixed order: the user's bought course ids first, then the centre list, then the
 * courses of one centre, so purchasedIds is filled before the course adapter is built. If the
 * first call fails, loading still goes on with an empty purchased list. Tapping a centre reloads
 * the courses for it. Tapping a course leads to showOfflineCourse, whose options sheet hands off
 * to OfflineCourseClickListener and back into makePayment, which opens the payment sheet
 * BuyingActivity provides.
 */
package com.appx.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseModel;
import com.appx.core.model.CourseResponseModel;
import com.appx.core.model.OfflineCenterCourseModel;
import com.appx.core.model.OfflineCenterCourseResponse;
import com.appx.core.model.OfflineCenterModel;
import com.appx.core.model.OfflineCentersResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.CourseCouponClickListener;
import app.listeners.OfflineCourseClickListener;
import app.download.OfflineCenterCoursesAdapter;
import app.utils.AppUtils;
import app.view.OfflineCenterView;
import app.view.ShareView;
import app.viewmodel.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The offline centres and the courses of the chosen one (extra "centreId", else the first centre); a
 * bought course opens among the user's courses, any other offers to buy it alone or with its book.
 */
public class OfflineCenterCoursesActivity extends BuyingActivity implements OfflineCenterView, ShareView {
    /**
     * Set to this activity in onCreate.
     */
    public Context context;
    public EditText couponEditText;
    /**
     * Taken in onCreate for the book order form shown in the fragment container.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public RecyclerView centresView, coursesView;
    /**
     * A plain BaseViewModel, used here only for its API service, session and handleError.
     */
    public BaseViewModel centreViewModel;
    /** Ids of the courses the user has bought (get/mycourse). */
    public final List<String> purchasedIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_center);
        context = this;
        fragmentManager = getSupportFragmentManager();
        centreViewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        centresView = findViewById(R.id.offline_centres);
        // Centres scroll sideways as a row of chips; courses scroll down below them.
        centresView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        coursesView = findViewById(R.id.offline_courses);
        coursesView.setLayoutManager(new LinearLayoutManager(this));
        // the bought courses first, so that the course cards can tell them apart
        centreViewModel.apiService.getMyCourseResponse(centreViewModel.session.getUserId()).enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CourseResponseModel> call, @NonNull Response<CourseResponseModel> response) {
                // Ids are added to the same list object the course adapter is given later.
                if (response.isSuccessful() && response.body() != null)
                    for (CourseModel c : response.body().getData()) purchasedIds.add(c.getId());
                // Centres are requested only after this reply, so the bought ids are ready before
                // any course card is built.
                loadCentres();
            }

            @Override
            public void onFailure(@NonNull Call<CourseResponseModel> call, @NonNull Throwable t) {
                // A failed lookup still loads the centres, and purchasedIds stays empty.
                loadCentres();
            }
        });
    }

    void loadCentres() {
        centreViewModel.apiService.getOfflineCentre().enqueue(new Callback<OfflineCentersResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfflineCentersResponse> call, @NonNull Response<OfflineCentersResponse> response) {
                // An unsuccessful reply passes its HTTP status to handleError.
                if (response.isSuccessful() && response.body() != null) showOfflineCenters(response.body().getData());
                else centreViewModel.handleError(OfflineCenterCoursesActivity.this, response.code());
            }

            @Override
            public void onFailure(@NonNull Call<OfflineCentersResponse> call, @NonNull Throwable t) {
                // A transport failure has no HTTP status, so 500 is reported in its place.
                centreViewModel.handleError(OfflineCenterCoursesActivity.this, 500);
            }
        });
    }

    /**
     * Shows the centre's name and address above its courses, then replaces the course list when
     * the reply arrives; tapping another centre calls this again.
     */
    public void loadCourses(OfflineCenterModel centre) {
        ((TextView) findViewById(R.id.offline_centre_name)).setText(centre.getName() + "\n" + centre.getAddress());
        centreViewModel.apiService.getZoomCategoryCourseList(centre.getId()).enqueue(new Callback<OfflineCenterCourseResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfflineCenterCourseResponse> call, @NonNull Response<OfflineCenterCourseResponse> response) {
                if (response.isSuccessful() && response.body() != null) showOfflineCourses(response.body().getData());
                else centreViewModel.handleError(OfflineCenterCoursesActivity.this, response.code());
            }

            @Override
            public void onFailure(@NonNull Call<OfflineCenterCourseResponse> call, @NonNull Throwable t) {
                centreViewModel.handleError(OfflineCenterCoursesActivity.this, 500);
            }
        });
    }

    @Override
    public void showOfflineCenters(List<OfflineCenterModel> centres) {
        centresView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // onBindViewHolder casts the row's root to TextView, so element_category must have
                // a TextView at its root.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_category, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(centres.get(position).getName());
                // Each click loads the courses of the centre bound at that position.
                holder.itemView.setOnClickListener(v -> loadCourses(centres.get(position)));
            }

            @Override
            public int getItemCount() {
                return centres.size();
            }
        });
        // With no centreId extra the first centre loads; with one, only a matching centre loads,
        // and if none matches no courses are shown.
        String wanted = getIntent().getStringExtra("centreId");
        for (OfflineCenterModel centre : centres)
            if (wanted == null || wanted.equals(centre.getId())) {
                loadCourses(centre);
                // Stops at the first match, so only one course request is made.
                return;
            }
    }

    @Override
    public void showOfflineCourses(List<OfflineCenterCourseModel> courses) {
        // purchasedIds is the list filled before the centres loaded, passed as the same object.
        coursesView.setAdapter(new OfflineCenterCoursesAdapter(this, courses, this, purchasedIds, this));
    }

    @Override
    public void showOfflineCourse(OfflineCenterCourseModel course) {
        // A course flagged paid (isPaid 1) skips buying and opens the user's course list, which
        // ticks the course whose id is passed here.
        if (course.getIsPaid() == 1) {
            startActivity(new Intent(this, MyCourseActivity.class).putExtra("courseid", course.getId()));
            return;
        }
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.dialog_course_options);
        ((TextView) sheet.findViewById(R.id.options_title)).setText(course.getCourseName());
        // The two option listeners differ only in the last argument: 0 for the course alone and 1
        // for the with-book button.
        sheet.findViewById(R.id.options_buy_course).setOnClickListener(new OfflineCourseClickListener(this, sheet, course, 0));
        View withBook = sheet.findViewById(R.id.options_buy_with_book);
        // The with-book option is hidden when the course has no book.
        withBook.setVisibility(course.getBook() == null ? View.GONE : View.VISIBLE);
        withBook.setOnClickListener(new OfflineCourseClickListener(this, sheet, course, 1));
        sheet.show();
    }

    /** OfflineCourseClickListener: the course's payment sheet. */
    public void makePayment(int id, int type, String name, OfflineCenterCourseModel course, Activity activity, int studyMaterial, int book) {
        // The payment sheet is built from the course's price; couponEditText is taken from it only
        // after showPaymentSheet has run.
        showPaymentSheet(id, type, name, course.getPrice(), studyMaterial, book, null);
        couponEditText = paymentDialogBinding.couponEditText;
    }

    /** Shows the container that the book order form (CourseDetailFragment) goes in. */
    public void showFragmentContainer() {
        findViewById(R.id.offlineCenterFragmentLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareImage(String title, String link, String shareText, Bitmap bitmap) {
    }

    @Override
    public void showShareText(String title) {
        AppUtils.shareText(this, title);
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        // Coupon buttons in the inherited payment sheet use CourseCouponClickListener for this
        // item.
        return new CourseCouponClickListener(this, type, id);
    }
}
