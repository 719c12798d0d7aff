/*
 * Supplies chat SDK settings for this app: invitations are never accepted automatically, delivery
 * acknowledgements are on, and the process name is the package name. It also loads stored contacts
 * through UserDao, and clearSession gets the UserDbHelper for this context before calling close2.
 */
package com.my.baby.sicker.hx;

import android.content.Context;

import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.hx.applib.model.PreferenceChatSettings;
import com.my.baby.sicker.hx.db.UserDao;
import com.my.baby.sicker.hx.db.UserDbHelper;

import java.util.Map;

public class AppChatModel extends PreferenceChatSettings {

    public AppChatModel(Context cxt) {
        super(cxt);
    }

    @Override
    public boolean isAcceptInvitationAlways() {
        return false;
    }

    @Override
    public boolean isDeliveryAckEnabled() {
        return true;
    }

    @Override
    public String getAppProcessName() {
        return context.getPackageName();
    }

    /**
     * 获取联系人
     *
     * @return contacts 联系人集合
     */
    public Map<String, UserModel> loadContacts() {
        Map<String, UserModel> users = new UserDao(context).loadAll();

        return users;
    }

    /**
     * 清除缓存数据
     */
    public void clearSession() {
        UserDbHelper.getInstance(context);
        UserDbHelper.close2();
    }

}
