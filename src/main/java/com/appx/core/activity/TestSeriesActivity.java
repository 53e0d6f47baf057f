package com.appx.core.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.PurchaseType;
import com.appx.core.model.QuizTestSeriesDataModel;
import com.appx.core.model.TestSeriesSubjectDataModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.download.TestSeriesSubjectAdapter;
import app.listeners.MainPaymentActivity;
import app.testseries.QuizTestTitleFragment;
import app.utils.AppUtils;
import app.view.TestSeriesListener;
import app.view.TestSeriesSubjectView;
import app.viewmodel.TestSeriesViewModel;
import in.aabhasjindal.otptextview.OtpTextView;
import view.DemoRequestView;

/**
 * A quiz test series ("id", else the first one): its subjects on top and its titles (QuizTestTitleFragment)
 * below; a subject shows only its titles. Also the demo request and its OTP dialog (DemoRequestCallback,
 * OtpSubmitListener, OtpCancelListener) and the purchase notification's target.
 */
public class TestSeriesActivity extends MainPaymentActivity implements TestSeriesListener, TestSeriesSubjectView, TestSeriesSubjectAdapter.Listener,
        DemoRequestView {
    public final Context context = this;
    public Dialog dialog;
    public View otpSubmit, otpCancel;
    public OtpTextView otpView;
    public String demoItemId, demoItemType;

    private TestSeriesSubjectAdapter subjectAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series);
        subjectAdapter = new TestSeriesSubjectAdapter(this);
        RecyclerView subjects = findViewById(R.id.subject_list);
        subjects.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        subjects.setAdapter(subjectAdapter);
        showLoading();
        new ViewModelProvider(this).get(TestSeriesViewModel.class).selectQuizTestSeries(this, getIntent().getStringExtra("id"));
    }

    /** Asks for a demo of an item; the server sends a code that the OTP dialog takes. */
    public void requestDemo(String itemId, String itemType) {
        demoItemId = itemId;
        demoItemType = itemType;
        cartViewModel.requestDemo(this, itemId, itemType, userSession.getPhone());
    }

    @Override
    public void showTestSeriesSubjects(List<TestSeriesSubjectDataModel> list) {
        showEmptyView();
        subjectAdapter.submitList(new ArrayList<>(list));
        if (getSupportFragmentManager().findFragmentById(R.id.test_series_container) == null) onSubjectSelected(null);
    }

    /** null: every subject. */
    @Override
    public void onSubjectSelected(TestSeriesSubjectDataModel subject) {
        Bundle args = new Bundle();
        args.putString("subjectId", subject != null ? subject.getSubjectid() : null);
        QuizTestTitleFragment fragment = new QuizTestTitleFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.test_series_container, fragment).commit();
    }

    @Override
    public void buyTestSeries(QuizTestSeriesDataModel testSeries) {
        openCourseCheckout(this, Integer.parseInt(testSeries.getId()), PurchaseType.TestSeries.getKey(), testSeries.getLogo(),
                Double.parseDouble(testSeries.getOfferPrice()), 0, 0);
    }

    @Override
    public void shareTestSeries(QuizTestSeriesDataModel testSeries) {
        AppUtils.shareText(this, testSeries.getTitle() + " - " + testSeries.getFeature1());
    }
}
