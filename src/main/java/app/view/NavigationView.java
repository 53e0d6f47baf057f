/*
 * Extends BaseView with a list callback, its own loading callback and a boolean enable setter.
 */
package app.view;

import com.appx.core.model.NavigationLiveClassDataModel;

import java.util.List;

public interface NavigationView extends BaseView {
    void showNavigationLiveClasses(List<NavigationLiveClassDataModel> list);
    void showNavigationLoading();
    void setNavigationEnabled(boolean isLiveClass);
}
