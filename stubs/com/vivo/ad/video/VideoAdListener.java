// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
package com.vivo.ad.video;

public interface VideoAdListener {

    void onAdLoad();

    void onVideoCached();

    void onVideoStart();

    void onRequestLimit();

    void onVideoError(String s);

    void onVideoCompletion();

    void onFrequency();

    void onNetError(String s);

    void onAdFailed(String s);

    void onVideoCloseAfterComplete();

    void onVideoClose(int i);

    void onRewardVerify();
}
