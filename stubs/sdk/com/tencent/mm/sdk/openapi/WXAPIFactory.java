/*
 * Stand-in for the old WeChat SDK. registerApp registers only the app id that the api was made
 * with, telling the WeChat client by a broadcast that carries it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory
{
	public static final String ACTION_REGISTER = "com.tencent.mm.sdk.REGISTER_APP";
	public static final String EXTRA_APP_ID = "appId";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature)
	{
		return id -> {
			if (!appId.equals(id)) {
				return false;
			}
			context.sendBroadcast(new Intent(ACTION_REGISTER).putExtra(EXTRA_APP_ID, id));
			return true;
		};
	}
}
