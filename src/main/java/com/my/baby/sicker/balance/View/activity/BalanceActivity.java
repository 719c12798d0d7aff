/*
 * Wallet home screen that shows the account balance from the application's user model and routes
 * taps to the withdraw screen, the bank card list and the income and outlay lists. The right
 * header button opens an identity card dialog, and onOperationSuccess is passed in as its callback
 * so that a toast is shown. Each destination is opened through its own static launch or start
 * method.
 */
package com.my.baby.sicker.balance.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.identity.BalanceType;
import com.my.baby.sicker.balance.identity.IdentityCardDialog;
import com.my.baby.sicker.core.BabyApplication;

public class BalanceActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;

    private ImageButton rightButton;

    private TextView titleView;

    private TextView balanceView;

    private LinearLayout incomeLayout;

    private LinearLayout outlayLayout;

    private LinearLayout bankCardLayout;

    private LinearLayout withdrawLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_actiivty_home);

        initViews();

        bindListeners();

        showBalance();
    }

    private void showBalance() {
        titleView.setText("余额");
        // The empty-string prefix makes the concatenation work whatever type getAccountMoney
        // returns. The value is shown as received, decimals included, followed by the currency
        // unit.
        balanceView.setText(""+ BabyApplication.getUserModel().getAccountMoney() + "元");
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        balanceView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        outlayLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        rightButton = (ImageButton) findViewById(R.id.btnRight);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.card);
        titleView = (TextView) findViewById(R.id.tvTopTitle);
        balanceView = (TextView) findViewById(R.id.tv_moneyQuantity);
        incomeLayout = (LinearLayout) findViewById(R.id.ll_income);
        outlayLayout = (LinearLayout) findViewById(R.id.ll_outlay);
        bankCardLayout = (LinearLayout) findViewById(R.id.ll_bankCard);
        withdrawLayout = (LinearLayout) findViewById(R.id.ll_withdrawDeposit);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnLeft :
                finish();
                break;

            case R.id.btnRight :
                // Despite its name, loadBalance fetches nothing; it only opens the identity card
                // dialog.
                loadBalance();
                break;

            case R.id.ll_withdrawDeposit :
                // Withdrawal goes through IncomeMoneyActivity and then BalanceSuccessActicity,
                // whose closeFlow finishes both IncomeMoneyActivity and this activity.
                IncomeMoneyActivity.launch(this);
                break;

            case R.id.ll_bankCard :
                // the Context overload opens the list without waiting for a result
                OptionBankCardActivity.launch((Context) this);
                break;

            case R.id.ll_income :
                // INCOME and OUTLAY are the two cases that WalletIncomeHolder tells apart when it
                // fills a row.
                OrderDetailedActivity.start(this, BalanceType.INCOME);
                break;

            case R.id.ll_outlay :
                OrderDetailedActivity.start(this, BalanceType.OUTLAY);
                break;
        }
    }

    final void onOperationSuccess(Object result) {
        showToast("操作成功");
    }

    private void loadBalance() {

        // onOperationSuccess is handed to show2 as its callback. The argument it receives is
        // ignored, and only a toast is shown.
        IdentityCardDialog.getInstance().show2(this, this::onOperationSuccess);
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, BalanceActivity.class);
        context.startActivity(intent);
    }

}
