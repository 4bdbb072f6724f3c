/*
 * Shows a landscape splash ad through the vivo ad SDK, then hands off to the Unity player
 * activity. onCreate builds the ad parameters from SettingSp values, creates a VivoSplashAd with
 * the listener and loads it. A dismissed ad and a failed load both end in goToMainActivity. The
 * pause/resume flag also forces that handoff when the user comes back after leaving the screen,
 * for example after clicking the ad.
 */
package sdk.maneger.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.internal.view.ShowAdView;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import util.SettingSp;

/**
 * 闪屏 横屏
 */
public class SplashDetailsLandscapeActivity extends Activity {

    private static final String TAG = SplashDetailsLandscapeActivity.class.getSimpleName();

    // 开屏广告参数类
    private SplashAdParams adParams;
    /**
     * Set on the first pause; from then on any resume skips whatever remains of the ad and jumps
     * to the main activity.
     */
    private boolean isForceMain = false;


    private SplashAdListener splashAdListener = new SplashAdListener() {

        // 广告关闭，跳转主页
        @Override
        public void onADDismissed() {
            Log.d(TAG, "onADDismissed");
            goToMainActivity();
        }

        // A load failure takes the same exit as a dismissal, so the game still starts when no ad
        // is available.
        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG, "onNoAD: " + adError.toString());
            goToMainActivity();

        }

        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLandscapeParams();
        // initLandscapeParams must run first, because adParams stays null until it is built.
        VivoSplashAd splashAd = new VivoSplashAd(this, splashAdListener, adParams);
        splashAd.loadAd();
        new ShowAdView(this);
    }

    private void initLandscapeParams() {
        String positionId = SettingSp.getInstance().getStringValue("splash_position_id", "YOUR_SPLASH_POSITION_ID");

        SplashAdParams.Builder builder = new SplashAdParams.Builder(positionId);

        // The timeout comes from the SettingSp key splash_ad_time and falls back to 3 when that
        // key is unset.
        builder.setFetchTimeout(SettingSp.getInstance().getInt("splash_ad_time", 3));//设置拉取超时时间

        String appName = SettingSp.getInstance().getStringValue("app_title", "太空狼人大乱斗");
        String appDesc = SettingSp.getInstance().getStringValue("app_desc", "娱乐休闲首选游戏");
        builder.setAppTitle(appName);
        builder.setAppDesc(appDesc);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));//设置返回链接信息
        // 横屏
        builder.setSplashOrientation(2);
        adParams = builder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isForceMain) {
            goToMainActivity();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = true;
    }

    /**
     * finish removes the splash from the back stack, so going back from the game cannot reopen it.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(SplashDetailsLandscapeActivity.this, UnityPlayerActivity.class);
        startActivity(intent);
        finish();
    }

    protected void loadAd() {

    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
