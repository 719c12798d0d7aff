/*
 * Withdrawal form: the user picks a card through OptionBankCardActivity, enters an amount and
 * confirms it in a dialog, and the request then goes to WalletRepository.transferMoney. The chosen
 * card arrives in onActivityResult and is kept in selectedCard. checkAndWithdraw requires that
 * card before it checks the amount against the balance in the application's user model. Only the
 * dialog's OK button leads to requestWithdraw, and on success BalanceSuccessActicity opens.
 */
package com.my.baby.sicker.balance.View.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.Model.model.UserBankCardInfo;
import com.my.baby.sicker.balance.Model.wallet.WalletRepository;
import com.my.baby.sicker.balance.textwatch.DecimalTextWatcher;
import com.my.baby.sicker.core.BabyApplication;

public class IncomeMoneyActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;

    private TextView titleView;

    private TextView bankNameView;

    private TextView lastNumberView;

    private EditText moneyInput;

    private TextView maxMoneyView;

    private Button confirmButton;

    private TextView allExtractView;

    private TextView showOptionView;

    /**
     * Null until the picker returns a card, and checkAndWithdraw stops while it is null. The
     * dialog and the request read its bank, last four digits and id.
     */
    private UserBankCardInfo selectedCard;

    private LinearLayout showCardLayout;

    private LinearLayout optionCardLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_activity_income_money);

        initViews();

        bindListeners();

        showMaxMoney();

    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.tvTopTitle);
        bankNameView = (TextView) findViewById(R.id.tv_bank);
        lastNumberView = (TextView) findViewById(R.id.tv_lastNumber);
        moneyInput = (EditText) findViewById(R.id.tv_putMoneyNumber);
        maxMoneyView = (TextView) findViewById(R.id.tv_maxMoneyNumber);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        allExtractView = (TextView) findViewById(R.id.tv_AllExtract);
        showOptionView = (TextView) findViewById(R.id.tv_showOptionBankCard);
        showCardLayout = (LinearLayout) findViewById(R.id.ll_showBankCard);
        optionCardLayout = (LinearLayout) findViewById(R.id.ll_OptionBankCard);

    }

    private void showMaxMoney() {
        titleView.setText("提现");
        // The (int) cast drops the fraction, so a balance of "120.75" shows as 120 here, while
        // checkAndWithdraw compares against the full 120.75.
        maxMoneyView.setText("可提现金额" + (int)Double.parseDouble(BabyApplication.getUserModel().getAccountMoney()) + "元");
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        moneyInput.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        allExtractView.setOnClickListener(this);
        optionCardLayout.setOnClickListener(this);

        moneyInput.addTextChangedListener(new DecimalTextWatcher(moneyInput));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnLeft :
                finish();
                break;

            case R.id.btn_confirm :
                checkAndWithdraw();
                break;

            case R.id.ll_OptionBankCard:
                OptionBankCardActivity.launchForResult(this);
                break;
            case R.id.tv_AllExtract:
                // Fills in the whole balance cut to an integer, so a balance of "120.75" puts
                // "120" in the field. That value is never above the balance, so it passes the
                // range check whenever it is at least 1.
                moneyInput.setText("" + (int) Double.parseDouble(BabyApplication.getUserModel().getAccountMoney()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The choice is taken from the returned Intent alone. When a card extra is present it
        // updates the view. A null Intent shows the no-card toast and keeps any card picked
        // earlier.
        if(data != null) {
            selectedCard = (UserBankCardInfo) data.getExtras().getSerializable("userBankCardInfo");

            if(selectedCard != null) {
                // Replaces the choose-a-card prompt with the card summary. Nothing in this class
                // shows the prompt again.
                showCardLayout.setVisibility(View.VISIBLE);
                showOptionView.setVisibility(View.GONE);

                showSelectedCard();
            }

        }else {
            Toast.makeText(this, "没有选择银行卡", Toast.LENGTH_SHORT).show();
        }
    }

    private void showSelectedCard() {
        bankNameView.setText(selectedCard.getBelongBank());
        lastNumberView.setText("尾号" + selectedCard.getCardNoLast4() + "储蓄卡");
    }

    private void checkAndWithdraw() {
        // The checks run in the order card, empty amount, range. The first failure shows a toast
        // and returns before the dialog opens.
        if(selectedCard == null) {
            Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
            return;
        }

        String money = moneyInput.getText().toString().trim();

        if(TextUtils.isEmpty(money)) {
            Toast.makeText(this, "请输入需要提现的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both sides are compared with their decimals. "0.5" is rejected, while "10.9"
        // is checked as 10.9. The valid range is 1 up to the full balance.
        double money_ = Double.parseDouble(money);
        if(money_ > Double.parseDouble(BabyApplication.getUserModel().getAccountMoney()) || money_ < 1) {
            Toast.makeText(this, "输入的提现金额有误", Toast.LENGTH_SHORT).show();
            return;
        }

        showConfirmDialog();
    }

    private void showConfirmDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View inflate = getLayoutInflater().inflate(R.layout.check_income_money_info, null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(inflate, 0, 0, 0, 0);
        // Taps outside the dialog no longer dismiss it. The close button dismisses it without
        // sending anything.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        final ImageButton close = (ImageButton) inflate.findViewById(R.id.close);
        final ImageButton ok = (ImageButton) inflate.findViewById(R.id.ok);
        final EditText type = (EditText) inflate.findViewById(R.id.et_type);
        final EditText cardNoLast4 = (EditText) inflate.findViewById(R.id.et_CardNoLast4);
        final EditText money = (EditText) inflate.findViewById(R.id.et_money);
        // These three fields only display the values being confirmed, and turning off touch-mode
        // focus keeps the user from editing them here.
        type.setFocusableInTouchMode(false);
        cardNoLast4.setFocusableInTouchMode(false);
        money.setFocusableInTouchMode(false);
        final String s = selectedCard.getBelongBank();
        final String s1 = selectedCard.getCardNoLast4();
        // The amount is read from the form when the dialog opens, and it is the same trimmed text
        // that requestWithdraw later sends.
        final String s2 = moneyInput.getText().toString().trim();
        type.setText(s);
        cardNoLast4.setText(s1);
        money.setText(s2);
        close.setOnClickListener(v -> dismissDialog(alertDialog, v));

        ok.setOnClickListener(v -> confirmWithdraw(alertDialog, v));
    }

    static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * The dialog is dismissed before the request is sent, so it is already gone while the request
     * runs.
     */
    final void confirmWithdraw(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();

        requestWithdraw();
    }

    public void requestWithdraw() {
        // The amount sent is the trimmed field text, decimals included. The range check above used
        // the same value.
        WalletRepository.getInstance().transferMoney(this, selectedCard.getId(), moneyInput.getText().toString().trim()).subscribe(this::onWithdrawSuccess);
    }

    /**
     * The result object is not read. This method only shows a toast and opens the success screen,
     * whose closeFlow later finishes this activity.
     */
    final void onWithdrawSuccess(Object object) {
        showToast("提现申请成功");

        BalanceSuccessActicity.launch(this);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, IncomeMoneyActivity.class);
        context.startActivity(intent);
    }
}
