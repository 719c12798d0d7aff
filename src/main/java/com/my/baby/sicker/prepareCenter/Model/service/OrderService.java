/*
 * Wraps the backend's order endpoints in RxJava Observables. Each public method creates an
 * Observable around an OnSubscribe action, and subscribing runs the matching package-private
 * request method, which builds HttpParams and sends an async HttpRequest. Successful responses go
 * to the subscriber through onNext, and the list requests also pass errors on through onError.
 * Nothing is sent until subscription, and every subscription sends its own request.
 */
package com.my.baby.sicker.prepareCenter.Model.service;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dorrevia.frame.App;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.melnoTix.util.UiUtil;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.prepareCenter.Model.model.MealItemModel;
import com.my.baby.sicker.prepareCenter.Model.model.MyMaintainIndentModel;
import com.my.baby.sicker.specialistAnswer.Model.model.OrderNumberModel;

import java.util.List;

public class OrderService extends com.jude.beam.model.AbsModel {

    /**
     * Relative paths appended to the shared base URL. Each already carries entranceType=APP, so
     * further parameters go through HttpParams, not the string.
     */
    private final String chargePath = "/corder/createCharge.action?entranceType=APP";
    private final String createOrderPath = "/corder/createOrder.action?entranceType=APP";
    private final String mealListPath = "/conserveMeal/queryAllConserveMealList.action?entranceType=APP";
    private final String orderListPath = "/corder/orderList.action?entranceType=APP";
    private final String cancelOrderPath = "/corder/cancelOrder.action?entranceType=APP";



    public static OrderService getInstance(){
        return getInstance(OrderService.class);
    }

    public rx.Observable<OrderNumberModel> createOrder(Activity activity, String mealId){
        return rx.Observable.create(CreateOrderAction.create(this, activity, mealId));
    }

    /**
     * Package-private so CreateOrderAction can call it. A login key is required: with no user, or
     * a null user model, it opens the login screen and sends no request.
     */
    void requestCreateOrder(final Activity activity, final String mealId, final rx.Subscriber subscriber){

        HttpParams params = new HttpParams();
        params.setUrl("http://www.service.example/OscInterface" + createOrderPath);

        if(BabyApplication.hasUser()&&BabyApplication.getUserModel()!=null) {
            params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
            params.addParam("enviroment", "");
            params.addParam("conserveMealId", mealId);

            // ResponseType.MODEL parses the body into one OrderNumberModel, and a loading dialog
            // with a message shows while the request runs.
            new HttpRequest(params,activity,OrderNumberModel.class, ResponseType.MODEL)
                    .setShowDialog(true)
                    .setLoadingMessage("正在获取数据")
                    .executeAsync(new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            subscriber.onNext((OrderNumberModel)o);
                        }

                        @Override
                        public void onError(Exception e) {

                            UiUtil.showToast(App.getContext(), e.getMessage());

                        }
                    });

        }else{
            LoginActivity.start(activity);

        }

    }

    public rx.Observable<List<Object>> getMealList(Activity activity,int page, int pageSize){
        return rx.Observable.create(MealListAction.create(this, page, pageSize,activity));
    }

    /**
     * Unlike the other requests, this one sends no login key; the user's position comes from
     * preferences instead.
     */
    final void requestMealList(int page, int pageSize, Activity activity, final rx.Subscriber subscriber){

        HttpParams params = new HttpParams();
        params.setUrl("http://www.service.example/OscInterface" + mealListPath);


        SharedPreferences sp= BabyApplication.getPreferences();


        // Coordinates are stored as strings under Latitude and Longitude; if they were never
        // saved, 0.0 is sent for both.
        params.addParam("latitude",sp.getString("Latitude","0.0"));
        params.addParam("longitude",sp.getString("Longitude","0.0"));
        // Paging values are sent as decimal strings, so page 2 with pageSize 20 sends page=2 and
        // pageSize=20.
        params.addParam("page",page+"");
        params.addParam("pageSize",pageSize+"");

        params.addParam("enviroment", "");


        // ResponseType.LIST with MealItemModel yields a List of those models, which goes whole to
        // onNext.
        new HttpRequest(params, activity, MealItemModel.class, ResponseType.LIST)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {

                        subscriber.onNext((List)o);

                    }

                    @Override
                    public void onError(Exception e) {

                        // onError is wrapped because in RxJava 1 it can throw, for example when
                        // the subscriber has no error handler, and that exception would otherwise
                        // escape the HTTP callback.
                        try{
                            subscriber.onError(e);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }


                    }
                });



    }



    public rx.Observable<List<Object>> getOrderList(Activity activity,int page, int pageSize){
        return rx.Observable.create(OrderListAction.create(this, page, pageSize,activity));
    }

    /**
     * Expects a logged-in user: BabyApplication.getUserModel() is read directly for the login key.
     */
    final void requestOrderList(int page, int pageSize, Activity activity, final rx.Subscriber subscriber){

        HttpParams params = new HttpParams();
        params.setUrl("http://www.service.example/OscInterface" + orderListPath);
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("page",page+"");
        params.addParam("pageSize",pageSize+"");

        params.addParam("enviroment", "");


        // Each list element is parsed as a MyMaintainIndentModel, the same type that cancelOrder
        // takes.
        new HttpRequest(params, activity, MyMaintainIndentModel.class, ResponseType.LIST)

                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {

                        subscriber.onNext((List)o);

                    }

                    @Override
                    public void onError(Exception e) {

                        try{
                            subscriber.onError(e);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }


                    }
                });



    }

    public rx.Observable cancelOrder(Activity activity, MyMaintainIndentModel model){

        return rx.Observable.create(CancelOrderAction.create(this, model,activity));

    }

    /**
     * The server identifies the order only by model.getOrderSn(). The response is not mapped to a
     * class (a null type with ResponseType.JSON), so onNext receives whatever object the HTTP
     * layer produces for a JSON response.
     */
    void requestCancelOrder(MyMaintainIndentModel model,Activity activity, final rx.Subscriber subscriber){

        HttpParams params = new HttpParams();
        params.setUrl("http://www.service.example/OscInterface" + cancelOrderPath);
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("orderSn", model.getOrderSn());
        params.addParam("enviroment", "");


        // Touching outside the loading dialog does not dismiss it, so the user waits for the
        // cancel result.
        new HttpRequest(params, activity, null, ResponseType.JSON)
                .setShowDialog(true)
                .setLoadingMessage("正在取消订单")
                .setCancelOnTouchOutside(false)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {

                        subscriber.onNext(o);

                    }

                    @Override
                    public void onError(Exception e) {
                        UiUtil.showToast(App.getContext(), e.getMessage());
                    }
                });


    }

}
