/*
 * Robolectric tests of NativeAdActivity's static native ad code, where each load answers on the
 * main looper with the list in VivoNativeAd.served. setUp starts the game screen, drops the icon
 * container fields and puts a fresh 600-pixel-wide vertical LinearLayout on that screen as
 * mllContent. Each test serves responses through load(), then calls the show and render methods.
 * It checks the views added to mllContent and mllContentIcon, the toasts and the loads logged
 * under the VivoNativeAd tag.
 */
package sdk.maneger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import util.DensityUtils;

@RunWith(RobolectricTestRunner.class)
public class NativeAdActivityTest {

    /**
     * The game screen built in setUp, used as the context for every view and preference the tests
     * create.
     */
    private Activity game;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so UnityPlayerActivity.activity is this new
        // screen before any ad code runs.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Static fields outlive a test, so the icon container left over from an earlier test's
        // screen is dropped here.
        NativeAdActivity.NativeAdViewIcon = null;
        NativeAdActivity.mllContentIcon = null;
        NativeAdActivity.NativeAdView = new View(game);
        NativeAdActivity.mllContent = new LinearLayout(game);
        NativeAdActivity.mllContent.setOrientation(LinearLayout.VERTICAL);
        // A known width on the game screen, which the image size checks read back as measured
        // widths after layout.
        game.addContentView(NativeAdActivity.mllContent, new FrameLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Until a test serves something, a stray load answers with an empty list.
        VivoNativeAd.served = new ArrayList<>();
    }

    /**
     * The 300x200 image dimensions give the 2:3 height-to-width ratio that the image size checks
     * expect.
     */
    private static NativeResponse ad(String title, int materialMode) {
        NativeResponse response = new NativeResponse();
        response.title = title;
        response.iconUrl = "";
        response.materialMode = materialMode;
        response.imgDimensions = new int[]{300, 200};
        response.imgUrl = Arrays.asList("file:///1.png", "file:///2.png", "file:///3.png");
        return response;
    }

    /** Serves the responses to a load that the game starts, and lets it answer. */
    private static void load(NativeResponse... responses) {
        VivoNativeAd.served = Arrays.asList(responses);
        NativeAdActivity.loadAd();
        // served must be set before loadAd because the posted answer reads the list only when it
        // runs, and idling runs that post so the listener has answered before load returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives one message per loadAd call, each followed by ';', so an empty result means no load
     * since the last ShadowLog.clear().
     */
    private static String loadsLogged() {
        StringBuilder loads = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VivoNativeAd")) {
            loads.append(item.msg).append(';');
        }
        return loads.toString();
    }

    @Test
    public void loadsTheStoredPositionAndShowsTheFirstResponse() {
        // The stored native_stream_position_id replaces the default position, as the logged load
        // shows.
        PreferenceManager.getDefaultSharedPreferences(game).edit().putString("native_stream_position_id", "native-1").commit();
        NativeResponse first = ad("first", 2);
        load(first, ad("second", 2));
        assertEquals("loadAd native-1;", loadsLogged());
        // Only the first of the two served responses is kept, and it shows as one icon.
        assertSame(first, NativeAdActivity.mNativeResponse);
        assertEquals(1, NativeAdActivity.mllContentIcon.getChildCount());

        // An empty answer shows a toast but keeps the previous response and its icon.
        load();
        assertEquals("返回广告列表为空", ShadowToast.getTextOfLatestToast());
        assertSame(first, NativeAdActivity.mNativeResponse);
        assertEquals(1, NativeAdActivity.mllContentIcon.getChildCount());
    }

    @Test
    public void materialModesFourMinusOneAndOneShowNothing() {
        // Pairs of material mode and icon views expected: modes 2, 3 and 0 show one icon, while 4,
        // -1 and 1 show none.
        int[][] modeAndIconsShown = {{2, 1}, {3, 1}, {4, 0}, {0, 1}, {-1, 0}, {1, 0}};
        for (int[] modeAndIcons : modeAndIconsShown) {
            load(ad("mode " + modeAndIcons[0], modeAndIcons[0]));
            assertEquals("mode " + modeAndIcons[0], modeAndIcons[1], NativeAdActivity.mllContentIcon.getChildCount());
        }
    }

