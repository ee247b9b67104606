/*
 * Stand-in for the Tencent Weibo SDK's API. Weibo's server can't be had here: a post is logged
 * and answered on the main thread with a ModelResult, as the server's answer would be.
 */
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class WeiboAPI
{
	private final AccountModel mAccount;

	public WeiboAPI(AccountModel account)
	{
		mAccount = account;
	}

	public void addPicUrl(Context context, String content, String format, double longitude,
			double latitude, String picUrl, int syncflag, int compatibleflag,
			final HttpCallback callback, Class mTargetClass, int resultType)
	{
		final String post = content + " " + picUrl;
		Log.i("WeiboAPI", "post as " + mAccount.accessToken + ": " + post);
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new ModelResult(post)));
	}
}
