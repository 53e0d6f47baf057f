/*
 * Robolectric tests that open the study-material list from the home screen and check the first
 * row's title, its status text and which of the buy and open buttons is shown. Each test sets up
 * the buyer before opening the screen, because firstRow builds a fresh activity on every call.
 */
package app.download;

import static com.appx.core.activity.CoursesSupport.row;
import static com.appx.core.activity.CoursesSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.appx.core.TestApi;
import com.appx.core.activity.CoursesSupport;
import com.appx.core.activity.StudyMaterialActivity;
import com.appx.core.model.PurchaseType;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E4 study material rows (StudyMaterialHandler on StudyMaterialActivity): Open for free or bought, else Buy and the price. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialHandlerTest {
    @Before
    public void setUp() throws Exception {
        CoursesSupport.start();
    }

    static View firstRow() throws InterruptedException {
        StudyMaterialActivity screen = TestApi.fromHome(StudyMaterialActivity.class, R.id.home_more_study); // type "2"
        return row(screen.list, 0);
    }

    @Test
    public void materialForSaleShowsItsPriceAndBuy() throws Exception {
        TestApi.signIn("1");
        View row = firstRow();
        assertEquals("Banking awareness capsule", text(row, R.id.study_title));
        // A user who has not bought the material sees its price, with the rupee sign, in place of
        // a status.
        assertEquals("₹99", text(row, R.id.study_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.study_buy).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.study_open).getVisibility());
    }

    @Test
    public void boughtMaterialShowsAsBoughtAndOpens() throws Exception {
        // A new user is given a purchase of study-material item 3, which the test expects to be
        // the first row; that row then reads Purchased instead of a price and offers open instead
        // of buy.
        CoursesSupport.buy(CoursesSupport.newUser(), PurchaseType.StudyMaterial.getKey(), 3);
        View row = firstRow();
        assertEquals("Purchased", text(row, R.id.study_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.study_open).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.study_buy).getVisibility());
    }
}
