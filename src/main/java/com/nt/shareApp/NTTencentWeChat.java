/*
 * Creates the WeChat API handle for the context passed to init and registers APP_ID with it; a
 * later init replaces both context and handle.
 */
package com.nt.shareApp;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class NTTencentWeChat
{
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	
	private static NTTencentWeChat mInstance = null;
	private Context mContext = null;
	private IWXAPI api;
	
	
	public static NTTencentWeChat getIntance()
	{
		if(mInstance == null)
		{
			mInstance = new NTTencentWeChat();
		}
		
		return mInstance;
	}
	
	public void init(Context ct)
	{
		mContext = ct;
		
		initWeChat();
	}
	
	private void initWeChat()
	{
		api = WXAPIFactory.createWXAPI(mContext, APP_ID, false);

		// Registration uses the same APP_ID the handle was created with.
		api.registerApp(APP_ID);
	}
}
