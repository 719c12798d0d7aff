/*
 * Checks the login input, sends the login request and, when a user comes back, stores that user in
 * several places before opening the main screen. login validates the network, then the username,
 * then the password, and shows a toast for the first check that fails. doLogin subscribes
 * LoginPresenterCallback to the UserApi observable, which hands the result to onUserLoaded. A null
 * user only shows a toast. Otherwise the user is saved to the application, the local user table
 * and preferences, and chat login is started.
 */
package com.my.baby.sicker.core.presenter;

import android.text.TextUtils;

import com.dorrevia.frame.base.ActivityPresenter;
import com.dorrevia.frame.utils.DeviceUtil;
import com.dorrevia.frame.utils.Logger;
import com.dorrevia.frame.utils.ObjectPrefs;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.hx.db.UserDao;

public class LoginPresenter extends ActivityPresenter<LoginActivity,Object>{

	public void login(String username, String password) {
		// The network is checked before the fields, so an offline device shows only the network
		// toast, even when both fields are empty.
		if (!DeviceUtil.isNetworkAvailable(getView())) {
			getView().showToast(
					getView().getResources().getString(R.string.network_isnot_available));
			return;
		}
		if (TextUtils.isEmpty(username)) {
			getView().showToast(
					getView().getResources().getString(
							R.string.User_name_cannot_be_empty));
			return;
		}
		if (TextUtils.isEmpty(password)) {
			getView().showToast(
					getView().getResources().getString(R.string.Password_cannot_be_empty));
			return;
		}
		doLogin(username, password);
	}
	
	private void doLogin(String username,String password){
		UserApi.getInstance().login(getView(), username, password)
		.subscribe(LoginPresenterCallback.create(this));
	}

	void onUserLoaded(UserModel model) {
		if(model==null){
			getView().showToast("没有这个用户");
		}else{
			BabyApplication.saveUser(model);
			UserDao userDao = new UserDao(getView());
			userDao.saveLoginUser(model);
			saveUserInfo(model);
		}
	}

	/**
	 * 保存用户登录信息
	 * @param user
	 */
	private void saveUserInfo(UserModel user){
		BabyApplication.getInstance().setChatUsername(user.getHxLoginName());
		BabyApplication.getInstance().setChatPassword(user.getHxPassword());
		// Chat login runs asynchronously with the chat credentials stored just above. A failure is
		// only logged, and goToMain below runs without waiting for the result.
		EMChatManager.getInstance().login(user.getHxLoginName(), user.getHxPassword(), new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String message) {
				Logger.e("LoginPresenter", "chat login failed: " + code + " " + message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		ObjectPrefs.saveObject(getView(), "UserModel", user);
		getView().goToMain();
	}

}
