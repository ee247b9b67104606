/*
 * Static network helpers: a connectivity check through the system connectivity service, a factory
 * for Apache HTTP clients with fixed 20-second connect and read timeouts, and a SIM readiness
 * check through the telephony service. The calls share no state. The score rank code calls isNetOK
 * before each request and takes a new client from getHttpClient per request, while the daily
 * reward code uses only isNetOK.
 */
package com.garveza.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SDKNetMgr {
	
	private static final int REQUEST_TIMEOUT = 20 * 1000;// 设置请求超时20秒    
    private static final int SO_TIMEOUT = 20 * 1000; // 设置等待数据超时时间20秒钟    

	/**
	 * 判断网络是否通畅
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetOK(Context context) {
		// Stays false for a null context, so a missing context reads as no network.
		boolean bCon = false;
		if (null != context) {
			ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo infos = conManager.getActiveNetworkInfo();
			// True only when an active network exists and reports itself available; a null active
			// network gives false.
			if (null != conManager.getActiveNetworkInfo()) {
				if (infos.isAvailable()) {
					bCon = true;
				} else {
					bCon = false;
				}
			} else {
				bCon = false;
			}
		}
		return bCon;
	}
	
	/**
	 * 获得一个httpclient对象
	 */
	public static HttpClient getHttpClient() {
		// A new client is built on every call, so the caller owns it and must shut down its
		// connection manager, as the rank code does in its finally blocks.
		HttpParams httpParameters = new BasicHttpParams();  
	    //Set the timeout in milliseconds until a connection is established.	    
	    HttpConnectionParams.setConnectionTimeout(httpParameters, REQUEST_TIMEOUT);  
	    // Set the default socket timeout (SO_TIMEOUT)  	    
	    HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
		return new DefaultHttpClient(httpParameters);
	}
	
	/**
	 * 判断sim卡是否准备好
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isSimReady(Context context) {
		boolean bCon = false;
		// Any exception from the telephony lookup is printed and the result stays false.
		try {
			if (null != context) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				int simState = tm.getSimState();
				// Any SIM state other than ready, such as absent or locked, yields false.
				if (TelephonyManager.SIM_STATE_READY == simState) {
					bCon = true;
				} else {
					bCon = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bCon;
	}
}
