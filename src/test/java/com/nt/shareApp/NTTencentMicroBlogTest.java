/*
 * Checks that publishing to Tencent Weibo asks for sign-in first and posts once an access token is
 * kept.
 */
package com.nt.shareApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.nt.tower.tx.NTTowerActivity;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NTTencentMicroBlogTest
{
	@Test
	public void publishesOnceAuthorised()
	{
		// The activity is built so that onCreate has set up the microblog singleton.
		NTTowerActivity activity = Robolectric.buildActivity(NTTowerActivity.class).setup().get();

		NTTencentMicroBlog.getIntance().publishInfo();
		assertTrue(ShadowToast.showedToast("请先授权"));
		assertEquals(Authorize.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Stores the token where the Weibo stub's Util reads it, which counts as signed in.
		Util.saveSharePersistent(activity.getApplicationContext(), "ACCESS_TOKEN", "token");
		NTTencentMicroBlog.getIntance().publishInfo();
		// The stub WeiboAPI answers by posting to the main looper, so the success toast appears
		// only after idling.
		ShadowLooper.idleMainLooper();
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
	}
}
