package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import com.appx.core.activity.FacultyActivity;
import com.appx.core.activity.QuickLinksActivity;
import com.appx.core.activity.WebViewActivity;
import com.life.timecourses.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The content screens of issue 8 (D3 ...), against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    @Before
    public void setUp() throws Exception {
        TestApi.start();
        TestApi.signIn("1");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String rowTitle(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText().toString();
    }

    @Test
    public void quickLinksListAndOpen() throws Exception {
        QuickLinksActivity activity = Robolectric.buildActivity(QuickLinksActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        RecyclerView list = (RecyclerView) activity.binding.recyclerView;
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Exam calendar", rowTitle(list, 0));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/calendar", next.getStringExtra("url"));
    }

    @Test
    public void facultyListFromServer() throws Exception {
        FacultyActivity activity = Robolectric.buildActivity(FacultyActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Meera Singh", rowTitle(activity.findViewById(R.id.faculty_list), 0));
    }
}
