/*
 * Extends BaseView with a fetch2 Download callback and three int callbacks for a status code, a
 * tab position and a selected position.
 */
package app.view;

import com.tonyodev.fetch2.Download;

public interface ItemActionView extends BaseView {
    void showDownloadItem(Download download);

    void showStatusCode(int status);

    void showTabPosition(int position);

    void setSelectedPosition(int position);
}
