/*
 * Last screen of the withdrawal flow, opened by IncomeMoneyActivity once a withdraw request
 * succeeds. The back button, the OK button and the system back key all go to closeFlow. closeFlow
 * finishes the withdraw and balance screens as well as this one, so the user lands on whatever was
 * below the balance screen.
 */
package com.my.baby.sicker.balance.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrevia.frame.manager.ActivityStack;
import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;

public class BalanceSuccessActicity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;

    private TextView titleView;

    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_activity_successs);

        initViews();

        bindListeners();

        showSuccessTitle();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvTopTitle);
        backButton = (ImageButton) findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        okButton = (Button) findViewById(R.id.ok);
    }

    private void showSuccessTitle() {
        titleView.setText("提现申请成功");
    }

    @Override
    public void onClick(View v) {
        if(v == backButton) {
            closeFlow();
        }else if(v == okButton) {
            closeFlow();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would finish only this screen and leave the
        // withdraw form on top.
        closeFlow();
    }

    public void closeFlow() {
        // The earlier screens are finished before this one so that they do not reappear when this
        // activity leaves the stack.
        ActivityStack.finishActivity(IncomeMoneyActivity.class);
        ActivityStack.finishActivity(BalanceActivity.class);

        finish();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, BalanceSuccessActicity.class);
        context.startActivity(intent);
    }
}
