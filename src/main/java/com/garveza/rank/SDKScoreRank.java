/*
 * Reads and submits leaderboard scores by form-encoded POST to an endpoint that a system property
 * can override, and hands the outcome to a caller-supplied callback. The static entry points build
 * a short-lived instance per call, which holds only the context, flag string and callback. Rank
 * reads are throttled through two static fields shared by all instances: the time of the last
 * successful fetch and its formatted text. Calls within 15 seconds of that fetch get the cached
 * text back without a request. Requests run synchronously on the calling thread.
 */
package com.garveza.rank;

import android.content.Context;

import com.garveza.net.SDKNetMgr;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SDKScoreRank {
	
	// 排行榜地址, 可用系统属性 lboard.url 指向别处
	private static final String LBOARD_URL = "http://203.0.113.10:9001/lboard.ashx";
	
	/**
	 * May be null, in which case results are dropped.
	 */
	private ScoreRankCallback mCallBack;
	private String mFlagString;
	private Context mContext;	
	
	/**
	 * Static so the throttle spans instances; starting at zero means the first read always
	 * fetches.
	 */
	private static long lastGetRankTime = 0;
	/**
	 * Null until a fetch succeeds, so the callback receives null if none has.
	 */
	private static String lastRankContent;
	
	public interface ScoreRankCallback {
		public void onScoreRankResult(String rankContent);
	}
	
	public static void toGetScoreRank(Context context, String flagString,
			ScoreRankCallback callBack) {
		new SDKScoreRank(context, flagString, callBack).getScoreRank();
	}

	public static void toPutScore(int score,
			Context context, String flagString, ScoreRankCallback callBack) {
		new SDKScoreRank(context, flagString, callBack).putScore(score);
	}

	private SDKScoreRank(Context context, String flagString,
			ScoreRankCallback callBack) {
		mContext = context;
		mFlagString = flagString;
		mCallBack = callBack;
	}

	public void getScoreRank() {
		long curTime = System.currentTimeMillis();
		// Example: a call 10,000 ms after the last successful fetch skips the request and returns
		// the cache. Failed fetches leave the time unchanged, so the next call tries again.
		if (curTime - lastGetRankTime > 15 * 1000) {
			HttpClient client = SDKNetMgr.getHttpClient();
			try {
				if (SDKNetMgr.isNetOK(mContext)) {
					// 创建Http请求
					HttpPost httpRequest = new HttpPost(System.getProperty("lboard.url", LBOARD_URL));

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// Parameter p joins the flag string and a score with '|'. This path sends
					// score 0 and f 0, while putScore sends the real score and f 1.
					params.add(new BasicNameValuePair("p", mFlagString+"|0"));
					params.add(new BasicNameValuePair("f", "0"));
					HttpEntity httpentity = new UrlEncodedFormEntity(params,	HTTP.UTF_8);
					// 添加参数
					httpRequest.setEntity(httpentity);

					// 取得HttpResponse
					HttpResponse httpResponse = client.execute(httpRequest);
					int n = httpResponse.getStatusLine().getStatusCode();
					
					if (n == HttpStatus.SC_OK) {// 如果状态码为200,就是正常返回

						byte[] bytes = EntityUtils.toByteArray(httpResponse.getEntity());
						String result = new String(bytes, "UTF-8");

						JSONArray json = new JSONArray(result);
												
						int nTotal = json.length(); //数个数						 						
						
						if (nTotal>0) 
						{
							JSONObject obj;		
							// The server's array puts the user's own entry last, and the entries
							// before it are the ranking rows.
							JSONObject objUser = (JSONObject) json.get(nTotal-1); //用户自己的得分
							
							StringBuffer sb = new StringBuffer();
							//排行信息						
							for(int i=0; i<10; i++) //取前10个
							{
								// There are always ten slots, and empty ones still get a ';'.
								// Example: with 3 entries, two rows "score,nick,ranking;" are
								// followed by eight bare ";".
								if (i<nTotal-1) //最后一个是用户自己
								{
									
								    obj = (JSONObject) json.get(i);
								    sb.append(obj.getString("score")+",");
								    sb.append(obj.getString("nick") + ",");
								    sb.append(obj.getString("ranking"));
								}		
								sb.append(";");
							}
							StringBuffer sb2 = new StringBuffer();
							//自己的个人得分信息
							sb2.append(objUser.getString("score")+",");
						    sb2.append(objUser.getString("nick") + ",");
						    sb2.append(objUser.getString("ranking"));
						    
						    // The result is ten ';'-terminated slots followed by the user's
						    // "score,nick,ranking;". Only here are the cache and the fetch time
						    // updated.
						    lastRankContent = sb.toString() + sb2.toString() + ";";
						    lastGetRankTime = curTime;
						}
					}
					
				}
			} catch (Exception e) {
			} finally {
				// Runs on every path, including failures, because each client is created per
				// request.
				client.getConnectionManager().shutdown();
			}
		}
		
		// Called on every path, including offline or failed fetches, which pass the previous
		// cached text.
		scoreRankResult(lastRankContent);
	}
	
	private void scoreRankResult(String content) {
		if (mCallBack != null) {
			mCallBack.onScoreRankResult(content);
		}
	}
	
	/**
	 * When offline nothing is sent and the callback is never called. Otherwise the callback gets
	 * "upload ok" only for HTTP 200, and "upload fail" for any other status or exception.
	 */
	private void putScore(int score) {
		if (SDKNetMgr.isNetOK(mContext)) {
			String sContent = "upload fail";
			HttpClient client = SDKNetMgr.getHttpClient();
			try{
			// 创建Http请求
			HttpPost httpRequest = new HttpPost(System.getProperty("lboard.url", LBOARD_URL));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("p", mFlagString+"|"+score));
			params.add(new BasicNameValuePair("f", "1"));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
							
			// 添加参数
			httpRequest.setEntity(httpentity);//添加参数结束
			
			// 取得HttpResponse
			HttpResponse httpResponse = client.execute(httpRequest);
			int n = httpResponse.getStatusLine().getStatusCode();
			if (n == HttpStatus.SC_OK) {// 如果状态码为200,就是正常返回
				sContent = "upload ok";
			} 
			}
			catch(Exception e){
				sContent = "upload fail";
			}
			finally{
				client.getConnectionManager().shutdown();
			}
			scoreRankResult(sContent);
		}
	}
}
