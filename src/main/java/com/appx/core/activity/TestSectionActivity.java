/*
 * Lists the selected test's sections with their question counts and starts the one tapped.
 * onCreate asks TestSectionViewModel for the sections, which arrive in showTestSections. A tap
 * goes to showTestSection, which refuses a section without questions, stores the tapped one as the
 * only selected section and replaces this screen with TestActivity.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.TestSectionServerModel;
import com.appx.core.model.TestTitleModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners.MainPaymentActivity;
import app.view.TestSectionView;
import app.viewmodel.TestSectionViewModel;

/** Picks the section of the selected test to attempt; the test then opens with that section's questions. */
public class TestSectionActivity extends MainPaymentActivity implements TestSectionView {
    private TestSectionViewModel testSectionViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_section);
        testSectionViewModel = new ViewModelProvider(this).get(TestSectionViewModel.class);
        TestTitleModel title = testSectionViewModel.getSelectedTestTitle();
        ((TextView) findViewById(R.id.section_test_name)).setText(title.getTitle());
        showLoading();
        testSectionViewModel.fetchTestSections(this, title);
    }

    @Override
    public void showTestSections(List<TestSectionServerModel> list) {
        showEmptyView();
        List<String> rows = new ArrayList<>();
        for (TestSectionServerModel section : list) rows.add(getString(R.string.section_questions, section.getSectionName(), section.getQuestions()));
        ListView sections = findViewById(R.id.section_list);
        sections.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Rows were built from this same list in order, so a row's position is its section's
        // index.
        sections.setOnItemClickListener((parent, view, position, id) -> showTestSection(list.get(position)));
    }

    @Override
    public void showTestSection(TestSectionServerModel section) {
        if (!isTestSectionValid(section)) {
            Toast.makeText(this, R.string.empty_section, Toast.LENGTH_SHORT).show();
            return;
        }
        testSectionViewModel.setSelectedSections(Collections.singletonList(section));
        // The "isQuizTestSeries" flag passes through unchanged, false when absent. finish removes
        // this picker, so back from the test does not return here.
        startActivity(new Intent(this, TestActivity.class).putExtra("isQuizTestSeries", getIntent().getBooleanExtra("isQuizTestSeries", false)));
        finish();
    }

    /** A section can be taken when it has questions. */
    @Override
    public boolean isTestSectionValid(TestSectionServerModel section) {
        // The count arrives as text and is parsed here: "12" passes, while "0" is refused with a
        // toast.
        return Integer.parseInt(section.getQuestions()) > 0;
    }
}
