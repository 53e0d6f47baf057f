/*
 * Lists Google Drive courses fetched once the view exists, each with a price and a Buy button. A
 * row tap hands the course to the host GoogleDriveCourseActivity's buy. A Buy tap remembers the
 * course, clears the payment view model's discount and asks CourseViewModel for an order. When
 * that order is ready, openDriveCheckout records the remembered course on the host and opens its
 * checkout. The host must be a GoogleDriveCourseActivity, and both view models are set in
 * onViewCreated before any click can use them.
 */
package app.testseries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.GoogleDriveCourseActivity;
import com.appx.core.model.GoogleDriveCourseListResponse;
import com.appx.core.model.GoogleDriveCourseModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;
import app.view.CourseView;
import app.viewmodel.CourseViewModel;
import app.viewmodel.PaymentViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The Google Drive courses (get/google_drive_course_list): a row's Buy makes the course's Razorpay order. */
public class CourseFragment extends Fragment implements CourseView {
    /**
     * Scoped to the activity, so it is the same instance the host's checkout uses; the discount
     * reset acts on that shared state.
     */
    public PaymentViewModel paymentHelper;
    /**
     * Set by the last Buy tap and read in openDriveCheckout; it stays null until a Buy is tapped.
     */
    public GoogleDriveCourseModel selectedCourse;
    public CourseViewModel viewModel;
    /**
     * Read by the inline adapter; it is appended to only by a successful list response.
     */
    final List<GoogleDriveCourseModel> courses = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is the fragment's whole view, which lets onViewCreated cast its view
        // back to it.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.element_buying_row, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                GoogleDriveCourseModel course = courses.get(position);
                ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(course.getCourseName());
                ((TextView) holder.itemView.findViewById(R.id.row_price)).setText(AppUtils.formatPrice(course.getPrice()));
                // A tap on the row body goes to the host's buy, which is separate from the Buy
                // button's order path below.
                holder.itemView.setOnClickListener(v -> ((GoogleDriveCourseActivity) requireActivity()).buy(course));
                View buy = holder.itemView.findViewById(R.id.row_buy);
                buy.setVisibility(View.VISIBLE);
                buy.setOnClickListener(v -> {
                    selectedCourse = course;
                    paymentHelper.resetDiscountModel(); // a coupon applied on an earlier sheet is not taken off this order
                    // Passes this fragment as the view that later receives openDriveCheckout.
                    viewModel.purchaseDriveCourse(CourseFragment.this, course, 0);
                });
            }

            @Override
            public int getItemCount() {
                return courses.size();
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        paymentHelper = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class);
        viewModel.api.getGoogleDriveCourseList().enqueue(new Callback<GoogleDriveCourseListResponse>() {
            @Override
            public void onResponse(Call<GoogleDriveCourseListResponse> call, Response<GoogleDriveCourseListResponse> response) {
                // The isAdded check drops a response that arrives after the fragment has left its
                // activity; a null body or null data adds nothing.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null && isAdded()) {
                    courses.addAll(response.body().getData());
                    ((RecyclerView) view).getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GoogleDriveCourseListResponse> call, Throwable t) {
                // On failure a toast is shown only while attached, and the list stays empty.
                if (isAdded()) Toast.makeText(requireContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** GoogleDriveRazorPayOrderCallback: the selected course's order is stored, so its checkout opens. */
    @Override
    public void openDriveCheckout() {
        GoogleDriveCourseActivity activity = (GoogleDriveCourseActivity) requireActivity();
        // getId must parse as an integer; the type 6 and the zeros are passed as is.
        activity.setPurchase(Integer.parseInt(selectedCourse.getId()), 6, selectedCourse.getCourseName(), selectedCourse.getPrice(), 0, 0, null);
        activity.openCheckout();
    }
}
