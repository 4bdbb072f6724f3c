/*
 * Runs the app's start-up as a test. The package's launch intent starts the splash, and the
 * activity the splash starts next is started too. Then an icon ad is loaded and two reward video
 * calls are made. The output prints each screen, the icon ad's title and mark, the toast and every
 * message the game receives. All served flags are set first, so every load finds an ad.
 */
package sdk.maneger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.unity3d.player.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Starts the app as Android and the game would, with ads served by the ad SDK stand-in, and prints
 * what the screen shows. Run it with `mvn test -Dtest=StartGame`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /**
     * Creates, starts and resumes whichever activity class the intent names, which lets the intent
     * the splash starts be followed the same way.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("screen: " + screen.getSimpleName());
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        // Set before the splash starts, because its ad load reads the flag when its posted answer
        // runs.
        VivoSplashAd.served = true;
        NativeResponse iconAd = new NativeResponse();
        iconAd.title = "Space Race";
        iconAd.iconUrl = "";
        iconAd.materialMode = 2;
        VivoNativeAd.served = Collections.singletonList(iconAd);
        VivoVideoAd.served = true;

        Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Follows the intent the splash started, which is the game screen.
        start(shadowOf(splash).getNextStartedActivity());

        NativeAdActivity.loadAd();
        idle();
        System.out.println("icon ad: " + NativeAdActivity.mNativeResponse.getTitle() + ", mark: "
                + ((TextView) NativeAdActivity.adView.findViewById(R.id.tv_ad_mark_text)).getText());

        // The first call comes before any video has loaded and only shows a toast, and idling lets
        // the load it starts answer, so the second call plays and rewards the game.
        VideoActivity.showVid();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        idle();
        VideoActivity.showVid();
        idle();
        // Each UnitySendMessage call is logged under the UnityPlayer tag, so these are the calls
        // the game received.
        for (ShadowLog.LogItem message : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println("game received: " + message.msg);
        }
    }
}
