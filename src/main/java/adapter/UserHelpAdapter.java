/*
 * Lists the user's help tickets as rows of issue text and status, filled once from the
 * constructor's list.
 */
package adapter;

import com.appx.core.model.UserHelpDataModel;

import java.util.List;

import app.download.RowsAdapter;

/** The user's help tickets: the issue and its status. */
public class UserHelpAdapter extends RowsAdapter<UserHelpDataModel> {
    public UserHelpAdapter(List<UserHelpDataModel> data) {
        // No row binder is passed, so nothing here sets a click on the rows.
        super(h -> new String[]{h.getIssue(), h.getStatus()}, null);
        show(data);
    }
}
