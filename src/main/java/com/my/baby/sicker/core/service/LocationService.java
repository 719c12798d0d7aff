/*
 * A started service that creates a Baidu LocationClient with GPS on, bd09ll coordinates and a
 * five-hour scan span. Each location fix writes Latitude and Longitude strings to the "baby"
 * shared preferences. It also passes the fix to requestCity, which calls the Baidu
 * reverse-geocoder HTTP API and stores the city under "nowCity". The service stops itself when
 * that request succeeds or fails, and onDestroy stops the location client. Binding is not offered.
 */
package com.my.baby.sicker.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.utils.Logger;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.my.baby.sicker.core.Model.model.BaiduLocationInfoModel;

import org.json.JSONObject;

/**
 * 用来定位当前位置的服务.
 */

public class LocationService extends Service {
    public LocationReceiver locationListener = new LocationReceiver();
    LocationClient locationClient;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start call builds and starts a new LocationClient and replaces the one held in
        // locationClient.
        startLocating();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始定位.
     */
    private void startLocating() {
        try {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开GPS
            option.setCoorType("bd09ll"); // 百度地图坐标系
            // 300 × 60 × 1000 = 18,000,000 ms, which is five hours between fixes.
            option.setScanSpan(300 * 60 * 1000); // 定位触发的时间间隔，单位ms
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception e) {
            // A setup failure is only printed, and the service stays started.
            e.printStackTrace();
        }
    }

    /**
     * 用来请求城市信息.
     *
     * @param context
     */
    public void requestCity(Context context, BDLocation location) {
        // A null location sends no request, so this path never reaches stopSelf.
        if (location != null) {
            HttpParams params = new HttpParams();
            String url = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&output=json&location="
                    + location.getLatitude() + "," + location.getLongitude();
            params.setUrl(url);
            HttpRequest request = new HttpRequest(params, context, BaiduLocationInfoModel.class, ResponseType.JSON);
            request.setCheckResponse(false).executeAsync(new ResultCallback() {

                @Override
                public void onSuccess(Object obj) {
                    String jsonString = (String) obj;
                    BaiduLocationInfoModel info = parseAddress(jsonString);
                    // parseAddress builds the model before it parses, so a malformed reply still
                    // yields an unfilled model here. The result is null only if the model
                    // constructor throws.
                    if (info != null) {
                        SharedPreferences settings = getApplicationContext()
                                .getSharedPreferences("baby", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("nowCity", info.getCity());
                        Logger.d("xxxLocationService", "success: " + info.getCity());
                        editor.commit();
                    }
                    // The service stops after the first geocode reply, and onDestroy then stops
                    // the location client.
                    stopSelf();
                }

                @Override
                public void onError(Exception e) {
                    stopSelf();
                }
            });

        }
    }

    /**
     * 解析信息.
     *
     * @param json
     * @return
     */
    private BaiduLocationInfoModel parseAddress(String json) {
        BaiduLocationInfoModel info = null;
        try {
            info = new BaiduLocationInfoModel();
            JSONObject localJSONObject = new JSONObject(json);
            // The reply must hold result.addressComponent. A missing key throws JSONException,
            // which the catch below absorbs.
            JSONObject addressComponent = localJSONObject.getJSONObject("result").getJSONObject("addressComponent");
            info.setDatas(addressComponent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    @Override
    public void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // The city request is asynchronous, so the coordinates are saved before any city
                // arrives.
                requestCity(getApplicationContext(), bdLocation);
                SharedPreferences settings = getApplicationContext().getSharedPreferences("baby",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("Latitude", "" + bdLocation.getLatitude());
                editor.putString("Longitude", "" + bdLocation.getLongitude());
                Logger.d("xxxLocationService", "success: " + bdLocation.getLatitude());
                Logger.d("xxxLocationService", "success: " + bdLocation.getLongitude());
                editor.commit();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
