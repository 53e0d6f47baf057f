package listener;

import app.view.BaseView;

/** The EMI request screen (EmiActivity), told of errors through BaseView. */
public interface EmiView extends BaseView {
}
