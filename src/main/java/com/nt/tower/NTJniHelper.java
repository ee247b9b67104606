/*
 * Links Java to native code: two native methods fetch strings and deliver results, and jniRequest
 * posts a message to the Handler given to init.
 */
package com.nt.tower;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class NTJniHelper
{
	private static Handler mHandler;
	
	public static final int CALL_US = 1;
	
	public static final int SHARE_APP = 8194;
	
	public static native String getStringFromSOFile(int type);  

	public static native void jniResult(int type, int code);
	
	public static void init(Handler mH)
	{
		mHandler = mH;
	}

	public static void jniRequest(int requestId, int arg1, int arg2) 
	{
		// init must have set mHandler first; arg1 and arg2 travel in the message's own fields.
		Message msg = mHandler.obtainMessage(requestId); 
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.sendToTarget(); 
	}
	
	private static void myLog(String msg)
	{
		Log.d("from win32", msg);
	}
}
