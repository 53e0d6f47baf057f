/*
 * Gives Gson the generic List<TestSectionServerModel> type, which a plain class literal cannot
 * express.
 */
package app.viewmodel;

import com.appx.core.model.TestSectionServerModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class TestSectionTypeToken2 extends TypeToken<List<TestSectionServerModel>> {
    public TestSectionTypeToken2(TestViewModel testViewModel) {
    }
}
