/*
 * Screen where the user enters a bank card's bank, holder name, card number and opening branch,
 * and sends them through WalletRepository.addCard. submit checks the fields in that order and
 * stops with a toast at the first empty or bad one. Only when every check passes does
 * requestAddCard run, and the submitting flag makes a second tap send nothing while a request is
 * pending. Success closes the screen. Failure keeps it open with the typed values, so the user can
 * try again.
 */
package com.my.baby.sicker.balance.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.Model.wallet.WalletRepository;
import com.my.baby.sicker.balance.textwatch.CardNumberTextWatcher;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;

    private TextView titleView;

    private EditText typeInput;

    private EditText nameInput;

    private EditText numberInput;

    private EditText bankAddressInput;

    private Button confirmButton;

    /**
     * Set just before the add request is subscribed and cleared in both the success and failure
     * callbacks. While it is true, requestAddCard returns at once.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_actiivty_add_bank_card);

        initViews();

        bindListeners();

        setTitleText();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.tvTopTitle);
        typeInput = (EditText) findViewById(R.id.et_type);
        nameInput = (EditText) findViewById(R.id.et_name);
        numberInput = (EditText) findViewById(R.id.et_number);
        bankAddressInput = (EditText) findViewById(R.id.et_bankAddress);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // submit strips spaces from this field before checking it, so no spacing shown while
        // typing reaches the request.
        numberInput.addTextChangedListener(new CardNumberTextWatcher(numberInput));
    }

    private void setTitleText() {
        titleView.setText("添加银行卡");
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnLeft :
                finish();
                break;

            case R.id.btn_confirm :
                submit();
                break;
        }
    }

    private void submit() {
        String type = typeInput.getText().toString().trim();

        if(TextUtils.isEmpty(type)) {
            Toast.makeText(this, "请输入所属银行", Toast.LENGTH_SHORT).show();
            return;
        }

        String name = nameInput.getText().toString().trim();

        if(TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        String number = numberInput.getText().toString().trim();
        // Removes every space, so "6222 0000 1111 2222" becomes 16 characters and passes the
        // length check below.
        number = number.replaceAll(" ", "");

        if(TextUtils.isEmpty(number)) {
            Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show();
            return;
        }

        // At least 16 characters are required once spaces are removed: 15 characters is rejected
        // and 16 passes.
        if(number.length() <= 15) {
            Toast.makeText(this, "请输入正确的卡号", Toast.LENGTH_SHORT).show();
            return;
        }

        String bankAddress = bankAddressInput.getText().toString().trim();

        if(TextUtils.isEmpty(bankAddress)) {
            Toast.makeText(this, "请输入开户行", Toast.LENGTH_SHORT).show();
            return;
        }

        requestAddCard(type, name, number, bankAddress);
    }

    private void requestAddCard(String type, String name, String number, String bankAddress) {
        if(submitting)return;

        submitting = true;

        WalletRepository.getInstance().addCard(this, type, name, number, bankAddress)
                .subscribe(this::onAddSuccess, this::onAddFailure);
    }

    /**
     * Clears the flag first, then finishes, which returns the user to the screen that launched
     * this one.
     */
    final void onAddSuccess(Object result) {
        submitting = false;

        showToast("添加成功");
        finish();
    }

    private void onAddFailure(Object result) {
        submitting = false;

        showToast("添加失败");
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        context.startActivity(intent);
    }
}
