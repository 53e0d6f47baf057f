/*
 * Gson type token subclass capturing a list of TestSectionServerModel, for parsing JSON arrays of
 * test sections.
 */
package app.viewmodel;

import com.appx.core.model.TestSectionServerModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TestSectionListType extends TypeToken<List<TestSectionServerModel>> {
    public TestSectionListType(TestViewModel testViewModel) {
    }
}
