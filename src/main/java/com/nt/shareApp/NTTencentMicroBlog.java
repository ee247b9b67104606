/*
 * Posts a fixed text with a picture URL to Tencent Weibo, running the SDK's single-sign-on
 * authorization first when no access token is stored. init stores the context and builds a loading
 * popup plus one HttpCallback shared by every post. publishInfo shows the popup, reads the
 * persisted ACCESS_TOKEN, and either calls WeiboAPI.addPicUrl with that callback or falls through
 * to doAuth. The auth listener's success path persists the token fields and calls publishInfo
 * again, so the post is retried once authorization passes. init must run before publishInfo.
 */
package com.nt.shareApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nt.tower.tx.R;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class NTTencentMicroBlog
{
	private static NTTencentMicroBlog mInstance = null;
	private Context mContext = null;
	private HttpCallback mCallBack;
	private String requestFormat = "json";
	private double longitude = 0;
	private double latitude = 0;
    private PopupWindow loadingWindow = null;
    private ProgressBar progressBar = null;
	
	
	/**
	 * Creates the shared instance on first call; every later call returns that object, which keeps
	 * the context from the last init.
	 */
	public static NTTencentMicroBlog getIntance()
	{
		if(mInstance == null)
		{
			mInstance = new NTTencentMicroBlog();
		}
		
		return mInstance;
	}
	
	public void init(Context ct)
	{
		mContext = ct;
		
		initWeiBo();
	}
	
	public void initWeiBo() 
	{
		progressBar = new ProgressBar(mContext);
		loadingWindow = new PopupWindow(progressBar, 100,100);
        
		// onResult dismisses the popup shown by publishInfo, then toasts success for a non-null
		// result and an error message for null.
		mCallBack = new HttpCallback() {
			@Override
			public void onResult(Object object) {
				ModelResult response = (ModelResult) object;
				
				if (loadingWindow != null && loadingWindow.isShowing()) { 
					loadingWindow.dismiss();
				}

				if (response != null) {
					
					Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "发生异常", Toast.LENGTH_SHORT).show();
				}
			}

		};
	}
	
	public void publishInfo()
	{
		// The context is cast to Activity here, so init must have been given an Activity;
		// loadingWindow is only non-null after init.
		loadingWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
				Gravity.CENTER, 0, 80);
		
		String accessToken = Util.getSharePersistent(mContext.getApplicationContext(), "ACCESS_TOKEN");

		// A missing or empty stored token is treated as not authorized and sends control to
		// authorization.
		if (accessToken != null && !"".equals(accessToken)) {
			AccountModel account = new AccountModel(accessToken);
			WeiboAPI weiboAPI = new WeiboAPI(account);
			
			String imagePath = "http://www.share-host.example/items/pic/game1/gg3.jpg"; 
			
			// The result arrives in mCallBack, which is what dismisses the popup shown above.
			weiboAPI.addPicUrl(mContext, 
					"#进击的果果#/鼓掌：我在玩进击的果果，大家一起来玩啊~" + mContext.getString(R.string.share_url), 
					requestFormat, 
					longitude, 
					latitude, 
					imagePath, 
					0, 
					0, 
					mCallBack, 
					null, 
					4); 
		} else {
			Toast.makeText(mContext, "请先授权", Toast.LENGTH_SHORT).show();
			
			doAuth();
		}
	}
	
	private void doAuth() {
		// APP_KEY is parsed as a number, so a non-numeric or absent config value makes
		// Long.valueOf throw NumberFormatException.
		long appId = Long.valueOf(Util.getConfig().getProperty(
				"APP_KEY"));
		String appKey = Util.getConfig().getProperty("APP_KEY_SEC");

		auth(appId, appKey);
		
	}
	
	private void auth(long appid, String appkey) {

		// Token values are saved through the application context, so the saved values don't depend
		// on the activity passed to init.
		final Context context = mContext.getApplicationContext();
		AuthHelper.register(mContext, appid, appkey, new OnAuthListener() {

			@Override
			public void onWeiBoNotInstalled() {
				// Both a missing client and a version mismatch fall back to the SDK's Authorize
				// activity.
				Toast.makeText(mContext, "onWeiBoNotInstalled",
						1000).show();
				Intent i = new Intent(mContext, Authorize.class);
				mContext.startActivity(i);

			}

			@Override
			public void onWeiboVersionMisMatch() {
				Toast.makeText(mContext, "onWeiboVersionMisMatch",
						1000).show();
				Intent i = new Intent(mContext, Authorize.class);
				mContext.startActivity(i);
			}

			@Override
			public void onAuthFail(int result, String err) {
				Toast.makeText(mContext, "result : " + result, 1000).show();

			}

			@Override
			public void onAuthPassed(String name, WeiboToken token) {
				Toast.makeText(mContext, "passed", 1000).show();
				// These keys are what publishInfo and the SDK read back; AUTHORIZETIME is stored
				// in seconds, for example 5,000 ms becomes "5".
				Util.saveSharePersistent(context, "ACCESS_TOKEN",
						token.accessToken);
				Util.saveSharePersistent(context, "EXPIRES_IN",
						String.valueOf(token.expiresIn));
				Util.saveSharePersistent(context, "OPEN_ID", token.openID);
				Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
				Util.saveSharePersistent(context, "CLIENT_ID",
						Util.getConfig().getProperty("APP_KEY"));
				Util.saveSharePersistent(context, "AUTHORIZETIME",
						String.valueOf(System.currentTimeMillis() / 1000l));
				
				// Re-enters publishInfo, which now finds the saved token and posts.
				publishInfo();
			}
		});
		// The listener must be registered before auth starts so the result callbacks reach it.
		AuthHelper.auth(mContext, "");
	}
}
