/*
 * Runs the activity through startup and each engine request: the WeChat registration shows as a
 * broadcast carrying APP_ID, SHARE_APP opens the share panel, CALL_US starts the dialer, and
 * exitAppConfirm finishes the activity.
 */
package com.nt.tower.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nt.pay.XYPay;
import com.nt.shareApp.NTTencentWeChat;
import com.nt.tower.NTJniHelper;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NTTowerActivityTest
{
	@Test
	public void startsAndServesTheEngine()
	{
		NTTowerActivity activity = Robolectric.buildActivity(NTTowerActivity.class).setup().get();

		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The WeChat stub broadcasts only when registerApp gets the id the api was made with, so
		// APP_ID in the first broadcast shows registration used that id.
		assertEquals(NTTencentWeChat.APP_ID, broadcasts.get(0).getStringExtra(WXAPIFactory.EXTRA_APP_ID));

		NTJniHelper.jniRequest(NTJniHelper.SHARE_APP, 0, 0);
		// Requests reach the activity through its main-looper handler, so the looper must run
		// before the panel exists.
		ShadowLooper.idleMainLooper();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		NTJniHelper.jniRequest(NTJniHelper.CALL_US, 0, 0);
		ShadowLooper.idleMainLooper();
		// The engine shadow's number is empty, so only the action is checked.
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

		XYPay.exitAppConfirm();
		// The activity is expected to be finishing at once, without idling the looper.
		assertTrue(activity.isFinishing());
	}
}
