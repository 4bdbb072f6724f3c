// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
// It plays no video: a served ad is played through at once, on the main looper.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {

    /**
     * Whether loads find an ad. Only a test or the start example sets it.
     */
    public static boolean served;

    private final VideoAdParams params;
    private final VideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("VivoVideoAd", "loadAd " + params.positionId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = served;
                if (loaded) {
                    listener.onAdLoad();
                } else {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }

    public void showAd(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoStart();
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
        });
    }
}
