/* Stand-in for the UMeng social SDK: the shared entity handed to listeners with a result. */
package com.umeng.socialize.bean;

public class SocializeEntity
{
	public final String descriptor;

	public SocializeEntity(String descriptor)
	{
		this.descriptor = descriptor;
	}
}
