/* Stand-in for the UMeng social SDK: Sina Weibo's single sign-on. */
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

public class SinaSsoHandler extends UMSsoHandler
{
	public static final int REQUEST_CODE = 5668;

	public SinaSsoHandler()
	{
		super(REQUEST_CODE);
	}
}
