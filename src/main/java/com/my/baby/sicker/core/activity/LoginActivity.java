/*
 * Login screen whose presenter does the actual sign-in: login(View) hands it the typed username
 * and password. The top-left button and the back key both lead to MainActivity, closing other
 * activities. The register link and resetPassword open RegisterActivity and then close this
 * screen. When started through startWithUserName, the username field is filled in.
 */
package com.my.baby.sicker.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.manager.ActivityStack;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.presenter.LoginPresenter;
import com.my.baby.sicker.core.presenter.MainPresenter;

@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BaseActivity<LoginPresenter, Object> implements View.OnClickListener {
    private ImageButton leftButton;
    private TextView registerText;
    private TextView titleText;

    private EditText usernameInput;
    private EditText passwordInput;

    public static boolean loginEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();

        bindClickListeners();
        bindTextWatcher();

        // The "register" flag is set only by startWithUserName, so a plain start() leaves the
        // field empty.
        if (getIntent().getBooleanExtra("register", false)) {
            String name = getIntent().getStringExtra("userName");
            usernameInput.setText(name);
        }
    }

    private void bindTextWatcher() {
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the username clears the password. The watcher is bound before the
                // prefill, so the prefill also clears the password.
                passwordInput.setText(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvTopTitle);
        titleText.setText(R.string.baby_doctor_login_login);

        leftButton = (ImageButton) findViewById(R.id.btnLeft);
        leftButton.setVisibility(View.VISIBLE);

        registerText = (TextView) findViewById(R.id.textRight);
        registerText.setText(R.string.baby_doctor_login_register);
        registerText.setVisibility(View.VISIBLE);

        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
    }

    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            goToMain();
        } else if (v == registerText) {
            register(v);
        }
    }

    public void login(View view) {
        getPresenter().login(usernameInput.getText().toString(), passwordInput.getText().toString());
    }

    public void goToMain() {
        // Other activities are finished first and firstLaunch is set before MainActivity starts,
        // so the new main screen is the only one left.
        ActivityStack.finishOthers(this);
        MainPresenter.firstLaunch = true;
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        goToMain();
        super.onBackPressed();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startWithUserName(Context context,String userName) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("userName",userName);
        intent.putExtra("register",true);
        context.startActivity(intent);
    }
    public void register(View view) {
        // The boolean picks the RegisterActivity mode: true here for registering, false in
        // resetPassword for a password reset.
        RegisterActivity.start(this, true);
        finish();
    }

    public void resetPassword(View view) {
        RegisterActivity.start(this, false);
        finish();
    }
}
