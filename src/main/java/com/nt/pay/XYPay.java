/*
 * Singleton bridge between native code and an SMS billing library. Native callers start a purchase
 * with toPay, and the outcome returns to native code through xyCall. init must run first with the
 * host activity, which is kept statically for dialogs, the telephony lookup and analytics events.
 * onPay records the flag and pay id and posts to a handler, which shows a progress dialog and
 * requests billing. The library reports back through SendSMSCB, and doPayed forwards the result,
 * hides the dialog and resets state so another purchase can start.
 */
package com.nt.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.tencent.webnet.WebNetEvent;
import com.tencent.webnet.WebNetInterface;
import com.tendcloud.tenddata.TCAgent;

public class XYPay implements WebNetEvent{
	private int mFlag;
	private int mPayID;
	private static XYPay mInstance = null;
	private ProgressDialog mLoading = null;
	private static Activity mContext;
	private boolean bMMInit = false;
	private String strApp = "YOUR_APP_ID";
	private boolean bIsBilling = false; //敲定按钮时是否处于正在计费状态，防止多次点击计费
	
 	public static XYPay getIntance() {
		if (mInstance == null) {
			mInstance = new XYPay();
		}
		return mInstance;
	}

	private XYPay() {
		
	}
 	
 	/**
 	 * -1 marks no pending purchase, and clearing bIsBilling lets onPay accept the next one.
 	 */
 	private void reset() {
 		this.mFlag = -1;
 		this.mPayID = -1;
 		bIsBilling = false;
 	}
	
	public void init(Activity context) {
		mContext = context;		
		WebNetInterface.Init(mContext, this);				
		
		bMMInit = true;
		reset();
	}
	
	/**
	 * The handler binds to the looper of the thread that constructs the singleton, so billing
	 * always starts on that thread, whichever thread calls toPay.
	 */
	private Handler payHandler = new Handler() {   

        @Override    
        public void handleMessage(Message msg) {   
            //处理消息    
        	showLoading(true); 
        	String net = (String) getMobile();
			// getMobile returns its label literals, so the reference test matches the "CTCC"
			// label. For that label the purchase reports paid at once and no billing point is
			// requested.
			if(net == "CTCC")
			{
				getIntance().doPayed(true);
				return;
			}
        	
			// Pay ids above 1 all map to billing point 1, and ids 0 and 1 map to points 1 and 2.
			// The order id is the pay id followed by the current millis, e.g. pay id 0 at millis
			// 123 gives "0123".
			if (mPayID > 1)
			{
				WebNetInterface.SMSBillingPoint(1, ""+mPayID+System.currentTimeMillis()); //1做第二个计费                  
			}
			else{
				WebNetInterface.SMSBillingPoint(mPayID+1, ""+mPayID+System.currentTimeMillis());				
			}
			
			// Events are tagged "0" plus pay id + 1, e.g. "01" for pay id 0.
			TCAgent.onEvent(mContext,"购买请求", "0"+(mPayID+1));
        }
	};
 	
	/**
	 * Clears bIsBilling, so it must run once per purchase to unblock the next.
	 */
	public void doPayed(boolean paid) {
		xyCall(this.mFlag, this.mPayID, paid);
		showLoading(false);
		reset();
	}
	
	private void onPay(int flag, int payId) {
		if (!bMMInit) {
			return;
		}
		
		// A request made while one is pending is ignored, with no xyCall.
		if (bIsBilling) {
			return; //正在计费
		}
		mFlag = flag;
		mPayID = payId;
		
		bIsBilling = true;
		payHandler.sendEmptyMessage(0);  		

	}

	public static void toPay(int flag, int payId) {
		getIntance().onPay(flag, payId);
	}
	
	/**
	 * Reads mContext, so init must run first. Returns "Unknown" for a null or one-character
	 * subscriber id, or for a prefix that matches none of those listed.
	 */
	public static Object getMobile() {
		String str="Unknown";
		TelephonyManager tm=(TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			
		String imsi=tm.getSubscriberId();
		if (imsi != null && imsi.length() > 1) {
			if (imsi.startsWith("46000")||imsi.startsWith("46002")||imsi.startsWith("46007")) {
				str = "CMCC";
			}else if(imsi.startsWith("46001")){
				str = "CUCC";
			}else if(imsi.startsWith("46003")){
				str = "CTCC";
			}
		}
		
		return str;	
	}
	
	public static void exitAppConfirm() {
		mContext.finish();
	}
	
 	private static boolean isMusicEnabled()   
 	{  
 	    return true;
 	} 
	
	/**
	 * Only state 1000 counts as paid. States 1001 to 1005 and any other state report unpaid, under
	 * different analytics event names.
	 */
	@Override
	public boolean SendSMSCB(int nState, String sInfo) {
		switch (nState) {
		case 1000:
			TCAgent.onEvent(mContext,"购买成功", "0"+(mPayID+1));
			getIntance().doPayed(true);			
			break;
		case 1001:
		case 1002:
		case 1003:
		case 1004:
		case 1005:
			TCAgent.onEvent(mContext,"购买失败", "0"+(mPayID+1));
			getIntance().doPayed(false);
			break;
		default:
			getIntance().doPayed(false);			
			TCAgent.onEvent(mContext,"支付异常", "0"+(mPayID+1));						
			break;
		}
		return true;
	}
	
	/**
	 * Showing reuses an existing dialog. Hiding dismisses and drops it, so the next show creates a
	 * fresh one.
	 */
	private void showLoading(boolean showNow){
		if (showNow){
			if(mLoading!=null){
				mLoading.show();
			}else{
				mLoading = ProgressDialog.show(mContext, null, "努力获取中, 请稍候...", true);
			}
		}else{
			if(mLoading != null){
				mLoading.dismiss();		
				mLoading = null;
			}
		}			
	} 
	
	/**
	 * Passes the stored activity, not whichever activity has just resumed.
	 */
	public void onResume() {		
		WebNetInterface.SetCurActivity(mContext);
	}
	
	public void onDestroy() {
		WebNetInterface.Destroy();
	}
	
	/**
	 * Implemented in native code and receives the flag and pay id captured in onPay.
	 */
	public static native void xyCall(int flag, int payId, boolean paid);
}
