/*
 * Opens turn-by-turn directions to a latitude/longitude pair given as strings, in one of two
 * external map apps. navigate shows a two-option picker and routes the choice to navigateByAmap or
 * navigateByBaidu. Each checks that its app's package is installed (isAppInstalled), builds the
 * app's URI intent and starts it, or shows a toast when the coordinates are missing or the app is
 * absent. Only the Amap path first runs the coordinates through convertCoordinate, which returns a
 * LatLng rounded to six decimals.
 */
package com.my.baby.sicker.core.captcha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.melnoTix.util.UiUtil;
import com.melnoTix.view.OptionDialog;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 打开导航工具类
 * 
 */
public class MapNavigator {
	
	/**
	 * Scales the shifted x and y before the sine and cosine correction terms in convertCoordinate.
	 */
	private static double transformFactor = 52.35987755982988;//导航工具类的坐标系转换因子
	
	public static void navigate(final Activity activity,final String latitude, final String longitude) {
		
		UiUtil.showOptionDialog(activity, new String[]{"高德地图","百度地图"}, new OptionDialog.ChannelListener() {
			
			@Override
			public void onChannelSelected(int which) {
				// The picker's index is matched as 1 for the first option and 2 for the second;
				// any other value does nothing.
				if(which == 1){
					navigateByAmap(activity, latitude, longitude);
				}else if (which == 2) {
					navigateByBaidu(activity,latitude,longitude);
				}
			}
		});
	}

	//从百度地图跳转
	public static void navigateByBaidu(Context activity, String latStr, String lonStr) {
		// Empty or null strings stop here with a toast; the strings are not parsed, only
		// URI-encoded into the destination.
		if(StringUtils.isEmpty(latStr)|| StringUtils.isEmpty(lonStr)){
			Toast.makeText(activity, "没有相关位置", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		if(isAppInstalled(activity, "com.baidu.BaiduMap")){//安装了百度地图
			try {
				 // Intent.getIntent parses the intent: URI string; a malformed string raises
				 // URISyntaxException, which is only logged, so nothing opens.
				 Intent intent1 = Intent.getIntent("intent://map/direction?destination=latlng:"+Uri.encode(latStr)+","+Uri.encode(lonStr)+ "|name:我的目的地&mode=driving&src=aa#"+ "Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				 activity.startActivity(intent1); // 启动调用百度地图导航
			} catch (URISyntaxException e) {
				Log.e("intent", e.getMessage());
			}
			

		}else {
			Toast.makeText(activity, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
		}
	}
	
	//从高德地图跳转
	public static void navigateByAmap(Context activity,String latitude,String longitude) {
		
		LatLng laln = null;
		try {
			// The constructor takes longitude first; a null string makes parseDouble throw
			// NullPointerException and a non-numeric one NumberFormatException, and both end in
			// the "no location" toast.
			laln = convertCoordinate(new LatLng(Double.parseDouble(longitude), Double.parseDouble(latitude)));
		} catch (NumberFormatException | NullPointerException e) {
			e.printStackTrace();
			Toast.makeText(activity, "没有相关位置", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(isAppInstalled(activity, "com.autonavi.minimap")){//安装了高德地图
			String sUrl = "androidamap://viewMap?sourceApplication=amap&poiname=我的目的地&lat="+laln.getLatitude()+"&lon="+laln.getLongitude()+"&dev=0";
			try {
			    Intent intent = Intent.getIntent(sUrl);
			    activity.startActivity(intent);
			} catch (URISyntaxException e) {
			    e.printStackTrace();
			}
		}else {
			Toast.makeText(activity, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
		}
		
	}
    
    //判断某个app是否安装
	public static boolean isAppInstalled(Context context,String packageName) {
		// Builds a list of every installed package name and checks membership; if
		// getInstalledPackages returns null the list stays empty and the result is false.
		final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
		
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++){
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
	
	
	public static class LatLng {
		private double longitude;
		private double latitude;
		
		public LatLng(double longitude, double latitude) {
			super();
			this.longitude = longitude;
			this.latitude = latitude;
		}
		public double getLongitude() {
			return longitude;
		}
		public double getLatitude() {
			return latitude;
		}
	}
	
	/**
	 * 坐标转换工具方法 
	 * @param gLatLng 待转换的经纬度
	 */
	static LatLng convertCoordinate(LatLng gLatLng) {
		// Shifts the point by fixed offsets, turns it into polar form, adds small sine and cosine
		// corrections to the radius and angle, and converts back. Example: input (0.0065, 0.006)
		// shifts to (0, 0), radius and angle are 0, both corrections multiply sin(0) or use a zero
		// radius, so the output is (0, 0).
		double newX = gLatLng.getLongitude() - 0.0065;
		double newY = gLatLng.getLatitude() - 0.006;
		double mprt = Math.sqrt((newX * newX) + (newY * newY));
		double mfcta = Math.atan2(newY, newX);
		double nzprx = mprt - 2.0E-5D * Math.sin(newY * transformFactor);
		double tylry = mfcta - 3.0E-6D * Math.cos(newX * transformFactor);
		
		double _x = roundCoordinate(6, nzprx * Math.cos(tylry));
		double _y = roundCoordinate(6, nzprx * Math.sin(tylry));
		
		return new LatLng(_x, _y);
	}
	
	static double roundCoordinate(int scale, double d) {
		// Rounds to six decimal places with rounding mode 4, BigDecimal.ROUND_HALF_UP; for example
		// 1.2345675 becomes 1.234568, apart from the binary error the BigDecimal(double)
		// constructor keeps.
		return new BigDecimal(d).setScale(6, 4).doubleValue();
	}
}
