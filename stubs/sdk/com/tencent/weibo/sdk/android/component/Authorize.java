/* Stand-in for the Tencent Weibo SDK's sign-in page; signing in to Weibo can't be had here. */
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;

public class Authorize extends Activity
{
}
