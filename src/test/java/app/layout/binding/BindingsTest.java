/*
 * Robolectric tests that inflate each layout, build its generated binding class on the root view
 * and check that the binding's fields point at the inflated views. Where a binding has variables,
 * the tests set them and confirm that the text is written straight away, leaving no bindings
 * pending. Each test builds its own binding, so nothing is shared between tests.
 */
package app.layout.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.appx.core.model.ExamSpecialModel;
import com.google.gson.Gson;
import com.life.timecourses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data bindings of issue 20, each built from its inflated layout. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    static View inflate(int layout) {
        // Wraps the application in the app theme so that themed attributes in the layouts resolve;
        // the null parent inflates the layout without attaching it anywhere.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void examSpecialItemShowsItsModel() {
        ViewGroup root = (ViewGroup) inflate(R.layout.exam_special_item);
        ExamSpecialItemBindingImpl binding = new ExamSpecialItemBindingImpl(null, root);
        // The constructor tags the root view with the binding under the dataBinding id, and the
        // tag is the very object the constructor returned.
        assertSame(binding, root.getTag(R.id.dataBinding));
        assertSame(root.findViewById(R.id.mcv_1), binding.cardView);
        assertSame(root.findViewById(R.id.iv_special_banner), binding.banner);
        assertSame(root.findViewById(R.id.play_button), binding.playButton);
        // The title view is matched by its position as the root's second child, not by an id
        // lookup, and it starts out empty before any model is set.
        assertSame(root.getChildAt(1), binding.titleText);
        assertEquals("", text(binding.titleText));

        // Gson's fromJson reads this lenient JSON, with unquoted names and single-quoted strings,
        // into the model.
        binding.setExamModel(new Gson().fromJson(
                "{title:'Mock test live',views:'1.2k views',dateAndTime:'12 May, 10:00'}", ExamSpecialModel.class));
        assertEquals("Mock test live", text(binding.titleText));
        assertEquals("1.2k views", text(binding.viewsText));
        assertEquals("12 May, 10:00", text(binding.dateText));
        assertSame(root.getChildAt(3), binding.dateText);

        // A null model blanks all three texts rather than keeping the previous values, and the
        // update is applied at once.
        binding.setExamModel(null);
        assertEquals("", text(binding.titleText) + text(binding.viewsText) + text(binding.dateText));
        assertEquals(false, binding.hasPendingBindings());
    }

    @Test
    public void progressItemShowsItsStatus() {
        View root = inflate(R.layout.progress_item);
        ProgressItemBindingImpl binding = new ProgressItemBindingImpl(null, root);
        assertSame(root.findViewById(R.id.btn_download), binding.downloadButton);
        assertSame(root.findViewById(R.id.progress_bar), binding.progressBar);
        // The status view carries no tag before a value is set.
        assertEquals(null, binding.statusText.getTag());

        // Setting the status both writes the view's text and keeps the value in the statusValue
        // field.
        binding.setStatusText("Downloading 40%");
        assertEquals("Downloading 40%", text(binding.statusText));
        assertEquals("Downloading 40%", binding.statusValue);
        assertEquals(false, binding.hasPendingBindings());
    }

    @Test
    public void courseItemHoldsItsSixViews() {
        View root = inflate(R.layout.item_course);
        ItemCourseBindingImpl binding = new ItemCourseBindingImpl(null, root);
        assertSame(binding, root.getTag(R.id.dataBinding));
        assertSame(root.findViewById(R.id.btn_download), binding.downloadButton);
        assertSame(root.findViewById(R.id.btn_view_course), binding.viewCourseButton);
        assertSame(root.findViewById(R.id.btn_view_invoice), binding.viewInvoiceButton);
        assertSame(root.findViewById(R.id.iv_item_logo), binding.logoImage);
        assertSame(root.findViewById(R.id.tv_item_desc), binding.descriptionText);
        assertSame(root.findViewById(R.id.tv_item_name), binding.nameText);
        // This binding has no variable to set here, so the test checks only its six view
        // references and the tag.
        assertEquals(false, binding.hasPendingBindings());
    }
}
