/*
 * Follows the share path from the engine: a SHARE_APP request reaches the activity's handler, the
 * share service shows its platform list, and a picked item reaches the share listener, which
 * reports to the engine through jniResult. Sina counts as shared only after its sign-in handler
 * has had RESULT_OK.
 */
package com.nt.shareApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.nt.tower.NTJniHelper;
import com.nt.tower.tx.NTTowerActivity;
import com.umeng.socialize.sso.SinaSsoHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.EngineShadow;

@RunWith(RobolectricTestRunner.class)
public class NTUMengSocialShareTest
{
	private NTTowerActivity mActivity;

	@Before
	public void start()
	{
		mActivity = Robolectric.buildActivity(NTTowerActivity.class).setup().get();
	}

	/** Shares as the engine asks, picking the platform from the panel. */
	private void shareTo(String platform)
	{
		NTJniHelper.jniRequest(NTJniHelper.SHARE_APP, 0, 0);
		// Delivers the handler message that opens the panel.
		ShadowLooper.idleMainLooper();
		AlertDialog panel = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ListView items = panel.getListView();
		for (int i = 0; i < items.getCount(); i++) {
			// The panel's labels are SHARE_MEDIA names, so platform must be one; a name that is
			// not listed clicks nothing.
			if (platform.equals(items.getItemAtPosition(i))) {
				shadowOf(panel).clickOnItem(i);
			}
		}
		// Lets anything the pick posted to the main looper run before the test checks it.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void wechatCircleShareRewards()
	{
		shareTo("WEIXIN_CIRCLE");
		assertEquals("欢迎使用朋友圈分享, 钻石提前发放!", ShadowToast.getTextOfLatestToast());
		// A rewarded circle share tells the engine 1.
		assertEquals("jniResult 8194 1", EngineShadow.lastCall());
	}

	@Test
	public void sinaSharesOnlyOnceAuthorised()
	{
		shareTo("SINA");
		// Unauthorised, the Sina pick reports -101, and the engine is told 0.
		assertEquals("jniResult 8194 0", EngineShadow.lastCall());
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("对不起，您还没有授权~"));

		// Goes through the activity's onActivityResult, which marks Sina authorised for the second
		// share.
		shadowOf(mActivity).callOnActivityResult(SinaSsoHandler.REQUEST_CODE, Activity.RESULT_OK, null);
		shareTo("SINA");
		assertEquals("jniResult 8194 1", EngineShadow.lastCall());
	}
}
