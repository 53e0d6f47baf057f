/*
 * The help screen shows three fixed contact cards, the FAQ list and a hidden issue form. FAQs of
 * type "0" are requested at creation, and FaqCallback delivers them to showFaqs, which fills
 * faqAdapter. The form appears on Raise issue. submit shows the progress dialog, then sends the
 * form through sessionViewModel with a SubmitHelpCallback. Views caches the form widgets once the
 * layout is set.
 */
package app.testseries;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.ContentActivity;
import com.appx.core.activity.MyHelpActivity;
import com.appx.core.model.FAQDataModel;
import com.appx.core.model.SocialHelpModel;
import com.appx.core.model.SocialTypes;
import com.life.timecourses.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.download.RowsAdapter;
import app.download.SocialHelpAdapter;
import app.utils.SessionManager;
import app.view.FaqView;
import app.view.HelpView;
import app.viewmodel.FaqCallback;
import app.viewmodel.GeneralViewModel;
import app.viewmodel.SessionViewModel;
import app.viewmodel.SubmitHelpCallback;

/** Help: contact cards, the FAQs (FaqCallback) and the issue form (SubmitHelpCallback). */
public class HelpActivity extends ContentActivity implements HelpView, FaqView {
    public ProgressDialog progressDialog;
    public Views binding;
    /**
     * Sent as is with every issue; it stays empty unless something sets it.
     */
    public String imagePath = "";
    /**
     * Rows show question and answer, and the null handler leaves them untappable.
     */
    public RowsAdapter<FAQDataModel> faqAdapter = new RowsAdapter<>(f -> new String[]{f.getQuestion(), f.getAnswer()}, null);
    public SessionViewModel sessionViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must follow setContentView, or every lookup in Views would return null.
        binding = new Views(getWindow().getDecorView());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        sessionViewModel = new ViewModelProvider(this).get(SessionViewModel.class);
        RecyclerView social = findViewById(R.id.social_list);
        social.setLayoutManager(new LinearLayoutManager(this));
        social.setAdapter(new SocialHelpAdapter(Arrays.asList(
                new SocialHelpModel(SocialTypes.EMAIL, getString(R.string.help_contact_email)),
                new SocialHelpModel(SocialTypes.PHONE, getString(R.string.help_contact_phone)),
                new SocialHelpModel(SocialTypes.WEBSITE, getString(R.string.help_contact_site)))));
        RecyclerView faqs = findViewById(R.id.faq_list);
        faqs.setLayoutManager(new LinearLayoutManager(this));
        faqs.setAdapter(faqAdapter);
        // The form stays hidden until this tap; submit itself does not check that it was opened.
        findViewById(R.id.raise_issue).setOnClickListener(v -> binding.formLayout.setVisibility(View.VISIBLE));
        findViewById(R.id.my_issues).setOnClickListener(v -> startActivity(new Intent(this, MyHelpActivity.class)));
        findViewById(R.id.submit_issue).setOnClickListener(v -> submit());
        GeneralViewModel general = new ViewModelProvider(this).get(GeneralViewModel.class);
        HashMap<String, String> params = new HashMap<>();
        // The FAQ request carries type "0".
        params.put("type", "0");
        general.api.getFAQ(params).enqueue(new FaqCallback(this, true, general));
    }

    /** Sends the form: category as the reason, subject and description as the issue. */
    public void submit() {
        // Shown before the request is queued, so it covers the whole round trip.
        progressDialog.show();
        String subject = ((EditText) binding.subjectEdit).getText().toString();
        String message = ((EditText) binding.messageEdit).getText().toString();
        // The fields are sent without validation. The spinner's item goes through String.valueOf,
        // so no selection sends "null", and the phone comes from the stored session rather than
        // the form.
        sessionViewModel.api.getHelpResponse(((EditText) binding.emailEdit).getText().toString(),
                String.valueOf(((Spinner) binding.categorySpinner).getSelectedItem()),
                new SessionManager(this).getPhone(), subject.isEmpty() ? message : message.isEmpty() ? "" : subject + ": " + message,
                ((EditText) binding.nameEdit).getText().toString(), imagePath)
                .enqueue(new SubmitHelpCallback(sessionViewModel, this));
    }

    @Override
    public void showFaqs(List<FAQDataModel> list) {
        faqAdapter.show(list);
    }

    /**
     * Fields are typed View and cast at their use, so a layout widget of another type throws
     * ClassCastException in submit.
     */
    public static final class Views {
        public final View subjectEdit, nameEdit, messageEdit, emailEdit, categorySpinner, formLayout, imageView;

        Views(View root) {
            subjectEdit = root.findViewById(R.id.subject_edit);
            nameEdit = root.findViewById(R.id.name_edit);
            messageEdit = root.findViewById(R.id.message_edit);
            emailEdit = root.findViewById(R.id.email_edit);
            categorySpinner = root.findViewById(R.id.category_spinner);
            formLayout = root.findViewById(R.id.form_layout);
            imageView = root.findViewById(R.id.help_image);
        }
    }
}
