package app.view;

import download.DownloadListener;

/**
 * The int arguments have no range rule at this type level.
 */
public interface ItemActionView extends BaseView {
    void showDownloadItem(DownloadListener downloadListener);

    void showStatusCode(int status);

    void showTabPosition(int position);

    void setSelectedPosition(int position);
}
