/*
 * Stand-in for the Tencent Weibo SDK's helpers (the SDK is served by no registry): values kept in
 * the app's SharedPreferences, and the app's settings read from config.properties.
 */
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Util
{
	public static String getSharePersistent(Context context, String key)
	{
		return preferences(context).getString(key, "");
	}

	public static void saveSharePersistent(Context context, String key, String value)
	{
		preferences(context).edit().putString(key, value).commit();
	}

	public static Properties getConfig()
	{
		Properties config = new Properties();
		try (InputStream in = Util.class.getClassLoader().getResourceAsStream("config.properties")) {
			config.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("config.properties is not readable", e);
		}
		return config;
	}

	private static SharedPreferences preferences(Context context)
	{
		return context.getSharedPreferences("weibo", Context.MODE_PRIVATE);
	}
}
