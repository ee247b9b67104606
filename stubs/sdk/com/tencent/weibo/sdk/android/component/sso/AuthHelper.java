/*
 * Stand-in for the Tencent Weibo SDK's single sign-on, a sign-in service that can't be had here.
 * No Weibo client is installed, so every sign-in is told so.
 */
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

public class AuthHelper
{
	private static OnAuthListener sListener;

	public static void register(Context context, long appId, String appKey, OnAuthListener listener)
	{
		sListener = listener;
	}

	public static void auth(Context context, String name)
	{
		if (sListener != null) {
			sListener.onWeiBoNotInstalled();
		}
	}
}
