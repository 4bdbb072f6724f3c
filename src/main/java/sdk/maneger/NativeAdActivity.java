/*
 * Shows vivo native feed ads inside the Unity player's activity. loadAd requests an ad, and its
 * listener keeps the first response in the static mNativeResponse and then builds the icon ad
 * through showIcon. The other show methods build their layouts from that same response into
 * mllContent. State is static and shared, so mNativeResponse must hold a response and
 * UnityPlayerActivity.activity must be set before any show or render method runs. A click on the
 * ad hides the icon container, and shuaxin starts a new load five seconds later.
 */
package sdk.maneger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

import util.DensityUtils;
import util.SettingSp;

/**
 * The ad methods are static and build their views on UnityPlayerActivity.activity, so they work
 * without this activity ever being started.
 */
public class NativeAdActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaced on each loadAd call. Only the last loader created is kept here.
     */
    public static VivoNativeAd mVivoNativeAd;
    /**
     * The first response of the latest successful load. Every render method reads it, and nothing
     * here clears it, so a later load simply overwrites it.
     */
    public static NativeResponse mNativeResponse;
    /**
     * 信息流视频view
     */
    public static NativeVideoView videoView;
    /**
     * 信息流view
     */
    public static View NativeAdView;

    /**
     * Inflated on the first showIcon call and added once to the Unity activity's content. Later
     * calls only make it visible again. The close button and shuaxin hide it but never remove it.
     */
    public static View NativeAdViewIcon;

    /**
     * The icon ad view from the most recent showIcon call. Each call inflates a new one and
     * overwrites this field.
     */
    public static View adView;

    /**
     * Set to true by loadAd. showVideo reads it to decide whether the video starts on its own.
     */
    public static boolean isAuto;
    /**
     * Target container for the video, multi-image, large-image and tiny-image layouts. The show
     * methods add to it without checking, so it must be set before they are called.
     */
    public static LinearLayout mllContent;
    /**
     * Found in the icon layout on each showIcon call. onADLoaded empties it so that only the
     * newest icon ad stays.
     */
    public static LinearLayout mllContentIcon;
    public static boolean isRegister = true;


    public static Button buttonNativ;
    public static Button buttonNativIcon;

    /**
     * Reads the window's display metrics from the Unity activity and returns the width in physical
     * pixels, not in dp.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) UnityPlayerActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Same lookup as getScreenWidth, but returns the height in pixels.
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) UnityPlayerActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Builds the icon ad from mNativeResponse. It first makes sure the container exists and is
     * visible, then inflates a new ad view and registers it with the SDK so that clicks are
     * counted.
     */
    public static void showIcon() {

        // On the first call the container has not been created yet, so it is inflated and
        // attached. Later calls reuse it and only need to show it and find its content layout
        // again.
        if(NativeAdViewIcon!=null)
        {
            NativeAdViewIcon.setVisibility(View.VISIBLE);
            mllContentIcon = UnityPlayerActivity.activity.findViewById(R.id.ll_contentICON);
        }else{

            // Wrap-content size, pinned to the right edge and centred vertically over the Unity
            // view.
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            iconParams.gravity= Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            NativeAdViewIcon = View.inflate(UnityPlayerActivity.activity, R.layout.activity_native_icon, null);
            // addContentView puts the container on top of the existing content instead of
            // replacing the Unity player view.
            UnityPlayerActivity.activity.addContentView(NativeAdViewIcon,iconParams);
            mllContentIcon = UnityPlayerActivity.activity.findViewById(R.id.ll_contentICON);

        }

        adView = LayoutInflater.from(UnityPlayerActivity.activity).inflate(R.layout.layout_stream_large_icon,null);

        final ImageView ivIcon = adView.findViewById(R.id.iv_icon);

        Button btnClose = adView.findViewById(R.id.claose_btnicon) ;
        // Closing hides the whole container but keeps the ad view inside it. The next showIcon
        // makes the container visible again.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeAdViewIcon.setVisibility(View.INVISIBLE);
            }
        });


        renderAdLogoAndTag(adView);
        // The icon is loaded only when a URL is present. Otherwise the ImageView keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Picasso.with(UnityPlayerActivity.activity).load(mNativeResponse.getIconUrl())
                    .into(ivIcon);
        }
        mllContentIcon.addView(adView);
        // The layout root must be a VivoNativeAdContainer, or this cast throws. The icon image is
        // passed as the clickable view.
        mNativeResponse.registerView((VivoNativeAdContainer) adView, null, ivIcon, null);

    }


    /**
     * Starts a new native ad request. The result arrives later in the listener, which decides
     * whether to render anything.
     */
    public static void loadAd() {
        isAuto = true;
        // Uses the position id stored in settings, or the fallback literal when none is stored.
        String positionId = SettingSp.getInstance().getStringValue("native_stream_position_id","YOUR_NATIVE_POSITION_ID");

        //初始化
        NativeAdParams.Builder builder = new NativeAdParams.Builder(positionId);
        mVivoNativeAd = new VivoNativeAd(UnityPlayerActivity.activity, builder.build(), new NativeAdListener() {

            @Override
            public void onADLoaded(List<NativeResponse> list) {
                // Only the first entry of the list is used. A null or empty list, or a null first
                // entry, only shows a toast.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    mNativeResponse = list.get(0);
                    // Removes the previous icon ad before showIcon adds the new one, so icons do
                    // not pile up across loads.
                    if(mllContentIcon!=null)
                        mllContentIcon.removeAllViews();

                    // Material modes 4, -1 and 1 render nothing, but the response is still stored.
                    // Mode 2 and every other mode both reach showIcon.
                    if (mNativeResponse.getMaterialMode() == 4 || mNativeResponse.getMaterialMode() == -1||mNativeResponse.getMaterialMode()==1) {
                        // these material modes are not shown
                    } else if(mNativeResponse.getMaterialMode() == 2) {

                        NativeAdActivity.showIcon();
                    }else {
                        showIcon();
                    }
                } else {
                    //没广告返回
                    NativeAdActivity.showTip("返回广告列表为空");
                }
            }

            // Nothing happens on failure. There is no retry, and the current icon view stays as it
            // was.
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {

            }

            // A click shows a toast and then calls shuaxin, which hides the icon and reloads it
            // later.
            @Override
            public void onClick(NativeResponse nativeResponse) {
                NativeAdActivity.showTip("广告被点击了！");
                shuaxin();
            }
        });
        // Must come after the loader is assigned above, because the listener's callbacks run only
        // after this request.
        mVivoNativeAd.loadAd();
    }


    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * initialises the class. A message whose what is 102 runs loadAd; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandlericon = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 102:
                    loadAd();
                    break;

            }
        }
    };

    /**
     * Hides the icon container at once and requests a new ad 5000 ms later. NativeAdViewIcon must
     * already exist, so showIcon has to have run at least once.
     */
    public static void shuaxin()
    {
        NativeAdViewIcon.setVisibility(View.INVISIBLE);
        // Posting to the main looper makes the delayed loadAd run on the UI thread, whatever
        // thread called this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {

                loadAd();
            }
        }, 5000);
    }

    /**
     * Inflates the video layout, fills in the title and ad mark, adds it to mllContent and
     * registers the install button and the video view with the SDK.
     */
    public static void showVideo() {
        VivoNativeAdContainer unionVideoContainer = (VivoNativeAdContainer) LayoutInflater.from(UnityPlayerActivity.activity)
                .inflate(R.layout.layout_stream_video, null);
        videoView = unionVideoContainer.findViewById(R.id.nvv_video);
        Button button = unionVideoContainer.findViewById(R.id.btn_install);


        TextView textView = unionVideoContainer.findViewById(R.id.tv_title);
        textView.setText(mNativeResponse.getTitle());

        renderAdLogoAndTag(unionVideoContainer);

        mllContent.addView(unionVideoContainer);

        // Registration comes after the view is added to mllContent. The install button is the
        // click view and videoView is the media view.
        mNativeResponse.registerView(unionVideoContainer, null, button, videoView);


        // isAuto is set true by every loadAd call, so after any load the video starts as soon as
        // it is shown.
        if (isAuto) {
            videoView.start();
        }

        // All callbacks are empty, so playback events, errors included, change nothing here.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoCached() {

            }
        });
    }


    /**
     * 渲染广告logo和广告标签
     */
    public static void renderAdLogoAndTag(View view) {
        // Picks one ad marker in this order: the logo bitmap, then the mark image URL, then text.
        // The text is taken from the mark text, then the ad tag, then the literal default. For
        // example, with no bitmap, an empty URL, empty mark text and an ad tag of "X", the text
        // view shows "X" and the logo is hidden. The view passed in must contain both marker ids.
        ImageView ivAdMarkLogo = view.findViewById(R.id.iv_ad_mark_logo);
        TextView tvAdMarkText = view.findViewById(R.id.tv_ad_mark_text);
        if (mNativeResponse.getAdLogo() != null) {
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            ivAdMarkLogo.setImageBitmap(mNativeResponse.getAdLogo());
        } else {
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
                ivAdMarkLogo.setVisibility(View.VISIBLE);
                tvAdMarkText.setVisibility(View.GONE);
                Picasso.with(UnityPlayerActivity.activity).load(mNativeResponse.getAdMarkUrl()).into(ivAdMarkLogo);
            } else {
                String tag = "广告";
                if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                    tag = mNativeResponse.getAdMarkText();
                } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                    tag = mNativeResponse.getAdTag();
                }
                tvAdMarkText.setVisibility(View.VISIBLE);
                ivAdMarkLogo.setVisibility(View.GONE);
                tvAdMarkText.setText(tag);
            }
        }
    }

    /**
     * Builds a three-image ad. Image sizes are set only after the first layout pass, and the title
     * and button depend on the ad type.
     */
    public static void showMultiImageAd() {
        final View adView = LayoutInflater.from(UnityPlayerActivity.activity)
                .inflate(R.layout.layout_stream_multi_image, null);
        final LinearLayout llMultiImage = adView.findViewById(R.id.ll_multi_image);
        final ImageView ivImage = adView.findViewById(R.id.iv_image);
        final ImageView ivImage1 = adView.findViewById(R.id.iv_image1);
        final ImageView ivImage2 = adView.findViewById(R.id.iv_image2);

        final LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button button = adView.findViewById(R.id.btn_install);

        // Sizes are worked out after layout, because before that the measured width is zero.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that it runs only once. API 16 renamed the
                // removal method, so both names are handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int imgWidth = mNativeResponse.getImgDimensions()[0];
                int imgHeight = mNativeResponse.getImgDimensions()[1];
                //imgview parent 宽度自适应，根据实际宽度及图片高度调整高度
                int width = (llMultiImage.getMeasuredWidth() - DensityUtils.dp2px(UnityPlayerActivity.activity, 2)) / 3;
                int height = Math.round((float) width / imgWidth * imgHeight);
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) ivImage
                        .getLayoutParams();
                llp.width = width;
                llp.height = height;
                ivImage.setLayoutParams(llp);
                llp = (LinearLayout.LayoutParams) ivImage1
                        .getLayoutParams();
                llp.width = width;
                llp.height = height;
                ivImage1.setLayoutParams(llp);
                llp = (LinearLayout.LayoutParams) ivImage2
                        .getLayoutParams();
                llp.width = width;
                llp.height = height;
                ivImage2.setLayoutParams(llp);

                // The response must hold at least three image URLs, or get(1) or get(2) throws.
                Picasso.with(UnityPlayerActivity.activity).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                Picasso.with(UnityPlayerActivity.activity).load(mNativeResponse.getImgUrl().get(1)).noFade().into(ivImage1);
                Picasso.with(UnityPlayerActivity.activity).load(mNativeResponse.getImgUrl().get(2)).noFade().into(ivImage2);
            }
        });
        // Ad type 1 hides the app info row. Otherwise the title goes into the app row, and type 8
        // also hides the button, while other types style it through setButton.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
        } else {
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                button.setVisibility(View.GONE);
            }else{
                setButton(button);

            }
        }

     
        renderAdLogoAndTag(adView);
        mllContent.addView(adView);
        // The install button is registered as the click view. Views that are hidden are still
        // passed in.
        mNativeResponse.registerView((VivoNativeAdContainer) adView, null, button, null);
    }

    /**
     * Chooses the button background from the app status: 0 and 1 each have their own drawable, and
     * any other value uses the detail background.
     */
    public static void setButton(Button button)
    {
        switch (mNativeResponse.getAPPStatus()) {
            case 0://下载
                button.setBackgroundDrawable(UnityPlayerActivity.activity.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1://打开
                button.setBackgroundDrawable(UnityPlayerActivity.activity.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default://查看详情
                button.setBackgroundDrawable(UnityPlayerActivity.activity.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }




    /**
     * Shows NativeAdView first, so it must be non-null. It then builds a large image layout,
     * scales its height after layout and registers it with the SDK.
     */
    public static void showLargeImageAd() {

            NativeAdView.setVisibility(View.VISIBLE);

           final View adView = LayoutInflater.from(UnityPlayerActivity.activity)
                .inflate(R.layout.layout_stream_large_image, null);
        final ImageView ivImage = adView.findViewById(R.id.iv_image);
        ImageView ivIcon = adView.findViewById(R.id.iv_icon);
        final LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);

        Button button = adView.findViewById(R.id.btn_install);
        TextView tvTitle = adView.findViewById(R.id.tv_title);

        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int imgWidth = mNativeResponse.getImgDimensions()[0];
                int imgHeight = mNativeResponse.getImgDimensions()[1];
                //imgview parent 宽度自适应，根据实际宽度及图片高度调整高度
                int width = ivImage.getMeasuredWidth();
                int height = Math.round((float) width / imgWidth * imgHeight);
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) ivImage
                        .getLayoutParams();
                llp.height = height;
                ivImage.setLayoutParams(llp);


                Picasso.with(UnityPlayerActivity.activity).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
            }
        });

        // The icon is fetched only when its URL is present.
        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Picasso.with(UnityPlayerActivity.activity).load(mNativeResponse.getIconUrl()).into(ivIcon);
        }
        // Type 1 puts the title in the standalone title and hides the app row. Other types hide
        // the standalone title and show the title in the app row instead.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(mNativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                button.setVisibility(View.GONE);
            }else{
                setButton(button);
            }
        }


        renderAdLogoAndTag(adView);
        mllContent.addView(adView);
        mNativeResponse.registerView((VivoNativeAdContainer) adView, null, button, null);
    }

    /**
     * A single small image with its title. It needs at least one image URL, and the whole ad view
     * is registered as the click view.
     */
    public static void showTinyImageAd() {
        View adView = LayoutInflater.from(UnityPlayerActivity.activity)
                .inflate(R.layout.layout_stream_tiny_image, null);
        ImageView ivImage = adView.findViewById(R.id.iv_image);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        Picasso.with(UnityPlayerActivity.activity).load(mNativeResponse.getImgUrl().get(0)).into(ivImage);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(adView);
        mllContent.addView(adView);
        mNativeResponse.registerView((VivoNativeAdContainer) adView, null, adView, null);
    }

    public static void showNoneImageAd() {

    }

    /**
     * Shows a short toast on the Unity activity. It should be called on a thread with a looper,
     * such as the main thread.
     */
    public static void showTip(String tip) {
        Toast.makeText(UnityPlayerActivity.activity, tip, Toast.LENGTH_SHORT).show();
    }

    public void loadAdInvisible() {

    }


}
