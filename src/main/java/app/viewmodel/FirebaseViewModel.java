package app.viewmodel;

import android.app.Application;

public class FirebaseViewModel extends BaseViewModel2 {
    public        uc.d_2 database;
    public        uc.p_2 listener;
    public final  String selectedStack;

    public FirebaseViewModel(Application application) {
        super(application);
        database = uc.g_2.a(
            "https://sample-database.example/")
            .b();
        // Read once at construction, so later changes to SELECTED_STACK are not seen.
        selectedStack = prefs.getString("SELECTED_STACK", "");

    }
}
