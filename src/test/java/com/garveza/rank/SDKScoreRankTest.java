/*
 * Checks score upload and ranking against the local leaderboard server, with each result coming
 * back through a callback that stores it in mResult; closing the server shows how an upload
 * reports failure.
 */
package com.garveza.rank;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nt.tower.tx.NTTowerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.LeaderboardServer;

@RunWith(RobolectricTestRunner.class)
public class SDKScoreRankTest
{
	private final Context mContext = Robolectric.buildActivity(NTTowerActivity.class).setup().get();
	private String mResult;

	private String put(String player, int score)
	{
		SDKScoreRank.toPutScore(score, mContext, player, content -> mResult = content);
		// Reads mResult at once, so the callback must have run before toPutScore returns, or this
		// gives the previous result.
		return mResult;
	}

	@Test
	public void uploadReportsWhetherTheServerTookIt() throws Exception
	{
		try (LeaderboardServer server = new LeaderboardServer()) {
			assertEquals("upload ok", put("guo", 10));
		}
		assertEquals("upload fail", put("guo", 10));
	}

	@Test
	public void rankListsTheBestThenThePlayer() throws Exception
	{
		try (LeaderboardServer server = new LeaderboardServer()) {
			put("a", 10);
			put("b", 30);
			put("c", 20);
			put("a", 5);
			SDKScoreRank.toGetScoreRank(mContext, "c", content -> mResult = content);
			// The server keeps each player's best, so a stays at 10 despite the later 5. That
			// gives 30 b, 20 c, 10 a, seven empty slots filling out the ten, and then c's own
			// entry, 20 at rank 2.
			assertEquals("30,b,1;20,c,2;10,a,3;;;;;;;;20,c,2;", mResult);
		}
	}
}
