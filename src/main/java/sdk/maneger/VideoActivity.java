package sdk.maneger;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk1.TTRewardVideoAd;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import util.FileUtil;

/**
 * Activity shell whose static members hold the rewarded-video state. It also implements
 * VideoAdListener itself, but loadVideo registers its own anonymous listener rather than this
 * instance.
 */
public class VideoActivity extends Activity implements  VideoAdListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaced on every loadVideo call and set to null by showVid once shown, so each ad object is
     * shown at most once. A failed load sets it to null too, so the next showVid loads again.
     */
    public static VivoVideoAd mVivoVideoAd;

    /**
     * Whether mVivoVideoAd has finished loading and can be shown.
     */
    public static boolean isLoaded;

    /**
     * 视频广告view
     */
    public static SurfaceView mView;
    public static View AdView;

    public static boolean isShow;

    public static ActivityBridge mActivityBridge;


    /**
     * Starts a fresh load and overwrites mVivoVideoAd. The field is assigned before loadAd runs,
     * so a non-null value means a load was started, not that it finished; isLoaded tells that.
     */
    public static void loadVideo() {
        isLoaded = false;
        String positionId = FileUtil.from().getRewardVideoId();

        //初始化
        VideoAdParams.Builder builder = new VideoAdParams.Builder(positionId);
        mVivoVideoAd = new VivoVideoAd(UnityPlayerActivity.activity, builder.build(), new VideoAdListener() {
            /**
             * 广告加载成功的回调
             */
            @Override
            public void onAdLoad() {
                isLoaded = true;
            }

            /**
             * 视频缓存成功的回调
             */
            @Override
            public void onVideoCached() {

            }

            /**
             * 视频开始播放的回调
             */
            @Override
            public void onVideoStart() {

            }

            /**
             * 触发请求限制回调
             */
            @Override
            public void onRequestLimit() {

            }

            /**
             * 视频播放错误信息的回调
             */
            @Override
            public void onVideoError(String s) {

            }

            /**
             * 视频完成播放回调
             */
            @Override
            public void onVideoCompletion() {

                // The reward is granted when playback completes, not in onRewardVerify, which is
                // left empty.
                TTRewardVideoAd.giveReward();
            }

            /**
             * 广告频率超限时调用
             */
            @Override
            public void onFrequency() {

            }

            /**
             * 网络错误的回调
             */
            @Override
            public void onNetError(String s) {

            }

            /**
             * 广告加载失败回调
             * @param s 错误信息
             */
            @Override
            public void onAdFailed(String s) {
                mVivoVideoAd = null;
            }

            /**
             * 用户完整播放完视频后，关闭广告时调用
             */
            @Override
            public void onVideoCloseAfterComplete() {

                // Both close paths reload, so another ad is requested as soon as the current one
                // is dismissed.
                loadVideo();
            }

            /**
             * 未完整观看完成用户选择立即关闭视频时调用
             */
            @Override
            public void onVideoClose(int i) {
                loadVideo();
            }

            /**
             * 奖励发放的回调
             */
            @Override
            public void onRewardVerify() {

            }
        });
        mVivoVideoAd.loadAd();
    }

    /**
     * Shows the loaded ad once. Otherwise it shows a toast and, unless a load is still running,
     * starts one, so the caller has to call again later to actually show one.
     */
    public static void showVid() {
        if (mVivoVideoAd != null && isLoaded) {

            mVivoVideoAd.showAd(UnityPlayerActivity.activity);
            // Dropping the reference prevents a second showAd on an ad already consumed. The next
            // one comes from the reload in the close callbacks.
            mVivoVideoAd =null;
        }else{
            Toast.makeText(UnityPlayerActivity.activity, "视频加载失败...", Toast.LENGTH_SHORT).show();
            if (mVivoVideoAd == null)
                loadVideo();

        }
    }



    /**
     * 广告加载成功的回调
     */
    @Override
    public void onAdLoad() {

    }

    /**
     * 视频缓存成功的回调
     */
    @Override
    public void onVideoCached() {

    }

    /**
     * 视频开始播放的回调
     */
    @Override
    public void onVideoStart() {

    }

    /**
     * 触发请求限制回调
     */
    @Override
    public void onRequestLimit() {

    }

    /**
     * 视频播放错误信息的回调
     */
    @Override
    public void onVideoError(String s) {

    }

    /**
     * 视频完成播放回调
     */
    @Override
    public void onVideoCompletion() {

    }

    /**
     * 广告频率超限时调用
     */
    @Override
    public void onFrequency() {

    }

    /**
     * 网络错误的回调
     */
    @Override
    public void onNetError(String s) {

    }

    /**
     * 广告加载失败回调
     *
     * @param s 错误信息
     */
    @Override
    public void onAdFailed(String s) {
    }

    /**
     * 用户完整播放完视频后，关闭广告时调用
     */
    @Override
    public void onVideoCloseAfterComplete() {

    }

    /**
     * 未完整观看完成用户选择立即关闭视频时调用
     */
    @Override
    public void onVideoClose(int i) {
        // Only this callback on the instance listener does anything. It closes this activity when
        // the user skips the video early.
        finish();
    }

    /**
     * 奖励发放的回调
     */
    @Override
    public void onRewardVerify() {

    }


}
