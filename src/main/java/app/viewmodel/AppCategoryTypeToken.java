/*
 * Captures the generic type List<AppCategoryDataModel> for Gson parsing; the constructor ignores
 * its argument.
 */
package app.viewmodel;

import com.appx.core.model.AppCategoryDataModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class AppCategoryTypeToken extends TypeToken<List<AppCategoryDataModel>> {
    public AppCategoryTypeToken(HomeViewModel viewModel) {
    }
}
