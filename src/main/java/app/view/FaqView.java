/*
 * Extends BaseView with one callback that receives a list of FAQDataModel entries.
 */
package app.view;

import com.appx.core.model.FAQDataModel;

import java.util.List;

public interface FaqView extends BaseView {
    void showFaqs(List<FAQDataModel> list);
}
