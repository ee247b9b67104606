/* Stand-in for the Tencent Weibo SDK: the answer to a request. */
package com.tencent.weibo.sdk.android.model;

public class ModelResult
{
	public final String content;

	public ModelResult(String content)
	{
		this.content = content;
	}
}
