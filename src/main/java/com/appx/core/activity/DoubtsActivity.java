/*
 * Lists the user's doubts. onCreate asks the view model for the exams and the doubts, and the
 * answers come back through the DoubtView methods. showDoubtList fills the list, opens a doubt on
 * tap, and removes one on long press. A removal ends in setDoubtLoading(false), which fetches the
 * list again. A "doubt_id" extra opens that doubt once, the first time the list arrives.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.DoubtCommentDataModel;
import com.appx.core.model.DoubtExamDataModel;
import com.appx.core.model.DoubtListDataModel;
import com.appx.core.model.TeacherModel;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.MainPaymentActivity;
import app.testseries.DoubtDetailFragment;
import app.view.DoubtView;
import app.viewmodel.DoubtsViewModel;

/** The user's doubts; a tap (or the extra "doubt_id") opens one (DoubtDetailFragment), a long press removes it. */
public class DoubtsActivity extends MainPaymentActivity implements DoubtView {
    public ListView list;
    private DoubtsViewModel doubtsViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doubts);
        list = findViewById(R.id.doubt_list);
        doubtsViewModel = new ViewModelProvider(this).get(DoubtsViewModel.class);
        doubtsViewModel.fetchDoubtExams(this);
        // Both requests answer through this activity as the DoubtView.
        doubtsViewModel.fetchDoubts(this);
    }

    @Override
    public void showDoubtList(List<DoubtListDataModel> doubts) {
        List<String> rows = new ArrayList<>();
        // Rows are built in list order, so a row's position indexes the same doubt in doubts.
        for (DoubtListDataModel doubt : doubts) rows.add(doubt.getDoubt());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> open(doubts.get(position)));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            doubtsViewModel.removeDoubt(this, doubts.get(position).getId());
            // Returning true consumes the long press, so no tap opens the doubt being removed.
            return true;
        });
        String id = getIntent().getStringExtra("doubt_id"); // opens that doubt at once (once)
        // The extra is removed at once, so reloading the list after a removal does not open the
        // doubt again. A null id matches no doubt.
        getIntent().removeExtra("doubt_id");
        for (DoubtListDataModel doubt : doubts) if (doubt.getId().equals(id)) open(doubt);
    }

    public void open(DoubtListDataModel doubt) {
        DoubtDetailFragment fragment = new DoubtDetailFragment();
        Bundle args = new Bundle();
        // The whole doubt is passed in the arguments, so the detail fragment needs no second
        // request.
        args.putSerializable("doubt", doubt);
        fragment.setArguments(args);
        // On the back stack, Back returns from the detail to the list.
        getSupportFragmentManager().beginTransaction().replace(R.id.doubt_container, fragment).addToBackStack(null).commit();
    }

    /** A doubt was removed (DoubtRemovedCallback / CustomResponseFallbackCallback): the list is read again. */
    @Override
    public void setDoubtLoading(boolean loading) {
        // Only the end of loading (false) triggers a reload.
        if (!loading) doubtsViewModel.fetchDoubts(this);
    }

    @Override
    public void setDoubtRefreshing(boolean refreshing) {
    }

    @Override
    public void showDoubtExams(List<DoubtExamDataModel> exams) {
    }

    @Override
    public void showTeachers(List<TeacherModel> teachers) {
    }

    @Override
    public void showDoubtComments(List<DoubtCommentDataModel> comments) {
    }
}
