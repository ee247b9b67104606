/* Stand-in for the UMeng social SDK: the share panel's platforms and the SSO handlers. */
package com.umeng.socialize.bean;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.controller.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SocializeConfig
{
	private final List<SHARE_MEDIA> mOrder = new ArrayList<SHARE_MEDIA>();
	private final Set<SHARE_MEDIA> mSupported = new LinkedHashSet<SHARE_MEDIA>();
	private final List<UMSsoHandler> mSsoHandlers = new ArrayList<UMSsoHandler>();

	public void supportWXPlatform(Context context, String appId, String url)
	{
		mSupported.add(SHARE_MEDIA.WEIXIN);
	}

	public void supportWXCirclePlatform(Context context, String appId, String url)
	{
		mSupported.add(SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	public void supportQQPlatform(Activity activity, String url)
	{
		mSupported.add(SHARE_MEDIA.QQ);
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms)
	{
		mOrder.clear();
		mOrder.addAll(Arrays.asList(platforms));
	}

	/** The stand-in shows no toasts of its own, so there is nothing to close. */
	public void closeToast()
	{
	}

	public void setSsoHandler(UMSsoHandler handler)
	{
		mSsoHandlers.remove(getSsoHandler(handler.getRequestCode()));
		mSsoHandlers.add(handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode)
	{
		for (UMSsoHandler handler : mSsoHandlers) {
			if (handler.getRequestCode() == requestCode) {
				return handler;
			}
		}
		return null;
	}

	/** The platforms of the share panel: the set order, then the supported ones, none twice. */
	public List<SHARE_MEDIA> getPlatforms()
	{
		Set<SHARE_MEDIA> platforms = new LinkedHashSet<SHARE_MEDIA>(mOrder);
		platforms.addAll(mSupported);
		return new ArrayList<SHARE_MEDIA>(platforms);
	}
}
