/* Stand-in for the UMeng social SDK (served by no registry in this form): the share platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA
{
	TENCENT, SINA, QZONE, QQ, SMS, WEIXIN, WEIXIN_CIRCLE
}
