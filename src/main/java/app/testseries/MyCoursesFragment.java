/*
 * Lists the signed-in user's course names, fetched once when the view is made. The user id comes
 * from the AppViewModel's loginManager and the class number from the constructor. The adapter is a
 * field created with the fragment, and the response fills it directly.
 */
package app.testseries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseModel;
import com.appx.core.model.CourseResponseModel;

import app.download.RowsAdapter;
import app.viewmodel.AppViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The signed-in user's courses (of one exam; all for 0), e.g. after a QR unlock. */
public class MyCoursesFragment extends Fragment {
    /**
     * Sent as the second query value; 0 asks for every class.
     */
    public final int classNumber;
    public final RowsAdapter<CourseModel> adapter = new RowsAdapter<>(c -> new String[]{c.getCourseName()}, null);

    /**
     * The framework calls this no-arg constructor when it recreates a fragment.
     */
    public MyCoursesFragment() {
        this(0);
    }

    public MyCoursesFragment(int classNumber) {
        this.classNumber = classNumber;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // Scoped to this fragment, so it lives only as long as the fragment does.
        AppViewModel viewModel = new ViewModelProvider(this).get(AppViewModel.class);
        viewModel.api.getMyCourseResponseModel(viewModel.loginManager.getUserId(), classNumber).enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(Call<CourseResponseModel> call, Response<CourseResponseModel> response) {
                // The data list goes to the adapter as is; an unsuccessful response or an empty
                // body changes nothing.
                if (response.isSuccessful() && response.body() != null) adapter.show(response.body().getData());
            }

            @Override
            public void onFailure(Call<CourseResponseModel> call, Throwable t) {
            }
        });
        return list;
    }
}
