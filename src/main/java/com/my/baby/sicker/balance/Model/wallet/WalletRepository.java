/*
 * Wraps the wallet's server calls (identity card update, bank card list, add and delete, income
 * and withdrawal records, money transfer) as RxJava Observables. Each public method returns an
 * Observable whose subscribe callback calls a matching do method. That method builds HttpParams
 * from a fixed base URL, an endpoint path and the current user's loginKey read from
 * BabyApplication, then runs an HttpRequest whose ResultCallback hands the result to the
 * subscriber with onNext. Nothing is sent until the Observable is subscribed, and each
 * subscription sends a new request. Failures are handled per call: by a toast, by forwarding
 * onError, or both.
 */
package com.my.baby.sicker.balance.Model.wallet;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.melnoTix.util.UiUtil;
import com.my.baby.sicker.balance.Model.model.UserBankCardInfo;
import com.my.baby.sicker.balance.Model.model.WalletIncomeModel;
import com.my.baby.sicker.balance.identity.BalanceType;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Each do method reads the logged-in user from BabyApplication when it runs, so a user model must
 * be present before any Observable here is subscribed.
 */
public class WalletRepository extends com.jude.beam.model.AbsModel {
    /**
     * Most paths already carry entranceType=APP in their query string, so the do methods add only
     * the remaining parameters. Each path is appended to the same base URL.
     */
    private final String incomePath = "/accountDetail/queryAccountIncome.action?entranceType=APP";
    private final String withdrawPath = "/accountDetail/queryWithdraw.action?entranceType=APP";
    private final String bankCardsPath = "/userBankCardInfo/queryBankCards.action?entranceType=APP";
    private final String deleteCardPath = "/userBankCardInfo/deleteCard.action?entranceType=APP";
    private final String addCardPath = "/userBankCardInfo/addCard.action?entranceType=APP";
    private final String transferPath = "/billAction/transferMoneyNew.action?entranceType=APP";
    private String identityCardPath = "/userInfoBank/updateIdentityCard.action";

    /**
     * Delegates to AbsModel's class-keyed getInstance, so creating and reusing the instance follow
     * that base class.
     */
    public static WalletRepository getInstance() {
        return getInstance(WalletRepository.class);
    }

