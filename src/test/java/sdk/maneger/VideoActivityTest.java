/*
 * Robolectric tests of VideoActivity's static reward video flow. VivoVideoAd.served decides
 * whether loads find an ad, and log entries under the VivoVideoAd and UnityPlayer tags count loads
 * and rewards. setUp starts the game screen and clears the static ad and the served flag, because
 * static fields carry over between tests.
 */
package sdk.maneger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Before
    public void setUp() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Without this an ad loaded in an earlier test would still be ready to play.
        VideoActivity.mVivoVideoAd = null;
        VivoVideoAd.served = false;
    }

    @Test
    public void showWithoutAnAdShowsATipAndLoadsTheShippedPosition() {
        // With no ad, showVid shows a toast and starts a load itself with the default reward
        // position, leaving an ad object in place.
        VideoActivity.showVid();
        assertEquals("视频加载失败...", ShadowToast.getTextOfLatestToast());
        assertEquals("loadAd YOUR_REWARD_VIDEO_POSITION_ID", ShadowLog.getLogsForTag("VivoVideoAd").get(0).msg);
        assertNotNull(VideoActivity.mVivoVideoAd);
    }

    @Test
    public void aWatchedVideoRewardsTheGameOnceAndLoadsTheNext() {
        VivoVideoAd.served = true;
        VideoActivity.loadVideo();
        shadowOf(Looper.getMainLooper()).idle();
        VideoActivity.showVid();
        // showVid clears mVivoVideoAd before playback, so a second call cannot replay the same ad;
        // idling then plays it, rewards once and starts the next load.
        assertNull(VideoActivity.mVivoVideoAd);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").size());
        assertEquals("AdManager.OnRewardVideo()", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
        // Two loads: the explicit one and the one started after the reward.
        assertEquals(2, ShadowLog.getLogsForTag("VivoVideoAd").size());
        assertNotNull(VideoActivity.mVivoVideoAd);
    }

    @Test
    public void aVideoAskedForWhileLoadingOrAfterAFailedLoadIsNotLost() {
        VivoVideoAd.served = true;
        VideoActivity.loadVideo();
        // A show while the load has not yet answered only shows a toast and starts no second load,
        // and once that load answers the next show plays it.
        VideoActivity.showVid();
        assertEquals("视频加载失败...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("VivoVideoAd").size());
        shadowOf(Looper.getMainLooper()).idle();
        VideoActivity.showVid();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").size());

        // A failed load leaves an ad object but no ad, so a later showVid loads again, and the
        // show after idling plays, bringing the rewards to two.
        VideoActivity.mVivoVideoAd = null;
        VivoVideoAd.served = false;
        VideoActivity.loadVideo();
        shadowOf(Looper.getMainLooper()).idle();
        VivoVideoAd.served = true;
        VideoActivity.showVid();
        shadowOf(Looper.getMainLooper()).idle();
        VideoActivity.showVid();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("UnityPlayer").size());
    }

    @Test
    public void closingTheVideoEarlyFinishesTheActivity() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // Close code 0 arrives before any reward, and the activity finishes rather than staying on
        // screen.
        activity.onVideoClose(0);
        assertTrue(activity.isFinishing());
    }
}
