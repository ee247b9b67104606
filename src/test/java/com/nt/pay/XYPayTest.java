/*
 * Drives XYPay.toPay against the billing stub and the engine shadow, reading the billing point
 * from the stub's log and the engine's answer from EngineShadow.lastCall. Each test idles the main
 * looper because the billing stub answers by posting to it.
 */
package com.nt.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.nt.tower.tx.NTTowerActivity;
import com.tencent.webnet.WebNetInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubs.EngineShadow;

@RunWith(RobolectricTestRunner.class)
public class XYPayTest
{
	private NTTowerActivity mActivity;

	@Before
	public void start()
	{
		mActivity = Robolectric.buildActivity(NTTowerActivity.class).setup().get();
	}

	private static String pointAsked()
	{
		// The billing stub logs "point <n> order <id>", so word 1 is the point number.
		return ShadowLog.getLogsForTag("WebNetInterface").get(0).msg.split(" ")[1];
	}

	@Test
	public void unpaidByDefault()
	{
		XYPay.toPay(3, 1);
		ShadowLooper.idleMainLooper();
		assertEquals("2", pointAsked());
		// The stub's default answer is unpaid, so the engine is told false.
		assertEquals("xyCall 3 1 false", EngineShadow.lastCall());
	}

	@Test
	public void paidWhenTheBillingSucceeds()
	{
		// 1000 is the stub's paid state, and it applies to the next billing point only.
		WebNetInterface.setNextState(1000);
		XYPay.toPay(4, 5);
		ShadowLooper.idleMainLooper();
		assertEquals("1", pointAsked());
		assertEquals("xyCall 4 5 true", EngineShadow.lastCall());
	}

	@Test
	public void chinaTelecomIsPaidWithoutBilling()
	{
		// A subscriber id beginning 46003 makes toPay report paid without billing, so nothing is
		// logged under WebNetInterface.
		shadowOf(mActivity.getSystemService(TelephonyManager.class)).setSubscriberId("460031234567890");
		XYPay.toPay(5, 0);
		ShadowLooper.idleMainLooper();
		assertEquals("xyCall 5 0 true", EngineShadow.lastCall());
		assertTrue(ShadowLog.getLogsForTag("WebNetInterface").isEmpty());
	}

	@Test
	public void secondPayWhileBillingIsIgnored()
	{
		XYPay.toPay(6, 0);
		XYPay.toPay(7, 0);
		ShadowLooper.idleMainLooper();
		// A single engine call shows that the second toPay, made while the first billing was
		// pending, was dropped.
		assertEquals(1, ShadowLog.getLogsForTag(EngineShadow.TAG).size());
		assertEquals("xyCall 6 0 false", EngineShadow.lastCall());
	}
}
