/* Stand-in for the SMS billing SDK's result callback; the SDK is served by no registry. */
package com.tencent.webnet;

public interface WebNetEvent
{
	boolean SendSMSCB(int nState, String sInfo);
}
