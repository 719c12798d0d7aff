/*
 * Confirmation screen shown after a payment. The back button and the back key both go through the
 * overridden finish. finish closes the MinuteAnswer, doctor library, Questions and ToutingDetails
 * activities still on the ActivityStack, opens MyFenDaActivity, and then closes this screen.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrevia.frame.manager.ActivityStack;
import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;

public class ZhiFuChengGongActivity extends BaseActivity {
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifuchengon);
        backButton = (ImageButton) findViewById(R.id.success);
        ((TextView) findViewById(R.id.tvTopTitle)).setText("支付成功");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key is consumed, so holding the key does not call
        // finish repeatedly. Other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ZhiFuChengGongActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs for the back button and the back key alike. Any caller of finish, not only these two,
     * also launches MyFenDaActivity before this activity closes.
     */
    @Override
    public void finish() {
        ActivityStack.finishActivity(MinuteAnswerActivity.class);
        ActivityStack.finishActivity(MinuteAnswerDoctorLibraryActivity.class);
        ActivityStack.finishActivity(QuestionsActivity.class);
        ActivityStack.finishActivity(ToutingDetailsActivity.class);
        MyFenDaActivity.start(this);
        super.finish();
    }
}
