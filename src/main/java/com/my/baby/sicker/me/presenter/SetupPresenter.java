/*
 * Backs the settings screen. Creating the view starts a version check whose result, delivered
 * through SetupVersionAction, decides whether the red point shows. logout clears the stored login
 * before telling the view to log out.
 */
package com.my.baby.sicker.me.presenter;

import android.content.pm.PackageManager;

import com.dorrevia.frame.base.ActivityPresenter;
import com.dorrevia.frame.utils.DeviceUtil;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.Model.model.VersionModel;
import com.my.baby.sicker.hx.db.UserDao;
import com.my.baby.sicker.me.View.activity.setUp.SetupActivity;

import org.apache.commons.lang.StringUtils;

public class SetupPresenter extends ActivityPresenter<SetupActivity, Object> {
    @Override
    protected void onCreateView(final SetupActivity activity) {
        super.onCreateView(activity);
        checkVersion();
    }

    private void checkVersion() {
        requestVersion();
    }

    private void requestVersion() {
        RequestModel.getInstance().checkVersion(getView()).subscribe(SetupVersionAction.create(this));
    }

    void onVersionLoaded(VersionModel model) {
        try {
            String appVersionName = DeviceUtil.getVersionName(getView());

            if (model != null) {
                String appVersionNo = model.getAppVersionNo();
                // The point shows whenever the server's version number differs, as text, from the
                // installed version name; for example, "1.2" against "1.3" shows it, while equal
                // strings hide it. A null model changes nothing.
                getView().showRedPoint(!StringUtils.equals(appVersionNo, appVersionName));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the error is only logged and the point is left as it
            // was.
            e.printStackTrace();
        }
    }

    /**
     * The stored user is cleared last, so it is still set while getView().logout() runs.
     */
    public void logout() {
        UserDao userDao = new UserDao(getView());
        userDao.clearLoginUser();
        getView().logout();
        BabyApplication.saveUser(null);


    }

}
