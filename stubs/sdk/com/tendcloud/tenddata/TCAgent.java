/* Stand-in for the TalkingData analytics SDK, which no registry serves: events go to the log. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent
{
	public static void onEvent(Context context, String event, String label)
	{
		Log.i("TCAgent", event + " " + label);
	}
}
