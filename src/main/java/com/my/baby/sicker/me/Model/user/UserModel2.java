/*
 * Sends the user-account requests: profile update, password change, feedback, medical history and
 * bank account. Each public method wraps a small OnSubscribe action in an Observable. Subscribing
 * runs the action, which calls the matching package-private request method with the subscriber.
 * That method fills HttpParams, runs an asynchronous HttpRequest bound to the given activity and
 * forwards the response to the subscriber's onNext, while errors are shown as toasts. The bank
 * account call also updates the user cached in BabyApplication.
 */
package com.my.baby.sicker.me.Model.user;

import android.app.Activity;
import android.widget.Toast;

import com.dorrevia.frame.App;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.models.JsonModel;
import com.melnoTix.util.UiUtil;
import com.jude.beam.model.AbsModel;
import com.my.baby.sicker.balance.Model.model.AccountModel;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.szInfo.model.TotalInfoModel;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class UserModel2 extends AbsModel {

	private final String updateUserUrl = "/user/updateUser.action?entranceType=APP";

	private final String changePasswordUrl = "/user/changePassword.action?entranceType=APP";

	/**
	 * 保存用户的反馈
	 */
	private final String saveFeedbackUrl = "/feedback/saveFeedback.action?entranceType=APP";

	/**
	 * 获取用户的病例信息
	 */
	private final String medicalHistoryUrl = "/userMedicalHistoryJson/userMedicalHistory.action?entranceType=APP";

	/**
	 * 获取用户的银行账户信息
	 */
	private final String queryBankUrl = "/userInfoBank/queryMyBank.action?entranceType=APP";

	/**
	 * Delegates to the class-keyed getInstance inherited from AbsModel.
	 */
	public static UserModel2 getInstance() {
		return getInstance(UserModel2.class);
	}

	/**
	 * Nothing is sent until the returned Observable is subscribed, and every subscription sends a
	 * new request.
	 */
	public Observable updateUser(Activity activity, Map<String, String> params) {
		return Observable.create(UpdateUserAction.create(this, params, activity));
	}

	final void requestUpdateUser(Map params, Activity activity,
										 Subscriber<? super Object> subscriber) {
		HttpParams httpParams = new HttpParams();
		httpParams.setUrl("https://www.service.example/OscInterface/user/updateUser.action?entranceType=APP");
		// Every request except feedback carries the logged-in user's loginKey, read from
		// BabyApplication at send time.
		httpParams.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
		// Each value is cast to String, so a non-String entry throws ClassCastException before
		// anything is sent.
		httpParams.addParam("realName", (String) params.get("realName"));
		httpParams.addParam("age", (String) params.get("age"));
		httpParams.addParam("gender", (String) params.get("gender"));
		httpParams.addParam("email", (String) params.get("email"));
		httpParams.addParam("imgUrl", (String) params.get("imgUrl"));

		// The response is parsed as JSON into JsonModel behind a loading dialog; on success it
		// goes to onNext, and on failure the exception message is shown as a toast.
		new HttpRequest(httpParams, activity, JsonModel.class, ResponseType.JSON)
				.setShowDialog(true).setLoadingMessage("正在更新数据")
				.executeAsync(new ResultCallback() {
					@Override
					public void onSuccess(Object response) {
						subscriber.onNext(response);
					}

					@Override
					public void onError(Exception e) {
						Toast.makeText(App.getContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
					}

				});
	}


	public Observable changePassword(Activity activity, String oldPassword,
									  String newPassword) {
		return Observable.create(ChangePasswordAction.create(this, oldPassword,
				newPassword, activity));
	}

	final void requestChangePassword(String oldPassword, String newPassword,
											 Activity activity, Subscriber<? super Object> subscriber) {
		HttpParams params = new HttpParams();
		params.setUrl("https://www.service.example/OscInterface/user/changePassword.action?entranceType=APP");
		params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
		params.addParam("oldPassword", oldPassword);
		// The new password is sent under the key "password", next to "oldPassword".
		params.addParam("password", newPassword);
		// With no model class given, the JSON response is passed to onNext as HttpRequest returns
		// it.
		new HttpRequest(params, activity, null, ResponseType.JSON)
				.setShowDialog(true).setLoadingMessage("正在修改密码...")
				.executeAsync(new ResultCallback() {
					@Override
					public void onSuccess(Object response) {
						subscriber.onNext(response);
					}

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						UiUtil.showToast(App.getContext(), e.getMessage());
					}

				});
	}


	public Observable saveFeedback(Activity activity, String feedback,
									String contact) {
		return Observable.create(SaveFeedbackAction.create(this, feedback,
				contact, activity));
	}

	final void requestSaveFeedback(String feedback, String contact,
								   Activity activity, Subscriber<? super Object> subscriber) {
		HttpParams params = new HttpParams();
		params.setUrl("https://www.service.example/OscInterface/feedback/saveFeedback.action?entranceType=APP");
		// The feedback text gets a fixed platform prefix; this request sends no loginKey, and
		// systemType and appType are fixed at "1".
		params.addParam("content", "Android患者端:" + feedback);
		params.addParam("contactWay", contact);
		params.addParam("systemType", "1");
		params.addParam("appType", "1");

		// setShowDialog is not called here, unlike in the other requests.
		new HttpRequest(params, activity, null, ResponseType.JSON).executeAsync(new ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				subscriber.onNext(response);
			}

			@Override
			public void onError(Exception e) {
				UiUtil.showToast(App.getContext(), e.getMessage());
			}
		});

	}

	public Observable<TotalInfoModel> getMedicalHistory(Activity activity) {
		return Observable.create(MedicalHistoryAction.create(this, activity));
	}

	final void requestMedicalHistory(Activity activity, Subscriber<? super TotalInfoModel> subscriber) {
		HttpParams params = new HttpParams();
		params.setUrl("https://www.service.example/OscInterface/userMedicalHistoryJson/userMedicalHistory.action?entranceType=APP");
		params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
		// Both queryUserId and ownerId are the logged-in user's id, so the query is for the user's
		// own record; appending "" turns the id into a String.
		params.addParam("queryUserId", BabyApplication.getUserModel().getId() + "");
		params.addParam("queryUserRole", "1");
		params.addParam("ownerId", BabyApplication.getUserModel().getId() + "");
		// MODEL parsing yields a TotalInfoModel, which onSuccess casts before emitting.
		new HttpRequest(params, activity, TotalInfoModel.class,
				ResponseType.MODEL).setShowDialog(true)
				.setLoadingMessage("正在获取数据")
				.executeAsync(new ResultCallback() {
					@Override
					public void onSuccess(Object response) {
						subscriber.onNext((TotalInfoModel) response);
					}

					@Override
					public void onError(Exception e) {
						// Failure shows a fixed network-error message rather than the exception
						// text.
						Toast.makeText(App.getContext(),
								"请求失败,请检查网络", Toast.LENGTH_SHORT).show();
					}
				});

	}

	public Observable getBankAccount(Activity activity) {
		return Observable.create(BankAccountAction.create(this, activity));
	}

	final void requestBankAccount(Activity activity, Subscriber<? super Object> subscriber) {
		HttpParams params = new HttpParams();
		params.setUrl("https://www.service.example/OscInterface/userInfoBank/queryMyBank.action?entranceType=APP");
		params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
		params.addParam("enviroment", "");
		new HttpRequest(params, activity, AccountModel.class,
				ResponseType.MODEL).executeAsync(new ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				// Before emitting, the balance and identity card from the response are copied into
				// the cached user and passed to BabyApplication.saveUser, so the subscriber sees
				// the updated user when onNext runs.
				AccountModel model = (AccountModel) response;
				UserModel user = BabyApplication.getUserModel();
				user.setAccountMoney(model.getMoney());
				user.setIdentityCard(model.getIdentityCard());
				BabyApplication.saveUser(user);
				subscriber.onNext(response);
			}

			@Override
			public void onError(Exception e) {
				UiUtil.showToast(App.getContext(),e.getMessage());
			}
		});

	}


}
