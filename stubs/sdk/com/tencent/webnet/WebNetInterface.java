/*
 * Stand-in for the SMS billing SDK, which no registry serves. It charges nothing: each billing
 * point answers unpaid (1001) on the main thread, unless a test sets the next answer.
 */
package com.tencent.webnet;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class WebNetInterface
{
	public static final int UNPAID = 1001;

	private static WebNetEvent sEvent;
	private static Activity sActivity;
	private static int sNextState = UNPAID;

	public static void Init(Activity activity, WebNetEvent event)
	{
		sActivity = activity;
		sEvent = event;
	}

	public static void SetCurActivity(Activity activity)
	{
		sActivity = activity;
	}

	public static void Destroy()
	{
		sEvent = null;
	}

	/** For tests only: the state that the next billing point answers with, 1000 being paid. */
	public static void setNextState(int state)
	{
		sNextState = state;
	}

	public static void SMSBillingPoint(final int point, final String orderId)
	{
		final int state = sNextState;
		sNextState = UNPAID;
		Log.i("WebNetInterface", "point " + point + " order " + orderId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (sEvent != null) {
				sEvent.SendSMSCB(state, "point " + point);
			}
		});
	}
}