    @Test
    public void iconContainerIsAddedOnceAtTheRightAndCloseHidesIt() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Counted before the first load, so the last check proves the container was added to the
        // content frame exactly once.
        int children = content.getChildCount();
        load(ad("first", 2));
        View container = NativeAdActivity.NativeAdViewIcon;
        // The container sits at the right edge, centred vertically, and with no tag or mark its ad
        // mark shows the default text.
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals("广告", ((TextView) NativeAdActivity.adView.findViewById(R.id.tv_ad_mark_text)).getText().toString());

        // Close only hides the container, and the next load makes that same container visible
        // again instead of adding a second one.
        NativeAdActivity.adView.findViewById(R.id.claose_btnicon).performClick();
        assertEquals(View.INVISIBLE, container.getVisibility());
        load(ad("second", 2));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(container, NativeAdActivity.NativeAdViewIcon);
        assertEquals(children + 1, content.getChildCount());
    }

    @Test
    public void clickOnAnAdShowsATipHidesTheIconAndLoadsAgainAfterFiveSeconds() {
        load(ad("icon", 2));
        // Both image templates are shown too, so that their install buttons can be clicked as well
        // as the icon, and each must get the same click handling.
        NativeAdActivity.showMultiImageAd();
        NativeAdActivity.showLargeImageAd();
        View[] clickViews = {
                NativeAdActivity.adView.findViewById(R.id.iv_icon),
                NativeAdActivity.mllContent.getChildAt(0).findViewById(R.id.btn_install),
                NativeAdActivity.mllContent.getChildAt(1).findViewById(R.id.btn_install)};
        for (View clickView : clickViews) {
            ShadowLog.clear();
            // Made visible again before each click, so the hide check cannot pass on the previous
            // click's result.
            NativeAdActivity.NativeAdViewIcon.setVisibility(View.VISIBLE);
            clickView.performClick();
            assertEquals("广告被点击了！", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, NativeAdActivity.NativeAdViewIcon.getVisibility());
            // The reload is scheduled 5000 ms after the click: none is logged at 4999 ms and one
            // at 5000 ms, using the default position because no setting is stored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
            assertEquals("", loadsLogged());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals("loadAd YOUR_NATIVE_POSITION_ID;", loadsLogged());
        }
    }

    @Test
    public void tinyImageAdShowsTheTitleAndAMarkFromTheLogoElseTheMarkUrlElseText() {
        // Mode 4 leaves the icon empty, so the tiny template is called directly and becomes
        // mllContent's first child.
        NativeResponse response = ad("tiny", 4);
        load(response);
        NativeAdActivity.showTinyImageAd();
        View view = shown(0);
        assertEquals("tiny", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        View logo = view.findViewById(R.id.iv_ad_mark_logo);
        TextView text = view.findViewById(R.id.tv_ad_mark_text);
        assertEquals("广告", text.getText().toString());

        // The mark text starts at the default, adTag replaces it, and adMarkText then wins over
        // adTag.
        response.adTag = "tag";
        NativeAdActivity.renderAdLogoAndTag(view);
        assertEquals("tag", text.getText().toString());
        response.adMarkText = "mark text";
        NativeAdActivity.renderAdLogoAndTag(view);
        assertEquals("mark text", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, logo.getVisibility());

        // A mark URL shows the logo and hides the text, and with the URL null an adLogo bitmap
        // does the same.
        response.adMarkUrl = "file:///mark.png";
        NativeAdActivity.renderAdLogoAndTag(view);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        response.adMarkUrl = null;
        response.adLogo = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        NativeAdActivity.renderAdLogoAndTag(view);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
    }

    /**
     * Returns the view that the index-th show call added to mllContent.
     */
    private static View shown(int index) {
        // The image templates size their images once the caller's container is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return NativeAdActivity.mllContent.getChildAt(index);
    }

    @Test
    public void videoTemplateShowsTheTitleAndPlaysOnlyWhenAuto() {
        // Mode 4 is served so that no icon is added and the video templates are the only children
        // of mllContent.
        load(ad("video", 4));
        for (boolean auto : new boolean[]{false, true}) {
            ShadowLog.clear();
            NativeAdActivity.isAuto = auto;
            NativeAdActivity.showVideo();
            // One NativeVideoView log entry marks a started play, so playback is expected only
            // when isAuto is true.
            assertEquals(auto ? 1 : 0, ShadowLog.getLogsForTag("NativeVideoView").size());
        }
        assertEquals("video", ((TextView) shown(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void multiImageTemplateSizesThreeImagesAndAppliesTheAdTypeRules() {
        NativeResponse response = ad("multi", 4);
        load(response);
        // adType 1 hides the app info row, 8 hides the install button, and 2 keeps the app title
        // shown.
        int[] adTypes = {1, 8, 2};
        for (int adType : adTypes) {
            response.adType = adType;
            NativeAdActivity.showMultiImageAd();
        }
        View typeOne = shown(0);
        View typeEight = shown(1);
        View other = shown(2);
        assertEquals(View.GONE, typeOne.findViewById(R.id.ll_app_info).getVisibility());
        assertEquals(View.GONE, typeEight.findViewById(R.id.btn_install).getVisibility());
        assertEquals("multi", ((TextView) other.findViewById(R.id.tv_app_title)).getText().toString());

        // Each of the three images takes a third of the row after 2 dp of gaps; a 600 px row at
        // density 1 gives (600 - 2) / 3 = 199 px wide and round(199 * 200 / 300) = 133 px high.
        int width = (other.findViewById(R.id.ll_multi_image).getMeasuredWidth() - DensityUtils.dp2px(game, 2)) / 3;
        for (int id : new int[]{R.id.iv_image, R.id.iv_image1, R.id.iv_image2}) {
            ViewGroup.LayoutParams params = other.findViewById(id).getLayoutParams();
            assertEquals(width, params.width);
            assertEquals(Math.round(width * 200f / 300), params.height);
        }
    }

    @Test
    public void largeImageTemplateScalesTheImageAndAppliesTheAdTypeRules() {
        NativeResponse response = ad("large", 4);
        load(response);
        // Hidden first to prove that showLargeImageAd makes NativeAdView visible again.
        NativeAdActivity.NativeAdView.setVisibility(View.GONE);
        int[] adTypes = {1, 8};
        for (int adType : adTypes) {
            response.adType = adType;
            NativeAdActivity.showLargeImageAd();
        }
        assertEquals(View.VISIBLE, NativeAdActivity.NativeAdView.getVisibility());
        View typeOne = shown(0);
        View typeEight = shown(1);
        assertEquals(View.GONE, typeOne.findViewById(R.id.ll_app_info).getVisibility());
        assertEquals("large", ((TextView) typeOne.findViewById(R.id.tv_title)).getText().toString());
        // For adType 8 the title moves from tv_title to tv_app_title and the install button is
        // hidden.
        assertEquals(View.GONE, typeEight.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, typeEight.findViewById(R.id.btn_install).getVisibility());
        assertEquals("large", ((TextView) typeEight.findViewById(R.id.tv_app_title)).getText().toString());

        View image = typeOne.findViewById(R.id.iv_image);
        // The height keeps the 300x200 ratio of the measured width, so an image 300 px wide gets
        // 200 px.
        assertEquals(Math.round(image.getMeasuredWidth() * 200f / 300), image.getLayoutParams().height);
    }

    @Test
    public void buttonBackgroundFollowsTheAppStatus() {
        NativeResponse response = ad("button", 4);
        load(response);
        // appStatus is the index: 0 gives the install background, 1 the open background and 2 the
        // detail background.
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        for (int status = 0; status < backgrounds.length; status++) {
            response.appStatus = status;
            // A new button for each status, so no background from an earlier status can carry
            // over.
            Button button = new Button(game);
            NativeAdActivity.setButton(button);
            assertEquals(backgrounds[status], shadowOf(button.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void screenSizeIsInPixels() {
        assertEquals(1280, NativeAdActivity.getScreenWidth());
        assertEquals(720, NativeAdActivity.getScreenHeight());
    }
}
