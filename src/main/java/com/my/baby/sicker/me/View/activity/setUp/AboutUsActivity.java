/*
 * Shows the about page: it fills in the title and the installed version name, routes taps on the
 * back button and the four rows, and asks the server for its current version when it opens. The
 * red point next to the upgrade row starts hidden and is shown only once the server's version
 * string differs from the installed one. initViews must run before checkVersion, because the
 * version callback writes to redPointImage, which initViews looks up.
 */
package com.my.baby.sicker.me.View.activity.setUp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.utils.DeviceUtil;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.Model.model.VersionModel;
import com.my.baby.sicker.core.activity.PrivacyDisclaimerActivity;
import com.my.baby.sicker.core.captcha.VersionChecker;

import org.apache.commons.lang.StringUtils;

/**
 * 关于我们的activity
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout funcIntroductionLayout, uploadLogLayout, privacyLayout, upgradeLayout;// 功能介绍、上传日志、隐私与免责、软件升级的layout
    private ImageButton backButton;// 返回按钮
    private TextView versionText, titleText;// 版本号和标题的textview
    private ImageView redPointImage;// 软件升级的小点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_aboutus);
        initViews();
        setListeners();
        checkVersion();
    }

    @SuppressLint("NewApi")
    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvTopTitle);
        titleText.setText("关于星禾健康");
        backButton = (ImageButton) findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        funcIntroductionLayout = (RelativeLayout) findViewById(R.id.funcintroduction);
        uploadLogLayout = (RelativeLayout) findViewById(R.id.Upload_the_log);
        privacyLayout = (RelativeLayout) findViewById(R.id.privacy_and_disclaimer);
        upgradeLayout = (RelativeLayout) findViewById(R.id.software_upgrading);
        versionText = (TextView) findViewById(R.id.version_date);
        // If the package lookup fails, the label keeps whatever text the layout gave it, and the
        // error goes to showError instead of ending the screen.
        try {
            // 设置当前的版本号
            versionText.setText(DeviceUtil.getVersionName(this));
        } catch (PackageManager.NameNotFoundException e) {
            showError(e);
        }
        redPointImage = (ImageView) findViewById(R.id.red_point);
        // Hidden until updateRedPoint learns the server version, so a failed lookup or a null
        // model leaves it hidden.
        redPointImage.setVisibility(View.GONE);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        funcIntroductionLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);
        uploadLogLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == funcIntroductionLayout) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (v == privacyLayout) {
            startActivity(new Intent(this, PrivacyDisclaimerActivity.class));
        } else if (v == upgradeLayout) {
            // Tapping the upgrade row runs a separate check through VersionChecker; it does not
            // reuse the result that set the red point.
            new VersionChecker(this).checkUpdate(true);
        } else if (v == uploadLogLayout) {

        }
    }

    /**
     * 检测版本
     */
    public void checkVersion() {
        final String currentVersion;
        try {
            // When the installed version name cannot be read, the request is never sent and the
            // red point stays hidden.
            currentVersion = DeviceUtil.getVersionName(this);
            // The lambda captures currentVersion, which is why it is declared final; the
            // comparison runs whenever the request emits its VersionModel.
            RequestModel.getInstance().checkVersion(this).subscribe(versionModel -> updateRedPoint(currentVersion, versionModel));


        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    private void updateRedPoint(String currentVersion, VersionModel versionModel) {
        // A null model leaves the point as it was.
        if (versionModel != null) {
            // This is plain string equality, not ordering: installed "1.2.0" against server
            // "1.3.0" shows the point, and so would server "1.1.0". StringUtils.equals is
            // null-safe, so a null server version against a non-null local one also counts as
            // different.
            if (!StringUtils.equals(versionModel.getAppVersionNo(), currentVersion)) {
                redPointImage.setVisibility(View.VISIBLE);
            } else {
                redPointImage.setVisibility(View.GONE);
            }
        }
    }
}
