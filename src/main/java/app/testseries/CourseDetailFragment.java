/*
 * A form that takes a phone number and an address, then buys the course together with its book.
 * The total is fixed once, in onCreateView, from the amount and bookAmount arguments and shown on
 * the pay button. pay checks the fields in order, then records the purchase on the host, writes
 * two preference keys and calls purchaseCourse with this fragment as the view. Loading, error and
 * toast callbacks are forwarded to the host, which must be a MainPaymentActivity. showCourseError
 * is where the host's checkout opens for the total.
 */
package app.testseries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.activity.BuyingActivity;
import com.appx.core.model.CourseModel;
import com.google.gson.Gson;
import com.life.timecourses.R;

import app.listeners.MainPaymentActivity;
import app.utils.AppUtils;
import app.view.CourseDetailView;
import app.viewmodel.CourseViewModel;

/**
 * The book order form (arguments id, itemType, courseName, amount, bookAmount, isBookSelected): where
 * to send the book, then the course with its book is bought (CourseViewModel.purchaseCourse) and the
 * host screen's checkout opens for the total.
 */
public class CourseDetailFragment extends Fragment implements CourseDetailView {
    /**
     * Read only in pay; set in onCreateView, so pay must not run before the view exists.
     */
    EditText phone, address;
    /**
     * The summed price as text, shared by the pay button label, setPurchase, purchaseCourse and
     * the checkout amount.
     */
    String total;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View form = inflater.inflate(R.layout.fragment_course_detail, container, false);
        Bundle args = requireArguments();
        // A missing argument counts as "0"; a non-numeric one throws NumberFormatException when
        // the form is created.
        double sum = Double.parseDouble(args.getString("amount", "0")) + Double.parseDouble(args.getString("bookAmount", "0"));
        // A whole sum drops its decimal part: "499" plus "100" gives 599.0, shown as "599", while
        // "499.5" plus "100" stays "599.5".
        total = sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
        ((TextView) form.findViewById(R.id.book_title)).setText(args.getString("courseName"));
        phone = form.findViewById(R.id.book_phone);
        address = form.findViewById(R.id.book_address);
        TextView pay = form.findViewById(R.id.book_pay);
        pay.setText(getString(R.string.buying_pay, AppUtils.formatPrice(total)));
        pay.setOnClickListener(v -> pay());
        return form;
    }

    /** A blank or short phone, or no address, is refused with its message; else the purchase starts. */
    void pay() {
        String number = phone.getText().toString().trim();
        // The first failing check wins: an empty phone, then any length other than exactly 10
        // characters after trimming (digits are not checked), then a blank address; 0 means every
        // check passed.
        int message = number.isEmpty() ? R.string.enter_phone_number : number.length() != 10 ? R.string.enter_10_digits
                : address.getText().toString().trim().isEmpty() ? R.string.buying_enter_address : 0;
        if (message != 0) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle args = requireArguments();
        // setPurchase runs only for a BuyingActivity host, but host() below still casts to
        // MainPaymentActivity on every call.
        if (host() instanceof BuyingActivity)
            ((BuyingActivity) host()).setPurchase(args.getInt("id"), args.getInt("itemType"), args.getString("courseName"), total, 0, args.getInt("isBookSelected"), null);
        // Written before purchaseCourse starts, so any reader of these keys during the purchase
        // sees no upsell items and plan id "-1".
        host().sharedPrefs.edit().remove("COURSE_UPSELL_ITEMS").putString("COURSE_SELECTED_PRICE_PLAN_ID", "-1").apply();
        // The CourseModel carries only the id, parsed by Gson from a JSON literal; an int id
        // always yields valid JSON, and every other field keeps its default.
        new ViewModelProvider(this).get(CourseViewModel.class).purchaseCourse(this,
                new Gson().fromJson("{\"id\":\"" + args.getInt("id") + "\"}", CourseModel.class), total, false, 0, args.getInt("isBookSelected"));
    }

    /**
     * requireActivity throws once the fragment is detached, and a host that is not a
     * MainPaymentActivity throws ClassCastException.
     */
    MainPaymentActivity host() {
        return (MainPaymentActivity) requireActivity();
    }

    /** CourseRazorPayOrderCallback: the order is stored, so the host's checkout opens. */
    @Override
    public void showCourseError() {
        Bundle args = requireArguments();
        host().showEmptyView();
        // The amount is passed in hundredths: a total of "599.5" becomes 59950.0. The empty view
        // is shown first so the loading state is cleared before checkout.
        host().openCourseCheckout(host(), args.getInt("id"), args.getInt("itemType"), "", Double.parseDouble(total) * 100, 0, args.getInt("isBookSelected"));
    }

    @Override
    public void showCourseDetail(CourseModel courseModel) {
    }

    @Override
    public void showCourseLoading() {
        host().showLoading();
    }

    /**
     * Clears loading by showing the host's empty view, whereas hideLoading below calls the host's
     * hideLoading.
     */
    @Override
    public void hideCourseLoading() {
        host().showEmptyView();
    }

    @Override
    public void showCourseEmpty() {
        host().showEmptyView();
    }

    @Override
    public void showLoading() {
        host().showLoading();
    }

    @Override
    public void hideLoading() {
        host().hideLoading();
    }

    @Override
    public void showNetworkError() {
        host().showNetworkError();
    }

    @Override
    public void showErrorMessage(String message) {
        host().showErrorMessage(message);
    }

    @Override
    public void showEmptyView() {
        host().showEmptyView();
    }

    @Override
    public void showToast(String message) {
        host().showToast(message);
    }

    @Override
    public void showDialog(String title, String message, int type) {
        host().showDialog(title, message, type);
    }

    @Override
    public void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice) {
        host().onActionResult(itemId, amountText, mode, price, finalPrice);
    }
}
