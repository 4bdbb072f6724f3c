// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
// It shows no ad: a load answers on the main looper, as if the ad were shown and dismissed when one is served.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {

    /**
     * Whether loads find an ad. Only a test or the start example sets it.
     */
    public static boolean served;

    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        Log.d("VivoSplashAd", "loadAd " + params.positionId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served) {
                    listener.onADPresent();
                    listener.onADDismissed();
                } else {
                    listener.onNoAD(new AdError("no ad"));
                }
            }
        });
    }
}
