/*
 * One handler class serves several unrelated roles, chosen by the type field and by which method
 * is called. perform dispatches ad clicks to presenters or closes native ads, and otherwise
 * launches MyTargetActivity. The ActivityHandler callbacks build and tear down an in-app browser
 * made of a toolbar, a progress bar and a WebView. The remaining methods handle native-ad clicks,
 * video errors and mediation adapter results. holder and payload are untyped, and each method
 * casts them to the types it expects, so a handler only works for the calls whose types match the
 * objects it was built with.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import actions.ClickAction;
import banners.NativeBanner;
import callbacks.ActivityCallback;
import com.my.target.common.MyTargetActivity;
import errors.LoadError;
import logging.DebugLogger;
import media.MediaView;
import mediation.MediationInterstitialAdapter;
import mediation.MediationNativeAdapter;
import mediation.MediationRewardedAdapter;
import mediation.MediationStandardAdapter;
import nativeads.AdChoicesOptionListener;
import nativeads.NativeAdListener;
import nativeads.NativeAdUnit;
import playback.BrowserWebViewClient;
import statistics.StatisticManager;
import tasks.MediaViewHolder;
import views.BundleFactory;

import java.util.HashMap;

public final class AdEventHandler implements ActivityHandler, NativeViewClickListener, ClickAction {

    /**
     * Selects the branch in perform; any value other than 2, 3, 6 or 8 opens the browser activity.
     */
    public final int type;

    /**
     * Not final because onCreate replaces it with the browser container and onDestroy clears it.
     */
    public Object holder;
    public final Object payload;

    /**
     * Takes the payload first and the holder second, the reverse of the constructor with the type
     * first.
     */
    public AdEventHandler(Object payload, Object holder, int type) {
        // The argument order differs between the two three-argument constructors, so swapping them
        // silently crosses holder and payload.
        this.type = type;
        this.payload = payload;
        this.holder = holder;
    }

    /**
     * Browser mode: type 11 falls to perform's default branch, holder stays null until onCreate,
     * and payload is the URL later passed to setUrl.
     */
    public AdEventHandler(String url) {
        this.type = 11;
        this.payload = url;
    }

    public AdEventHandler(int type, Object holder, Object payload) {
        this.type = type;
        this.holder = holder;
        this.payload = payload;
    }

    /**
     * Reports success only when loaded is true and the native ad has a banner with an image; every
     * other case reports false, and nothing is reported without a statistic manager.
     */
    @Override
    public final void onResult(boolean loaded) {
        final NativeAdUnit ad = (NativeAdUnit) holder;
        final StatisticManager statisticManager = ad.statisticManager;
        if (statisticManager == null) return;
        if (!loaded) {
            statisticManager.report(false);
            return;
        }
        final NativeAdHolder wrapper = ad.adHolder;
        final NativeBanner nativeAd = wrapper == null ? null : wrapper.getBanner();
        if (nativeAd == null) {
            statisticManager.report(false);
            return;
        }
        if (nativeAd.image == null) {
            statisticManager.report(false);
            return;
        }
        statisticManager.report(true);
    }

    @Override
    public final void perform(Context context) {
        switch (type) {
            // Types 2 and 6 skip the call when their presenter has no click listener.
            case 2:
                final AdClickListener bannerListener = ((InterstitialPresenter) holder).clickListener;
                if (bannerListener != null) {
                    bannerListener.onAdClicked((Ad) payload, context);
                }
                break;
            case 3:
                ((BannerPresenter) holder).listener.onAdClicked((Ad) payload, context);
                break;
            case 6:
                final AdClickListener rewardedListener = ((RewardedPresenter) holder).clickListener;
                if (rewardedListener != null) {
                    rewardedListener.onAdClicked((Ad) payload, context);
                }
                break;
            case 8:
                String message;
                final NativeAdUnit nativeAd = (NativeAdUnit) holder;
                final NativeAdEngine engine = (NativeAdEngine) payload;
                // Without an AdChoices listener the ad closes silently; a listener either lets it
                // close and is told afterwards, or only receives the close request and leaves
                // closing to the app.
                final AdChoicesOptionListener listener = nativeAd.adChoicesListener;
                if (listener == null) {
                    message = "NativeAdEngine: there is no NativeAdChoicesOptionListener, default behaviour for closing the ad.";
                    engine.close(context);
                } else if (listener.shouldCloseAutomatically()) {
                    message = "NativeAdEngine: Ad should close automatically.";
                    engine.close(context);
                    listener.onAdClosed(nativeAd);
                } else {
                    message = "NativeAdEngine: Ad shouldn't close automatically.";
                    listener.onCloseRequested(nativeAd);
                }
                DebugLogger.log(null, message);
                break;
            // Any type not listed above, including 11 from the URL constructor, ends up here.
            default:
                // Opens MyTargetActivity, which runs this handler as its engine
                MyTargetActivity.d = this;
                final Intent intent = new Intent(context, MyTargetActivity.class);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
        }
    }

    @Override
    public final void onPause() {}

    @Override
    public final void onResume() {}

    @Override
    public final void onStart() {}

    @Override
    public final void onAttach(MyTargetActivity activity) {}

    @Override
    public final void onCreate(MyTargetActivity activity, Intent intent, FrameLayout rootLayout) {
        final TypedValue typedValue;
        // Set before any view is built so the views created below pick up this theme.
        activity.setTheme(android.R.style.Theme_Light_NoTitleBar);

        final Window window = activity.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(-12232092);

        // Any failure building the container is logged and the activity finishes with holder
        // unchanged, so onDestroy and onBackPressed see null and return early.
        try {
            holder = new BrowserContainer(activity);
        } catch (Throwable throwable) {
            DebugLogger.logError(null, "ClickHandler: Error - " + throwable.getMessage());
            activity.finish();
            return;
        }
        rootLayout.addView((BrowserContainer) holder);

        final BrowserContainer container = (BrowserContainer) holder;
        final WebViewWrapper webView = container.webView;
        final WebSettings webSettings = webView.getSettings();
        // Settings are only applied when the WebView returns them; zoom gestures stay on while the
        // on-screen zoom buttons are hidden.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            // File URLs may not read other files or other origins, while DOM storage is allowed
            // for page scripts.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            webSettings.setDomStorageEnabled(true);
        }
        webView.setWebViewClient(new BrowserWebViewClient(container, 2));
        webView.setWebChromeClient(new BrowserChromeClient(container, 0));

        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_VERTICAL);

        final BrowserClickListener clickListener = new BrowserClickListener(container, 0);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final ViewHelper viewHelper = container.viewHelper;
        // Starts at 50dp and is replaced by the theme's action bar size when that attribute
        // resolves; e.g. 50dp at density 2.0 gives 100px.
        int barHeight = viewHelper.dpToPx(50);

        typedValue = new TypedValue();
        if (container.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            barHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, container.getResources().getDisplayMetrics());
        }

        final LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        final RelativeLayout toolbar = container.toolbar;
        toolbar.setLayoutParams(toolbarParams);

        final LinearLayout.LayoutParams closeFrameParams = new LinearLayout.LayoutParams(barHeight, barHeight);
        final FrameLayout closeFrame = container.closeFrame;
        closeFrame.setLayoutParams(closeFrameParams);

        // The ids are set before the title area's RIGHT_OF and LEFT_OF rules refer to them.
        int closeFrameId = BrowserContainer.closeFrameId;
        closeFrame.setId(closeFrameId);

        final FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeButtonParams.gravity = Gravity.CENTER;

        final ImageButton closeButton = container.closeButton;
        closeButton.setLayoutParams(closeButtonParams);

        // The cross bitmap is a square a quarter of the bar height; a 100px bar gives a 25px
        // square with 2dp strokes.
        int crossSize = barHeight / 4;
        int px = viewHelper.dpToPx(2f);

        Bitmap crossBitmap = Bitmap.createBitmap(crossSize, crossSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(crossBitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(px);
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);

        // Corner-to-corner diagonals form the X; butt caps keep the strokes from passing the
        // bitmap edges.
        canvas.drawLine(0f, 0f, (float) crossSize, (float) crossSize, paint);
        canvas.drawLine(0f, (float) crossSize, (float) crossSize, 0f, paint);
        closeButton.setImageBitmap(crossBitmap);

        closeButton.setContentDescription("Close");
        closeButton.setOnClickListener(clickListener);

        // ALIGN_PARENT_END places the open button at the far side of the toolbar.
        final RelativeLayout.LayoutParams openFrameParams = BundleFactory.createLayoutParams(barHeight, barHeight, RelativeLayout.ALIGN_PARENT_END);
        final FrameLayout openFrame = container.openFrame;
        openFrame.setLayoutParams(openFrameParams);

        int openFrameId = BrowserContainer.openFrameId;
        openFrame.setId(openFrameId);

        final FrameLayout.LayoutParams openButtonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        openButtonParams.gravity = Gravity.CENTER;

        final ImageButton openButton = container.openButton;
        openButton.setLayoutParams(openButtonParams);

        String openBase64 = "iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAQAAABIkb+zAAAAAmJLR0QAAKqNIzIAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAHdElNRQfgAR0KGztQKbC4AAAA8UlEQVR42u2aQQ6EMAzE6IhH8wR+DfeVoCAySRfs82plQ0FNxTQBAAAAAMBXab0frFut4NIeBFTLX4lo4+ufJ+i1z8BI1//sHvz9HSCAAAIIIIAAAiqZo/bl0Vzdi7GECCCAAAJGDlg392wtr77/eEBufXeC/PreBGXoOxOUo+9LUJa+K0F5+p4EZeo7EpSrH5+gbP3oBOXrxyaoQj8yQTX6cQmq0o9KUJ1+TML89A+Ozot+1VznSkxkBBBAAAEEEEAAAQQQ4J8HeqPH3f3+UDMxS4iAgDXt5cVf7iruvVJx/Tuv0aWN//k9AAAAAAB8lx0xVUXCRDTw+wAAAABJRU5ErkJggg==";
        // The embedded image is decoded once per onCreate.
        byte[] imageAsBytes = Base64.decode(openBase64, Base64.DEFAULT);

        // The bitmap is marked as XXXHIGH (640 dpi) and scaled to the device dpi; a 320 dpi screen
        // halves its size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = DisplayMetrics.DENSITY_XXXHIGH;
        options.inTargetDensity = DisplayInfo.densityDpi;
        openButton.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options));
        openButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        openButton.setContentDescription("Open outside");
        openButton.setOnClickListener(clickListener);

        // Both buttons get the same selector background with light gray as the second color.
        ViewHelper.setSelectorBackground(closeButton, 0, Color.LTGRAY);
        ViewHelper.setSelectorBackground(openButton, 0, Color.LTGRAY);

        final RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text is centred vertically, right of the close frame and left of the open frame, so
        // both frames need their ids set first.
        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        textLayoutParams.addRule(RelativeLayout.RIGHT_OF, closeFrameId);
        textLayoutParams.addRule(RelativeLayout.LEFT_OF, openFrameId);

        LinearLayout textLayout = container.textLayout;
        textLayout.setLayoutParams(textLayoutParams);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        px = viewHelper.dpToPx(4f);
        textLayout.setPadding(px, px, px, px);

        final LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView titleTextView = container.titleView;
        // The title starts hidden and takes no space, so only the description line shows until the
        // title is made visible.
        titleTextView.setVisibility(View.GONE);
        titleTextView.setLayoutParams(titleParams);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        titleTextView.setSingleLine();
        titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        final LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView descriptionTextView = container.descriptionView;
        descriptionTextView.setLayoutParams(descriptionParams);
        descriptionTextView.setSingleLine();
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        // The progress layer is a ClipDrawable clipped horizontally from the start, so its visible
        // width follows the bar's level.
        final ColorDrawable progressColor = new ColorDrawable(-16537100);
        final ClipDrawable progressDrawable = new ClipDrawable(progressColor, Gravity.START, ClipDrawable.HORIZONTAL);
        final ColorDrawable progressBackground = new ColorDrawable(-1968642);

        // The cast assumes the bar's current drawable is a LayerDrawable with background and
        // progress layers, which are swapped in place.
        final LayerDrawable layerDrawable = (LayerDrawable) container.progressBar.getProgressDrawable();
        layerDrawable.setDrawableByLayerId(android.R.id.background, progressBackground);
        layerDrawable.setDrawableByLayerId(android.R.id.progress, progressDrawable);

        final ProgressBar progressBar = container.progressBar;
        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHelper.dpToPx(2f)));
        progressBar.setProgress(0);

        // Children are added only after their layout params are set; the toolbar row holds the
        // close frame, text and open frame in that order.
        textLayout.addView(titleTextView);
        textLayout.addView(descriptionTextView);

        closeFrame.addView(closeButton);
        openFrame.addView(openButton);

        toolbar.addView(closeFrame);
        toolbar.addView(textLayout);
        toolbar.addView(openFrame);

        container.addView(toolbar);

        // Stacked vertically: toolbar, 2dp progress bar, hidden one-pixel separator, then the
        // WebView filling the rest.
        final View separator = container.separator;
        separator.setBackgroundColor(-5592406);
        final RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

        separator.setVisibility(View.GONE);
        separator.setLayoutParams(separatorParams);

        container.addView(progressBar);
        container.addView(separator);
        container.addView(webView);
        // Loading starts only once the whole view tree is attached; payload must be the URL
        // string.
        container.setUrl((String) payload);
        container.setListener(new ActivityCallback(activity, 9));
    }

    @Override
    public final void onStop() {}

    /**
     * The chrome client is detached before destroy, and holder is cleared so a second call returns
     * early.
     */
    @Override
    public final void onDestroy() {
        final BrowserContainer container = (BrowserContainer) holder;
        if (container == null) return;

        final WebViewWrapper webView = container.webView;
        webView.setWebChromeClient(null);
        webView.destroy(0);

        holder = null;
    }

    @Override
    public final void onRestart() {}

    /**
     * Returns false when the press was used to go back in page history, and true when there is no
     * container, no history, or the history check threw.
     */
    @Override
    public final boolean onBackPressed() {
        final BrowserContainer container = (BrowserContainer) holder;
        if (container == null) return true;

        // Navigate back inside the web view first; only close when there is no history left
        final WebViewWrapper webView = container.webView;
        boolean canGoBack;
        try {
            final WebView innerWebView = webView.innerWebView;
            canGoBack = innerWebView != null && innerWebView.canGoBack();
        } catch (Throwable throwable) {
            WebViewWrapper.logError(throwable);
            canGoBack = false;
        }
        // holder is read again rather than reusing the earlier local; both refer to the same
        // container here.
        if (canGoBack) {
            final WebView innerWebView = ((BrowserContainer) holder).webView.innerWebView;
            if (innerWebView != null) {
                try {
                    innerWebView.goBack();
                } catch (Throwable throwable) {
                    WebViewWrapper.logError(throwable);
                }
            }
            // Returns false even if goBack threw, since the press is treated as handled once
            // history existed.
            return false;
        }
        return true;
    }

    /**
     * payload must be a NativeAdEngine; clicks from a null view are only logged.
     */
    @Override
    public final void onClick(int viewId, View view) {
        final NativeAdEngine nativeAdEngine = (NativeAdEngine) payload;
        DebugLogger.log(null, "NativeAdEngine: Click received by native ad");
        if (view != null) {
            Context context = view.getContext();
            nativeAdEngine.handleClick(nativeAdEngine.banner, null, viewId, context);
        }
    }

    /**
     * payload must be a NativeAdEngine. The controller is reset to not playing at position 0
     * before the media view falls back to the static banner image.
     */
    public final void onVideoError() {
        final NativeAdEngine nativeAdEngine = (NativeAdEngine) payload;
        DebugLogger.log(null, "NativeAdEngine: Video error");

        final NativeVideoController videoController = nativeAdEngine.videoController;
        videoController.playing = false;
        videoController.position = 0;
        final VideoPlayer videoPlayer = videoController.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        final MediaViewHolder viewHolder = videoController.viewHolder;
        if (viewHolder == null) return;

        final MediaView mediaView = viewHolder.getMediaView();
        if (mediaView == null) return;

        mediaView.setBackgroundColor(-1118482);
        // The loader's state is saved before release, because release comes first and the block is
        // then hidden.
        final BitmapLoaderBlock loadingBlock = videoController.findLoaderBlock(mediaView);
        if (loadingBlock != null) {
            videoController.savedState = loadingBlock.getState();
            loadingBlock.release();

            final View loadingBlockView = (View) loadingBlock;
            loadingBlockView.setVisibility(View.GONE);
        }

        // Image visible, progress and play button hidden, so the media view shows only the banner
        // picture.
        videoController.showImage(mediaView, videoController.banner.image);
        mediaView.getImageView().setVisibility(View.VISIBLE);
        mediaView.getProgressBarView().setVisibility(View.GONE);

        mediaView.getPlayButtonView().setVisibility(View.GONE);
        // A click listener is attached only for clickable controllers; otherwise the image stays
        // inert.
        if (videoController.clickable) {
            mediaView.setOnClickListener(new VideoClickListener(videoController, 2));
        }
    }

    /**
     * Results from an adapter that is no longer current are ignored, so a slow network cannot
     * overwrite a newer attempt.
     */
    public final void onNativeAdLoaded(NativeBanner banner, MediationNativeAdapter adapter) {
        final MediationNativeAdEngine engine = (MediationNativeAdEngine) holder;
        if (engine.currentAdapter != adapter) return;

        final MediationNetwork network = (MediationNetwork) payload;
        String networkName = network.name;

        DebugLogger.log(null, "MediationNativeAdEngine: Data from " + networkName + " ad network loaded successfully");

        final Context context = engine.getContext();
        // Reports are sent only for networks other than "myTarget" whose "lg" extra is not "0",
        // and only with a context; e.g. any network with lg "0" sends none.
        if ((!"myTarget".equals(network.name) && !"0".equals(new HashMap<>(network.extras).get("lg"))) && context != null) {
            networkName = network.name;
            BackgroundExecutor.execute(new MediationReportTask(networkName, banner, context, 3));
        }

        // The engine learns of the success before the banner is stored and the app listener is
        // told.
        engine.onNetworkResult(network, true);

        final MediationNativeAdEngine currentEngine = (MediationNativeAdEngine) holder;
        currentEngine.banner = banner;

        final NativeAdUnit ad = currentEngine.nativeAd;
        final NativeAdListener listener = ad.listener;
        if (listener != null) {
            listener.onLoad(ad, banner);
        }
    }

    /**
     * Each no-data callback ignores stale adapters, logs the reason and reports failure for its
     * network to the engine.
     */
    public final void onRewardedAdNoData(LoadError reason, MediationRewardedAdapter adapter) {
        if (((MediationAdEngine) (holder)).currentAdapter != adapter) return;
        final MediationNetwork network = (MediationNetwork) payload;
        DebugLogger.log(null, "MediationRewardedAdEngine$AdapterListener: No data from " + network.name + " ad network - " + reason);
        ((MediationAdEngine) holder).onNetworkResult(network, false);
    }

    public final void onNativeAdNoData(LoadError reason, MediationNativeAdapter adapter) {
        if (((MediationNativeAdEngine) (holder)).currentAdapter != adapter) return;
        final MediationNetwork network = (MediationNetwork) payload;
        DebugLogger.log(null, "MediationNativeAdEngine: No data from " + network.name + " ad network - " + reason);
        ((MediationNativeAdEngine) holder).onNetworkResult(network, false);
    }

    public final void onStandardAdNoData(LoadError reason, MediationStandardAdapter adapter) {
        if (((MediationAdEngine) (holder)).currentAdapter != adapter) return;
        final MediationNetwork network = (MediationNetwork) payload;
        DebugLogger.log(null, "MediationStandardAdEngine: No data from " + network.name + " ad network - " + reason);
        ((MediationAdEngine) holder).onNetworkResult(network, false);
    }

    public final void onInterstitialAdNoData(LoadError reason, MediationInterstitialAdapter adapter) {
        if (((MediationAdEngine) (holder)).currentAdapter != adapter) return;
        final MediationNetwork network = (MediationNetwork) payload;
        DebugLogger.log(null, "MediationInterstitialAdEngine$AdapterListener: No data from " + network.name + " ad network - " + reason);
        ((MediationAdEngine) holder).onNetworkResult(network, false);
    }
}
