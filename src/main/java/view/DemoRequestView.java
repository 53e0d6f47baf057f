package view;

import app.view.BaseView;

/** A screen that requests a demo (TestSeriesActivity), told of errors through BaseView. */
public interface DemoRequestView extends BaseView {
}