    /**
     * Like the other public methods, this only wraps the matching do method. The request,
     * including the current user's loginKey, is built when the callback passed to Observable.create runs.
     */
    public Observable updateIdentityCard(final Activity activity, final String identityCard) {
        // OnSubscribe is used raw, so the subscriber arrives as Object and is cast to Subscriber
        // before being handed on.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                doUpdateIdentityCard(identityCard, activity, (Subscriber) subscriber);
            }
        });
    }

    /**
     * Unlike the list queries, which pass their callback to executeAsync, this registers the
     * callback with setCallback and then calls execute().
     */
    final void doUpdateIdentityCard(final String identityCard, final Activity activity, final Subscriber subscriber) {
        final HttpParams params = new HttpParams();
        params.setUrl("https://api.service.example/OscInterface" + identityCardPath);
        // this path carries no query string, so the entrance type goes as a parameter
        params.addParam("entranceType", "APP");
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("identityCard", identityCard);
        HttpRequest httpRequest = new HttpRequest(params, activity, null, ResponseType.JSON);
        httpRequest.setCallback(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The stored user is changed and saved before onNext. A subscriber that reads
                // BabyApplication.getUserModel() in its handler therefore already sees the new
                // identity card.
                UserModel user = BabyApplication.getUserModel();
                user.setIdentityCard(identityCard);
                BabyApplication.saveUser(user);
                subscriber.onNext(result);
            }

            @Override
            public void onError(Exception mException) {
                // Shows a short failure toast on the activity that was passed in.
                Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
        httpRequest.execute();
    }

    public Observable<List<UserBankCardInfo>> queryBankCards(final Activity activity, final int page, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                doQueryBankCards(page, pageSize, activity, (Subscriber) o);
            }
        });
    }

    /**
     * Asks for one page of the user's bank cards. With ResponseType.LIST and
     * UserBankCardInfo.class the request is told to parse the reply as a list of that type, which
     * is why onSuccess casts the result to List.
     */
    private void doQueryBankCards(int page, int pageSize, final Activity activity, final Subscriber subscriber) {
        HttpParams params = new HttpParams();
        params.setUrl("https://api.service.example/OscInterface" + bankCardsPath);
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        // Numbers go out as strings: page 2 with pageSize 10 becomes page="2" and pageSize="10".
        params.addParam("page", page + "");
        params.addParam("pageSize", pageSize + "");
        HttpRequest httpRequest = new HttpRequest(params, activity, UserBankCardInfo.class, ResponseType.LIST);
        httpRequest.executeAsync(new ResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                subscriber.onNext((List<UserBankCardInfo>) result);
            }

            @Override
            public void onError(Exception error) {
                // The error message is shown to the user, and the same error then ends the stream
                // through onError, so subscribers should not show it again.
                UiUtil.showToast((Context) activity, error.getMessage());
                subscriber.onError(error);
            }
        });
    }

    /**
     * Returns income or withdrawal records, depending on balanceType, as a typed list.
     */
    public Observable<List<WalletIncomeModel>> queryWalletRecords(final Activity activity, final int page, final int pageSize, final BalanceType balanceType) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                doQueryWalletRecords(balanceType, page, pageSize, activity, (Subscriber) o);
            }
        });
    }

    private void doQueryWalletRecords(BalanceType balanceType, int page, int pageSize, final Activity activity, final Subscriber subscriber) {
        HttpParams params = new HttpParams();
        // Only INCOME selects the income endpoint. Every other value, including null because the
        // test uses ==, goes to the withdrawal endpoint. For example, INCOME requests
        // queryAccountIncome.action and any other value requests queryWithdraw.action.
        if (balanceType == BalanceType.INCOME) {
            params.setUrl("https://api.service.example/OscInterface" + incomePath);
        } else {
            params.setUrl("https://api.service.example/OscInterface" + withdrawPath);
        }
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("page", page + "");
        params.addParam("pageSize", pageSize + "");
        // Parsed the same way as the bank cards, but as WalletIncomeModel items, whichever
        // endpoint was chosen.
        HttpRequest httpRequest = new HttpRequest(params, activity, WalletIncomeModel.class, ResponseType.LIST);
        httpRequest.executeAsync(new ResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                subscriber.onNext((List<WalletIncomeModel>) result);
            }

            @Override
            public void onError(Exception error) {
                // The message is shown and the error is also forwarded, the same as for the bank
                // card query.
                UiUtil.showToast((Context) activity, error.getMessage());
                subscriber.onError(error);
            }
        });
    }

    public Observable deleteCard(final Activity activity, final String cardId) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                doDeleteCard(cardId, activity, (Subscriber) o);
            }
        });
    }

    /**
     * Sends the card's identifier under the parameter name id, as the string the caller gave.
     */
    private void doDeleteCard(String cardId, final Activity activity, final Subscriber subscriber) {
        HttpParams params = new HttpParams();
        params.setUrl("https://api.service.example/OscInterface" + deleteCardPath);
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("id", cardId);
        // Runs with setCallback and execute(), like the identity card update.
        HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
        request.setCallback(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                subscriber.onNext(result);
            }

            @Override
            public void onError(Exception mException) {
                // The failure is printed to the log and shown as a toast that points the user at
                // the network.
                mException.printStackTrace();
                Toast.makeText(activity, "删除失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        request.execute();
    }

    public Observable addCard(final Activity activity, final String belongBank,
                       final String cardOwnerName, final String cardNo, final String depositBank) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                doAddCard(belongBank, cardOwnerName, cardNo, depositBank, activity, (Subscriber) o);
            }
        });
    }

    /**
     * Sends all four card fields exactly as given; no check or formatting is done here.
     */
    final void doAddCard(String belongBank, String cardOwnerName, String cardNo, String depositBank, final Activity activity, final Subscriber subscriber) {
        HttpParams params = new HttpParams();
        params.setUrl("https://api.service.example/OscInterface" + addCardPath);
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("belongBank", belongBank);
        params.addParam("cardOwnerName", cardOwnerName);
        params.addParam("cardNo", cardNo);
        params.addParam("depositBank", depositBank);
        HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
        // Uses executeAsync like the list queries. On failure it forwards the error to the
        // subscriber and shows no toast.
        request.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                subscriber.onNext(result);
            }

            @Override
            public void onError(Exception mException) {
                // An exception thrown while the subscriber handles the error is caught and
                // printed, so it does not escape into the HTTP library's callback.
                try {
                    subscriber.onError(mException);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public Observable transferMoney(final Activity activity, final String cardId, final String money) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                doTransferMoney(cardId, money, activity, (Subscriber) o);
            }
        });
    }

    /**
     * Sends the amount to the server as the caller's string, with no parsing or range check here.
     * A caller passing "12.50" sends exactly "12.50".
     */
    private void doTransferMoney(String cardId, String money, final Activity activity, final Subscriber subscriber) {
        HttpParams params = new HttpParams();
        params.setUrl("https://api.service.example/OscInterface" + transferPath);
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("cardId", cardId);
        params.addParam("money", money);
        HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
        request.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The raw JSON result is passed on unchanged; reading it is left to the
                // subscriber.
                subscriber.onNext(result);
            }

            @Override
            public void onError(Exception mException) {
                // Shows a fixed withdrawal-failure toast instead of the error's message.
                UiUtil.showToast((Context) activity, "提现失败");
            }
        });
    }
}
