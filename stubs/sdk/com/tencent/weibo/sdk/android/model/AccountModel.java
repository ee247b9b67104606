/* Stand-in for the Tencent Weibo SDK: the signed-in account. */
package com.tencent.weibo.sdk.android.model;

public class AccountModel
{
	public final String accessToken;

	public AccountModel(String accessToken)
	{
		this.accessToken = accessToken;
	}
}
