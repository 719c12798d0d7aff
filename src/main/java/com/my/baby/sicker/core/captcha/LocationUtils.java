/*
 * Helpers that look up the LocationManager and pick a last known location. The GPS provider is
 * tried first, then the network provider, then every provider in order until one has a cached fix;
 * null comes back if none has one.
 */
package com.my.baby.sicker.core.captcha;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationUtils {

	/**
	 * 获取LocationManager
	 * @param context 上下文对象，最好传递一个Application的上下文对象
	 */
	public static LocationManager getLocationManager(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
	
	/**
	 * 获取一上次记录的最优位置,如果没有获取到返回空
	 * @param context 上下文对象，最好传递一个Application的上下文对象
	 */
	public static Location getBestLastLocation(Context context) {
		LocationManager lm = getLocationManager(context);
		Location location = null;
		if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			int access = android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            int access2 = android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
			// Only when GPS is enabled is permission checked; if neither fine nor coarse location
			// is granted, null is returned at once and the network and other providers are not
			// tried.
			if( access != PackageManager.PERMISSION_GRANTED &&
					access2 != PackageManager.PERMISSION_GRANTED ){
			    return location;
            }
			location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		if (location == null) {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		// Last fallback: the first provider in getAllProviders order with a non-null last known
		// location wins; if all return null, the result stays null.
		if (location == null) {
			List<String> providers = lm.getAllProviders();
			// 遍历获取可用的定位 
			for (int i = 0; i < providers.size(); i++) {
				if ((location = lm.getLastKnownLocation(providers.get(i))) != null) {
					break;
				}
			}
		}
		return location;
	}
}
