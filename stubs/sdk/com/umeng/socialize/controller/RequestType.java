/* Stand-in for the UMeng social SDK: the kind of service asked for. */
package com.umeng.socialize.controller;

public enum RequestType
{
	SOCIAL
}
