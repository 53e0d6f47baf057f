/*
 * Asks for an EMI plan for one item. The name, email and phone fields start from the session and
 * can be edited. On submit, the item id, item type and the three field values go to
 * cartViewModel.requestEmi with this activity as the EmiView.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.life.timecourses.R;

import app.listeners.MainPaymentActivity;
import listener.EmiView;

/** Requests an EMI plan for an item (extras itemid, itemtype, title); EmiRequestCallback shows the outcome. */
public class EmiActivity extends MainPaymentActivity implements EmiView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi);
        ((TextView) findViewById(R.id.emi_title)).setText(getIntent().getStringExtra("title"));
        EditText name = findViewById(R.id.emi_name), email = findViewById(R.id.emi_email), phone = findViewById(R.id.emi_phone);
        // Prefilled from the session; the user can edit the fields before sending.
        name.setText(userSession.getName());
        email.setText(userSession.getEmail());
        phone.setText(userSession.getPhone());
        // The fields are read when the button is tapped, not when the screen opens. A missing
        // itemid is sent as "0" and a missing itemtype as "1".
        findViewById(R.id.emi_submit).setOnClickListener(v -> cartViewModel.requestEmi(this,
                String.valueOf(getIntent().getIntExtra("itemid", 0)), String.valueOf(getIntent().getIntExtra("itemtype", 1)),
                email.getText().toString(), phone.getText().toString(), name.getText().toString()));
    }
}
