/*
 * Checks that the daily reward counts the days since the time stored under firsttime0 in the
 * rewarddays preferences, with the local server standing as the network clock.
 */
package com.garveza.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.nt.tower.tx.NTTowerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.LeaderboardServer;

@RunWith(RobolectricTestRunner.class)
public class SDKDailyRewardsTest
{
	private final Context mContext = Robolectric.buildActivity(NTTowerActivity.class).setup().get();
	private final SharedPreferences mSaved = mContext.getSharedPreferences("rewarddays", Context.MODE_PRIVATE);
	/**
	 * Starts at -1 so that a callback that never runs shows up as -1.
	 */
	private int mDays = -1;

	private int rewards()
	{
		SDKDailyRewards.toGetDailyRewards(mContext, days -> mDays = days);
		return mDays;
	}

	private String saveDaysAgo(int days)
	{
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
		// commit writes at once, so the next rewards call reads the backdated time.
		mSaved.edit().putString("firsttime0", time).commit();
		return time;
	}

	@Test
	public void rewardsGrowWithTheDaysSinceTheLastOne() throws Exception
	{
		try (LeaderboardServer server = new LeaderboardServer()) {
			// With no saved time the first call gives 1; a second call right after gives 0, as the
			// time was just saved.
			assertEquals(1, rewards());
			assertEquals(0, rewards());

			String saved = saveDaysAgo(3);
			assertEquals(3, rewards());
			// A paid reward moves the saved time on.
			assertNotEquals(saved, mSaved.getString("firsttime0", "0"));

			saveDaysAgo(10);
			// Ten days back is expected to give 6, not 10, so the count stops short of the days
			// passed.
			assertEquals(6, rewards());
		}
	}
}
