/*
 * Fills TeacherScreen's three hooks with this page's own classes: the course-card adapter, the
 * coupon click and the call-back request's Submit.
 */
package com.appx.core.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.TeacherPaidCourseModel;

import java.util.List;

import app.download.TeacherCoursePresenter;
import app.listeners.CourseCouponClickListener;

/** A teacher's page; its course cards go through TeacherCoursePresenter. */
public class TeacherDetailsActivity extends TeacherScreen {
    @Override
    RecyclerView.Adapter<?> adapter(List<TeacherPaidCourseModel> courses) {
        return new TeacherCoursePresenter(this, courses);
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        return new CourseCouponClickListener(this, type, id);
    }

    @Override
    View.OnClickListener callBack(EditText phone) {
        // The listener gets the dialog's phone field along with this activity.
        return new SharedClickListener(this, phone);
    }
}
