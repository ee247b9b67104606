/*
 * Decides how many days of daily reward to grant by comparing the time of the last grant with the
 * Date header returned by a network time server. That time is kept in private shared preferences
 * as a "yyyy-MM-dd HH:mm:ss" string. The very first call grants 1 day without touching the
 * network. Each grant writes the device clock time back, and the day count, capped at 6, goes to
 * the callback.
 */
package com.garveza.reward;

import android.content.Context;
import android.content.SharedPreferences;

import com.garveza.net.SDKNetMgr;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 每日奖励
 * 
 */
public class SDKDailyRewards {

    private Context mContext;
    private DailyRewardsCallback mCallBack;

    public interface DailyRewardsCallback {
        public void onDailyRewardsResult(int days);
    }

    public static void toGetDailyRewards(Context context,
                                         DailyRewardsCallback callBack) {
        new SDKDailyRewards(context, callBack)
                .getDailyRewards();
    }

    private SDKDailyRewards(Context context, DailyRewardsCallback callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    /**
     * 获取每日奖励
     */
    public void getDailyRewards() {

        boolean bReward = false;
        int rd = 0;
        SharedPreferences myPreInfo = null;
        try {
            // Any failure in this block, such as an unreachable server or an unparsable stored
            // time, is swallowed and leaves no grant.
            myPreInfo = mContext.getSharedPreferences("rewarddays", Context.MODE_PRIVATE);
            String getTime = myPreInfo.getString("firsttime0", "0");
            // The default "0" means no grant was ever recorded, so the first call always rewards 1
            // day.
            if (getTime.equals("0")) {
                bReward = true;
                rd = 1;
            } else {
                // When offline, rd stays 0 and the stored time is untouched, so a later call can
                // still grant.
                if(SDKNetMgr.isNetOK(mContext)){
                    // 和网络时间比较
                    URL url = new URL(System.getProperty("time.url", "http://www.bjtime.cn"));  
                    HttpURLConnection uc = (HttpURLConnection) url.openConnection();  
                    uc.connect();     
                    // The current time comes from the server's Date response header, not the
                    // device clock.
                    Date curTime = new Date(uc.getDate());  
                    uc.disconnect();
                    SimpleDateFormat df1 = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    Date oldtime = df1.parse(getTime);
                    // Elapsed days are truncated: 47 hours gives 1, while 23 hours gives 0 and no
                    // grant.
                    long d = (curTime.getTime() - oldtime
                            .getTime()) / (24*3600*1000);
                    rd = (int) Math.abs(d);
                    if(rd>=1) {
                        bReward = true;
                    }
                }
            }
        } catch (Exception e) {
        }

        if (bReward) {// 如果可以领取，记录本次领取时间
            SharedPreferences.Editor editor = myPreInfo.edit();
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Date(); 是从1970 到现在的毫秒数
            Date curDate = new Date(System.currentTimeMillis());
            // The saved time comes from the device clock, though elapsed days are measured against
            // the server time.
            editor.remove("firsttime0");
            String endTime = df2.format(curDate);
            editor.putString("firsttime0", endTime);
            editor.commit();
        }

        // The cap applies after saving. Example: 10 elapsed days saves the new time and reports 6.
        if(rd > 6) {
            rd = 6;
        }

        dailyRewardsResult(rd);
    }

    /**
     * A null callback drops the result.
     */
    private void dailyRewardsResult(int days) {
        if (null != mCallBack) {
            mCallBack.onDailyRewardsResult(days);
        }
    }
}
