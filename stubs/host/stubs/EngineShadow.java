/*
 * Stand-in for the game engine's native library (libgame), which is not built here: a Robolectric
 * shadow of the natives that the engine implements. What the engine is told goes to the log under
 * TAG; the engine's hidden strings are written nowhere, so getStringFromSOFile gives "".
 */
package stubs;

import android.util.Log;

import com.nt.pay.XYPay;
import com.nt.tower.NTJniHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@Implements(NTJniHelper.class)
public class EngineShadow
{
	public static final String TAG = "engine";

	@Implementation
	protected static String getStringFromSOFile(int type)
	{
		return "";
	}

	@Implementation
	protected static void jniResult(int type, int code)
	{
		Log.i(TAG, "jniResult " + type + " " + code);
	}

	/** The last thing the engine was told, or null. */
	public static String lastCall()
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TAG);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Implements(XYPay.class)
	public static class Pay
	{
		@Implementation
		protected static void xyCall(int flag, int payId, boolean paid)
		{
			Log.i(TAG, "xyCall " + flag + " " + payId + " " + paid);
		}
	}
}
