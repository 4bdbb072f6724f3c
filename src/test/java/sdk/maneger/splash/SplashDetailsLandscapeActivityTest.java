/*
 * Robolectric tests of the splash screen. Whatever its ad load answers, it starts
 * UnityPlayerActivity once and finishes. While the ad is pending it ignores the back key, and it
 * leaves after a pause and resume. It builds its SplashAdParams from stored settings, falling back
 * to defaults when a key is absent.
 */
package sdk.maneger.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashDetailsLandscapeActivityTest {

    /**
     * getNextStartedActivity also removes the intent it returns, so a later null check sees only
     * starts made after this one.
     */
    private static void assertGameScreenStarted(SplashDetailsLandscapeActivity splash) {
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void goesToTheGameScreenWhetherOrNotAnAdIsServed() {
        // Covers both answers: onNoAD when nothing is served, and a present followed by a dismiss
        // when an ad is served.
        for (boolean served : new boolean[]{false, true}) {
            VivoSplashAd.served = served;
            SplashDetailsLandscapeActivity splash = Robolectric.buildActivity(SplashDetailsLandscapeActivity.class).setup().get();
            assertGameScreenStarted(splash);
            // The first resume at start-up does not leave the splash a second time.
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void waitsForTheAdIgnoringTheBackKeyAndLeavesOnResumeAfterAPause() {
        // The instrumentation runs the lifecycle without the looper, so the ad has not answered yet.
        Instrumentation instrumentation = new Instrumentation();
        // get() only constructs the activity, leaving every lifecycle call to the instrumentation.
        SplashDetailsLandscapeActivity splash = Robolectric.buildActivity(SplashDetailsLandscapeActivity.class).get();
        instrumentation.callActivityOnCreate(splash, null);
        instrumentation.callActivityOnResume(splash);
        // Back while the ad is pending neither finishes the splash nor starts the game.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A pause followed by a resume leaves for the game even though the ad has still not
        // answered.
        instrumentation.callActivityOnPause(splash);
        instrumentation.callActivityOnResume(splash);
        assertGameScreenStarted(splash);
    }

    @Test
    public void adParamsCarryTheSettingsOrTheirDefaults() {
        // adParams is a private field, so it is read by reflection.
        SplashAdParams params = ReflectionHelpers.getField(Robolectric.buildActivity(SplashDetailsLandscapeActivity.class).setup().get(), "adParams");
        // With no stored settings the defaults apply: position YOUR_SPLASH_POSITION_ID, fetch
        // timeout 3 and orientation 2.
        assertEquals("YOUR_SPLASH_POSITION_ID", params.positionId);
        assertEquals(3, params.fetchTimeout);
        assertEquals(2, params.splashOrientation);

        // commit() writes synchronously, so the next splash reads splash_position_id,
        // splash_ad_time as the fetch timeout, and app_title and app_desc.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("splash_position_id", "splash-1").putInt("splash_ad_time", 5)
                .putString("app_title", "title").putString("app_desc", "desc").commit();
        params = ReflectionHelpers.getField(Robolectric.buildActivity(SplashDetailsLandscapeActivity.class).setup().get(), "adParams");
        assertEquals("splash-1", params.positionId);
        assertEquals(5, params.fetchTimeout);
        assertEquals("title", params.appTitle);
        assertEquals("desc", params.appDesc);
    }
}
