/*
 * Stand-in for the UMeng social SDK's share service, which no registry serves in this form. The
 * panel is a list dialog; a pick reports to the listeners as a share would: 200, or -101 for
 * Sina until its SSO handler has authorised. Nothing leaves the device.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real service, which reports only after the platform has answered, this stub calls
 * each listener's onStart and onComplete at once inside the dialog's click, and never shows the
 * SDK's own share board.
 */
public class UMSocialService
{
	private final String mDescriptor;
	private final SocializeConfig mConfig = new SocializeConfig();
	private final List<SnsPostListener> mListeners = new ArrayList<SnsPostListener>();
	private String mShareContent;
	private UMImage mShareMedia;

	UMSocialService(String descriptor)
	{
		mDescriptor = descriptor;
	}

	public SocializeConfig getConfig()
	{
		return mConfig;
	}

	public void setShareContent(String content)
	{
		mShareContent = content;
	}

	public void setShareMedia(UMImage image)
	{
		mShareMedia = image;
	}

	public void registerListener(SnsPostListener listener)
	{
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void unregisterListener(SnsPostListener listener)
	{
		mListeners.remove(listener);
	}

	public void openShare(Activity activity, boolean forceLogin)
	{
		final List<SHARE_MEDIA> platforms = mConfig.getPlatforms();
		String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms.get(i).name();
		}
		new AlertDialog.Builder(activity)
				.setItems(names, (dialog, which) -> post(platforms.get(which)))
				.show();
	}

	private void post(SHARE_MEDIA platform)
	{
		UMSsoHandler sina = mConfig.getSsoHandler(SinaSsoHandler.REQUEST_CODE);
		boolean authorized = platform != SHARE_MEDIA.SINA || (sina != null && sina.isAuthorized());
		SocializeEntity entity = new SocializeEntity(mDescriptor);
		Log.i("UMSocialService", platform + ": " + mShareContent + " " + mShareMedia.url);
		for (SnsPostListener listener : new ArrayList<SnsPostListener>(mListeners)) {
			listener.onStart();
			listener.onComplete(platform, authorized ? 200 : -101, entity);
		}
	}
}
