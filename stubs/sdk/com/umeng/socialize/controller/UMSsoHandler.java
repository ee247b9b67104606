/*
 * Stand-in for the UMeng social SDK: a platform's single sign-on. A platform counts as
 * authorised, for the rest of the process, once its handler has had RESULT_OK for its own code.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public abstract class UMSsoHandler
{
	private static final Set<Integer> sAuthorized = new HashSet<Integer>();

	private final int mRequestCode;

	protected UMSsoHandler(int requestCode)
	{
		mRequestCode = requestCode;
	}

	public int getRequestCode()
	{
		return mRequestCode;
	}

	public boolean isAuthorized()
	{
		return sAuthorized.contains(mRequestCode);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
			sAuthorized.add(mRequestCode);
		}
	}
}
