/*
 * Loads the native game library when the class is first used and, in onCreate, sets up the billing
 * and share singletons with this Activity before handing the bridge a Handler on the main looper.
 * Engine requests then arrive as messages and run on the UI thread. The other lifecycle callbacks
 * forward resume, destroy and activity results to the singletons that take them.
 */
package com.nt.tower.tx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nt.pay.XYPay;
import com.nt.shareApp.NTTencentMicroBlog;
import com.nt.shareApp.NTTencentWeChat;
import com.nt.shareApp.NTUMengSocialShare;
import com.nt.tower.NTJniHelper;

/**
 * The game's start Activity. The engine draws the game; this sets going the billing, share and
 * bridge singletons and serves the engine's requests on the main thread.
 */
public class NTTowerActivity extends Activity
{
	static {
		System.loadLibrary("game");
	}

	/**
	 * Bound to the main looper, so the share panel and the dialer start on the UI thread whatever
	 * thread sends the message; codes other than SHARE_APP and CALL_US are dropped.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NTJniHelper.SHARE_APP:
				NTUMengSocialShare.getIntance().share();
				break;
			case NTJniHelper.CALL_US:
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call; the number is the string the native library keeps under CALL_US.
				startActivity(new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + NTJniHelper.getStringFromSOFile(NTJniHelper.CALL_US))));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		XYPay.getIntance().init(this);
		NTUMengSocialShare.getIntance().init(this);
		NTTencentWeChat.getIntance().init(this);
		NTTencentMicroBlog.getIntance().init(this);
		NTJniHelper.init(mHandler);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		XYPay.getIntance().onResume();
	}

	@Override
	protected void onDestroy()
	{
		XYPay.getIntance().onDestroy();
		NTUMengSocialShare.getIntance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passed on so the share SDK's sign-in handlers get their results; the Sina test
		// authorises this way.
		NTUMengSocialShare.getIntance().onActivityResult(requestCode, resultCode, data);
	}
}
