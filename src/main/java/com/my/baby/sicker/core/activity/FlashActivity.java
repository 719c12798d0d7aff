/*
 * Splash screen that starts the location service and, two seconds later, opens the next screen and
 * finishes itself. While it waits, onCreate does several one-off tasks. It starts the crash-log
 * upload service when a crash log path is stored. If the chat SDK reports a login, it restores the
 * saved user from the local database and marks the app logged in. It also uploads the device
 * number unless the preferences mark that as done.
 */
package com.my.baby.sicker.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.service.UploadCrashLogService;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.service.LocationService;
import com.my.baby.sicker.hx.applib.helper.ChatSdkHelper;
import com.my.baby.sicker.hx.db.UserDao;

import org.apache.commons.lang.StringUtils;

public class FlashActivity extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);

        startService(new Intent(this, LocationService.class));

        // The handler is bound to the main thread, so openNextScreen runs there; onDestroy cancels
        // it if the screen goes away first.
        handler.postDelayed(() -> openNextScreen(), 2000);

        if (StringUtils.isNotBlank(BabyApplication.getPreferences().getString("crashLogPaht", ""))) {
            UploadCrashLogService.start(this, "Anroid患者端", "http://www.clinic.example/OscInterface", "baby");
        }

        if (ChatSdkHelper.getInstance().isLoggedIn2()) {
            UserDao dao = new UserDao(this);
            BabyApplication.saveUser(dao.loadLoginUser());

            BabyApplication.setLoggedIn(this, true);
            // The doctor query needs the user model, so it runs only when the restored user is
            // present; subscribe() with no handlers just fires the request.
            if (BabyApplication.getUserModel() != null) {
                UserApi.getInstance().queryDoctorByUser(this).subscribe();
            }

        }
        if (!BabyApplication.getPreferences().getBoolean("uploadDeviceNumber", false)) {
            RequestModel.getInstance().uploadDeviceNumber(this);
        }
    }

    final void openNextScreen() {
        // GuidePageActivity writes "openGuide" as true when its enter button is tapped, so the
        // guide keeps appearing until then.
        if (BabyApplication.getPreferences().getBoolean("openGuide", false)) {
            MainActivity.start(FlashActivity.this);
        } else {
            GuidePageActivity.start(FlashActivity.this);
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including the delayed openNextScreen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
