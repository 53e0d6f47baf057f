package app.viewmodel;

import com.appx.core.model.AppCategoryDataModel;

import java.util.List;

/**
 * The constructor ignores its view model. The class only fixes the type argument
 * List<AppCategoryDataModel>.
 */
public class AppCategoryTypeToken extends oe.a_2<List<AppCategoryDataModel>> {
    public AppCategoryTypeToken(HomeViewModel viewModel) {
    }
}
