/*
 * Calls PurchaseViewModel.loadStudyMaterial directly as signed-in user 1, with a StudyView that
 * collects the items shown or sets an empty flag. await polls until either callback has fired, for
 * at most 150 passes of 20 ms, running the main looper so responses reach the view. The tests then
 * check the items and the STUDY_MATERIAL_<type> preference the view model writes as its cache.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.appx.core.model.StudyModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.view.StudyView;

/** E4 PurchaseViewModel.loadStudyMaterial: the list of a type from the server, cached per type. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialTest {
    final List<StudyModel> shown = new ArrayList<>();
    /**
     * Set by showStudyEmpty. Either this flag or a non-empty shown list stops await.
     */
    final boolean[] empty = {false};
    final StudyView view = new StudyView() {
        public void showStudyItems(List<StudyModel> list) { shown.addAll(list); }
        public void showStudyEmpty() { empty[0] = true; }
        public void showLoading() { }
        public void hideLoading() { }
        public void showNetworkError() { }
        public void showErrorMessage(String message) { }
        public void showEmptyView() { }
        public void showToast(String message) { }
        public void showDialog(String title, String message, int type) { }
        public void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice) { }
    };
    PurchaseViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        TestApi.signIn("1");
        // The view model is built directly on the application, not through ViewModelProvider, so
        // each test gets a new instance.
        viewModel = new PurchaseViewModel((android.app.Application) Appx.context);
    }

    void await() throws InterruptedException {
        for (int i = 0; i < 150 && shown.isEmpty() && !empty[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTypesMaterialIsShownAndCached() throws Exception {
        viewModel.loadStudyMaterial("1", view);
        await();
        // Type 1 yields two items: the first is not purchased, the second is free. The cached JSON
        // for type 1 contains the first item's file name.
        assertEquals(2, shown.size());
        assertEquals("SSC maths formula book", shown.get(0).getTitle());
        assertEquals("0", shown.get(0).getPurchasedStatus());
        assertEquals("1", shown.get(1).getFreeStatus());
        assertFalse(viewModel.isStudyMaterial1Empty());
        assertTrue(viewModel.preferences.getString("STUDY_MATERIAL_1", "").contains("formula.pdf"));
    }

    @Test
    public void aTypeWithoutMaterialShowsEmptyAndCachesAnEmptyList() throws Exception {
        // Type 7 has no material, so showStudyEmpty fires and "[]" is cached. A missing key would
        // return the null default and fail the check.
        viewModel.loadStudyMaterial("7", view);
        await();
        assertTrue(empty[0]);
        assertEquals("[]", viewModel.preferences.getString("STUDY_MATERIAL_7", null));
    }
}
