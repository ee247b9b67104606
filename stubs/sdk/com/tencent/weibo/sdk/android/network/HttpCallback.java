/* Stand-in for the Tencent Weibo SDK: a request's callback. */
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback
{
	void onResult(Object object);
}
