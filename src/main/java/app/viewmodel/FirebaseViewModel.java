package app.viewmodel;

import android.app.Application;
import com.google.firebase.database.*;

public class FirebaseViewModel extends BaseViewModel2 {
    public        DatabaseReference database;
    public        ValueEventListener listener;
    public final  String selectedStack;

    public FirebaseViewModel(Application application) {
        super(application);
        database = FirebaseDatabase.getInstance(
            "https://sample-database.example/")
            .getReference();
        // Read once at construction, so later changes to SELECTED_STACK are not seen.
        selectedStack = prefs.getString("SELECTED_STACK", "");

    }
}
