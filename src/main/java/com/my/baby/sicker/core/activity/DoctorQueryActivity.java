package com.my.baby.sicker.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;

public class DoctorQueryActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton leftButton;
    private TextView titleText;
    private Button cancelButton;
    private EditText queryInput;
    // "1" searches doctors, "2" searches experts
    private static String queryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    private void initViews() {
        queryInput = (EditText) findViewById(R.id.query_et);
        cancelButton = (Button) findViewById(R.id.cance_btn);
        leftButton = (ImageButton) findViewById(R.id.btnLeft);
        leftButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.tvTopTitle);
        // queryType is set through start(), which also puts it in the intent for a screen recreated
        // in a new process. Any value other than "1" or "2" keeps the layout's own hint and title.
        if (queryType == null)
        {
            queryType = getIntent().getStringExtra("queryType");
        }
        if ( queryType.equals("1"))
        {
            queryInput.setHint("请输入医生姓名");
            titleText.setText("找医生");
        }
        else if (queryType.equals("2"))
        {
            queryInput.setHint("请输入专家姓名");
            titleText.setText("找专家提问");
        }
    }
    @Override
    public void onClick(View v) {
        if (v == cancelButton)
        {
            Intent intent = getIntent();
            intent.putExtra("keyWord",queryInput.getText().toString());
            // Result code 9090, not RESULT_OK, tells the caller that "keyWord" holds the typed
            // text, which may be empty.
            setResult(9090,intent);
            finish();
        }
        if (v == leftButton)
        {
            finish();
        }
    }

    public  static void start(Activity context, int requestCode,String title)
    {
        Intent intent = new Intent(context,DoctorQueryActivity.class);
        // This is stored in a static field, so every instance sees the last value passed; the intent
        // also carries it so a recreated screen can restore it.
        queryType = title;
        intent.putExtra("queryType", title);
        context.startActivityForResult(intent,requestCode);
    }
}
