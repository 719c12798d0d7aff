/*
 * Shows the privacy and disclaimer text from its layout, sets the title bar text, and finishes
 * when the title bar's back button is tapped.
 */
package com.my.baby.sicker.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;

/**
 * 隐私与免责声明
 */

public class PrivacyDisclaimerActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;

    private ImageButton leftButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_and_disclaimer);

        initTitle();

        setListeners();
    }

    private void initTitle(){
        titleText = (TextView) findViewById(R.id.tvTopTitle);
        titleText.setText("隐私与免责声明");

        leftButton = (ImageButton) findViewById(R.id.btnLeft);
        leftButton.setVisibility(View.VISIBLE);
    }

    private void setListeners(){
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // leftButton is the only view registered with this listener, and it is matched by
        // identity.
        if (v == leftButton){
            this.finish();
        }
    }

}
