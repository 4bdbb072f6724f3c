// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
// A load answers on the main looper with the responses served.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {

    /**
     * What loads answer, maybe nothing. Only a test or the start example sets it.
     */
    public static List<NativeResponse> served = new ArrayList<>();

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("VivoNativeAd", "loadAd " + params.positionId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (NativeResponse response : served) {
                    response.listener = listener;
                }
                listener.onADLoaded(served);
            }
        });
    }
}
