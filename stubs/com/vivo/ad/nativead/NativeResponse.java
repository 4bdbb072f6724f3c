// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
// A response holds what was set in it; registerView reports the ad's show and clicks to its listener.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeResponse {

    public String title;
    public String iconUrl;
    public int materialMode;
    public int adType;
    public int appStatus;
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;
    public int[] imgDimensions;
    public List<String> imgUrl;
    /**
     * Set by the load that hands this response on.
     */
    public NativeAdListener listener;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void registerView(VivoNativeAdContainer container, View view, View clickView, NativeVideoView videoView) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(NativeResponse.this);
            }
        };
        container.setOnClickListener(onClick);
        clickView.setOnClickListener(onClick);
        listener.onAdShow(this);
    }
}
