/*
 * Lists the courses on sale and offers ways to buy each. loadCourses requests the course list,
 * which arrives in showFilteredCourses. That method dismisses loadingDialog and wires each row: a
 * tap opens the options sheet and a long press opens the upsell dialog. clickBlocked is set on a
 * tap and cleared by a delayed runnable. optionsSheet and its helpers are static, so they build
 * the same sheet from any activity, with each option's listener coming from the click function.
 */
package com.appx.core.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.CourseModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.life.timecourses.R;

import java.util.List;
import java.util.function.BiFunction;

import app.download.RowsAdapter;
import app.listeners.CourseCouponClickListener;
import app.listeners.ExampurCourseOptionClickListener;
import app.listeners.ExampurCourseRunnable;
import app.utils.AppUtils;
import app.viewmodel.CourseResponseCallback;

/**
 * The courses on sale: a tap opens the course options sheet (course, with book, with or without study
 * material), a long press the upsell dialog of the course's add-ons.
 */
public class ExampurStyleCourseActivity extends BuyingActivity {
    /**
     * callbackDialog holds the call-back request dialog while it is shown.
     */
    public Dialog loadingDialog, callbackDialog;
    /** Set by a tap, cleared (ExampurCourseRunnable 0) a moment later: one sheet per tap. */
    public boolean clickBlocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.buying_courses));
        // The search button becomes a call-back request; the phone entered is passed to
        // SharedClickListener.
        button(R.id.buying_search, getString(R.string.request_call_back), v -> callbackDialog = app.download.CallBackRequest.show(this, phone -> new SharedClickListener(this, phone)));
        loadingDialog = new ProgressDialog(this);
        swipeRefresh.setOnRefreshListener(new ExampurCourseRunnable(this, 2)::run);
        loadCourses();
    }

    /** All courses (get/courselist). */
    public void loadCourses() {
        // The pull-to-refresh spinner is stopped before the new request starts.
        swipeRefresh.setRefreshing(false);
        runOnUiThread(new ExampurCourseRunnable(this, 1));
        // The answer comes back in showFilteredCourses, which dismisses loadingDialog.
        buyViewModel.api.getPaidCourseResponseModel().enqueue(new CourseResponseCallback(buyViewModel, this));
    }

    @Override
    public void showFilteredCourses(List<CourseModel> courses) {
        loadingDialog.dismiss();
        // An empty or null list shows the empty layout.
        emptyLayout.setVisibility(AppUtils.isEmptyList(courses) ? View.VISIBLE : View.GONE);
        // Each row shows the course name and its formatted price.
        list.setAdapter(new RowsAdapter<CourseModel>(c -> new String[]{c.getCourseName(), AppUtils.formatPrice(c.getPrice())}, (row, course) -> {
            row.setOnClickListener(v -> {
                if (clickBlocked) return;
                clickBlocked = true;
                // Taps at 0 and 300 ms open one sheet. A tap at 600 ms opens another, since the
                // flag is cleared after 500 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new ExampurCourseRunnable(this, 0), 500);
                showOptions(course);
            });
            row.setOnLongClickListener(v -> {
                showUpsellDialog(course);
                // Returning true consumes the long press, so no tap sheet opens with the dialog.
                return true;
            });
        }).show(courses));
    }

    /** The course options sheet: a book or study material option only where the course has one. */
    public BottomSheetDialog showOptions(CourseModel course) {
        return optionsSheet(this, course, (sheet, type) -> new ExampurCourseOptionClickListener(this, sheet, course, type));
    }

    /**
     * The options sheet of a course; click gives each option's listener (type 0 course, 1 book, 2 without, 3 with material).
     * The other payment choices open their screens: the EMI request, the plans and installments (where the course has them)
     * and the purchase with credits, Paytm or pay later.
     */
    static BottomSheetDialog optionsSheet(Activity activity, CourseModel course, BiFunction<BottomSheetDialog, Integer, View.OnClickListener> click) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.setContentView(R.layout.sheet_course_options);
        sheet.findViewById(R.id.option_course).setOnClickListener(click.apply(sheet, 0));
        // The book option shows only when the course has a book. Both material options depend on
        // the study material.
        option(sheet, R.id.option_book, course.getBook() != null, click.apply(sheet, 1));
        option(sheet, R.id.option_without_material, course.getStudyMaterial() != null, click.apply(sheet, 2));
        option(sheet, R.id.option_with_material, course.getStudyMaterial() != null, click.apply(sheet, 3));
        // Integer.parseInt throws for a non-numeric id before the sheet is shown.
        int id = Integer.parseInt(course.getId());
        // The EMI option is always shown, with the itemid, itemtype and title extras that
        // EmiActivity reads.
        open(sheet, R.id.option_emi, true, new Intent(activity, EmiActivity.class).putExtra("itemid", id).putExtra("itemtype", 1)
                .putExtra("title", course.getCourseName()));
        String installment = course.getInstallmentAmount();
        // && binds tighter than ||. With no plans, an installment of "500" shows the option and
        // "0" hides it, the same test CourseInstallmentActivity uses for its installment button.
        open(sheet, R.id.option_installments, !AppUtils.isEmptyList(course.getPricingPlans()) || !AppUtils.isBlank(installment) && !"0".equals(installment),
                new Intent(activity, CourseInstallmentActivity.class).putExtra("id", course.getId()));
        open(sheet, R.id.option_other_ways, true, new Intent(activity, MyPurchaseActivity.class).putExtra("itemid", id).putExtra("itemtype", 1)
                .putExtra("title", course.getCourseName()).putExtra("price", course.getPrice()).putExtra("image", course.getCourseThumbnail()));
        sheet.show();
        return sheet;
    }

    /**
     * The sheet is dismissed first, then its context starts the screen.
     */
    static void open(BottomSheetDialog sheet, int id, boolean shown, Intent screen) {
        option(sheet, id, shown, v -> {
            sheet.dismiss();
            sheet.getContext().startActivity(screen);
        });
    }

    static void option(BottomSheetDialog sheet, int id, boolean shown, View.OnClickListener click) {
        View option = sheet.findViewById(id);
        // A hidden option still gets its listener, but a gone view cannot be tapped.
        option.setVisibility(shown ? View.VISIBLE : View.GONE);
        option.setOnClickListener(click);
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        return new CourseCouponClickListener(this, type, id);
    }

    @Override
    public View.OnClickListener upsellListener(CourseModel course) {
        return new SharedClickListener(this, course);
    }
}
