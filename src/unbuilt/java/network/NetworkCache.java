/*
 * Bundles many unrelated callbacks behind one class: the int kind picks the branch in the
 * switch-based methods, and target holds the one object most methods cast and act on, so an
 * instance built for another purpose fails at the cast or takes the wrong branch. The cache
 * methods derive a file name from a URL, resolve a cache subdirectory under the app's cache dir
 * and stream a download into a temp-named file there. Other methods gather HLS track groups once
 * every holder is prepared, move camera and capture-session state on success or failure, schedule
 * and cancel submenu hover tasks, choose a media extractor by MIME type and store a clock offset
 * before reprocessing a DASH manifest. Each constructor fixes kind and target together.
 */
package network;

import android.content.ClipDescription;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.j2_2;
import androidx.appcompat.widget.k1_2;
import androidx.fragment.app.o0_2;
import androidx.media3.common.C;

import cache.CacheDirProvider;

import camera.ConfigProvider;
import camera.ConfigValues;
import camera.SessionErrorListener;
import camera.SessionSetup;
import camera.SurfaceClosedError;
import camera.SurfaceHandle;

import chunk.BundledExtractor;

import clock.SyncCallback;
import clock.TimeSyncClient;

import concurrent.CompletionHandle;
import concurrent.CompletionResolver;

import config.QuirkSet;

import content.ContentInfoBase;

import app.core.AppHelper;

import dash.DashSource;

import app.dispatch.ActionRunnable;
import dispatch.DeferredAction;

import ebml.EbmlExtractor;

import executor.TaskExecutor;

import extractor.AdLoadRunnable;
import extractor.MediaExtractor;

import font.FontEntry;

import futures.ChainedFuture;
import futures.ResultCallback;

import hls.HlsPeriod;
import hls.SampleStreamHolder;

import imaging.ImageHandle;
import imaging.StateError;
import imaging.ValueTracker;

import input.ContentInfoApi25;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import media.MimeTypeUtils;
import media.TrackGroupInfo;

import menu.CrackDetailCallback;
import menu.EventTracker;
import menu.FragmentHomeBinding;
import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuHoverTask;

import mp4.FragmentedExtractor;

import playback.PlaybackComponent;

import processing.SurfaceRequestHolder;

import quirks.CameraQuirk;
import quirks.CameraSessionQuirk;
import quirks.DeviceQuirk;
import quirks.QuirkRegistry;

import source.LoaderCallback;
import source.SequentialLoader;
import source.TrackGroupList;

import subtitle.SubtitleExtractorWrapper;

import surface.OutputSurfaceImpl;

import tasks.BaseParam;
import tasks.CameraImplHolder;
import tasks.SessionController;
import tasks.SessionOpener;

import text.DefinitionHelper;

import typeface.FontStyleExtractor;

import util.ResultUtils;

import view.InsetsControllerApi30;
import view.InsetsControllerLegacy;
import view.MenuItemProvider;

public class NetworkCache
        implements k1_2, j2_2,
        MenuCallback,
        ResultCallback,
        ConfigProvider,
        CompletionResolver,
        FontStyleExtractor,
        SyncCallback,
        LoaderCallback {
    /**
     * Selects the branch in the switch-based methods; it is not final, though every constructor
     * sets it.
     */
    public int kind;

    /**
     * The object each instance method works on, except isItalic and getWeight, which read their
     * argument instead; the int constructor sets it to null for kind 28.
     */
    public final Object target;

    public NetworkCache(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Throws its argument unchecked: the cast to the type parameter is erased, so checked
     * exceptions leave a method that does not declare them. No value is ever returned, so callers
     * write throw in front of the call only to end control flow there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    // Long keys are replaced by their MD5 hash so the file name stays within the length limit.
    public static String buildCacheFileName(String url, FileExtension extension, boolean isTemp) {
        String suffix = extension.extension;
        suffix = isTemp ? com.ironsource.adapters.ironsource.a_2.j(".temp", suffix) : suffix;
        String key = url.replaceAll("\\W+", "");
        // 242 leaves room for the 13-character prefix added at the end, capping the whole name at
        // 255 characters; with the .json suffix the key may be up to 237 characters.
        int maxLength = 242 - suffix.length();
        if (key.length() > maxLength) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] digest = messageDigest.digest(key.getBytes());
                StringBuilder builder = new StringBuilder();
                for (int index = 0; index < digest.length; index++) {
                    // Formatting a Byte with %02x gives two lowercase hex digits even for negative
                    // bytes, e.g. -1 becomes ff, so the 16-byte digest turns into a 32-character
                    // key.
                    builder.append(String.format("%02x", Byte.valueOf(digest[index])));
                }
                key = builder.toString();
            }
            catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                // Without MD5 the key is cut to its first maxLength characters, so long keys that
                // share that prefix share one file.
                key = key.substring(0, maxLength);
            }
        }
        return DefinitionHelper.concat("lottie_cache_", key, suffix);
    }

    /**
     * Each call counts one finished preparation, and only the call that drops pendingPrepareCount
     * to zero or below continues. That call sizes one array from all holders' group counts, then
     * copies the groups in holder order before publishing the list and reporting the period as
     * prepared. For example, holders with 2, 0 and 1 groups give three entries: the first two from
     * the first holder and the last from the third.
     */
    public final void notifyTracksReady() {
        HlsPeriod period = (HlsPeriod) this.target;
        if (--period.pendingPrepareCount > 0) {
            return;
        }
        int totalGroupCount = 0;
        for (SampleStreamHolder holder : period.sampleStreamHolders) {
            holder.assertPrepared();
            totalGroupCount += holder.trackGroups.length;
        }
        TrackGroupInfo[] trackGroups = new TrackGroupInfo[totalGroupCount];
        int groupIndex = 0;
        for (SampleStreamHolder holder : period.sampleStreamHolders) {
            holder.assertPrepared();
            int groupCount = holder.trackGroups.length;
            for (int index = 0; index < groupCount; index++) {
                holder.assertPrepared();
                trackGroups[groupIndex] = holder.trackGroups.get(index);
                groupIndex++;
            }
        }
        period.trackGroups = new TrackGroupList(trackGroups);
        period.callback.onPrepared(period);
    }

    /**
     * Only kind 7 acts: a camera in state 4 moves to state 5 when its coordinator's operating mode
     * is 2. Every other kind does nothing, including kind 8, which onSuccess also routes here.
     */
    public final void onPendingStateChange() {
        switch (this.kind) {
            case 7: {
                CameraImplHolder camera = (CameraImplHolder) this.target;
                if (camera.cameraCoordinator.operatingMode == 2 && camera.state == 4) {
                    ((CameraImplHolder) this.target).setState(5);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Resolves the subdirectory under the context's cache dir. A plain file with that name is
     * deleted first so that mkdirs can create the directory in its place, and an existing
     * directory is kept. The getClass call throws NullPointerException when target is null.
     */
    public final File getNetworkCacheDir() {
        CacheDirProvider cacheDirProvider = (CacheDirProvider) this.target;
        cacheDirProvider.getClass();
        File file = new File(cacheDirProvider.context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * While holding the lock on pendingValue, takes and clears the pending value in one getAndSet.
     * It refreshes only when a value was pending and differs from the current one, e.g. pending 3
     * with current 3 just clears it.
     */
    public final void checkPendingUpdate() {
        ValueTracker valueTracker = (ValueTracker) this.target;
        synchronized (valueTracker.pendingValue) {
            Integer pending = (Integer) valueTracker.pendingValue.getAndSet(null);
            if (pending != null && pending.intValue() != valueTracker.currentValue()) {
                valueTracker.refresh();
            }
            return;
        }
    }

    /**
     * Copies the stream into the temp-named file in 1 KB chunks, replacing any earlier file of
     * that name, and returns that file. The inner finally closes the output, and the outer one
     * closes the input even when opening the file throws.
     */
    public final File writeToCache(String url, InputStream inputStream, FileExtension extension) throws IOException {
        String fileName = buildCacheFileName(url, extension, true);
        File file = new File(this.getNetworkCacheDir(), fileName);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read;
                    if ((read = inputStream.read(buffer)) == -1) break;
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            }
            finally {
                outputStream.close();
            }
        }
        finally {
            inputStream.close();
        }
        return file;
    }

    @Override
    public final ConfigValues getConfig() {
        // Hands back target itself, so this works only on an instance built around a ConfigValues.
        return (ConfigValues) this.target;
    }

    @Override
    public final void onItemHoverEnter(MenuModel menu, FragmentHomeBinding item) {
        CrackDetailCallback popup = (CrackDetailCallback) this.target;
        Handler handler = popup.subMenuHoverHandler;
        // A null token clears every pending hover task on this handler, not only this menu's.
        handler.removeCallbacksAndMessages(null);
        int size = popup.showingMenus.size();
        // Linear search for the shown entry whose menu is the hovered one; menuIndex ends at -1
        // when the menu is not showing, and the method then returns without scheduling anything.
        int menuIndex = 0;
        while (true) {
            if (menuIndex >= size) {
                menuIndex = -1;
                break;
            }
            if (menu == ((EventTracker) popup.showingMenus.get(menuIndex)).menu) {
                break;
            }
            menuIndex++;
        }
        if (menuIndex == -1) {
            return;
        }
        menuIndex++;
        // The entry after the hovered menu, or null when that menu is the last one shown; it goes
        // to the task along with this instance.
        EventTracker nextInfo = menuIndex < popup.showingMenus.size() ? (EventTracker) popup.showingMenus.get(menuIndex) : null;
        SubMenuHoverTask hoverTask = new SubMenuHoverTask(this, nextInfo, item, menu, 0);
        long uptime = SystemClock.uptimeMillis() + 200L;
        // Posted 200 ms ahead with the menu as its token, so onItemHoverExit can cancel exactly this menu's
        // task.
        popup.subMenuHoverHandler.postAtTime(hoverTask, menu, uptime);
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        switch (this.kind) {
            case 5: {
                // Kind 5 forwards to the ActionMenuView's stored callback when one is set.
                MenuCallback callback = ((ActionMenuView) this.target).x;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
            }
            default: {
                // Every other kind treats target as a Toolbar.
                Toolbar toolbar = (Toolbar) this.target;
                androidx.appcompat.widget.o_2 presenter = toolbar.b.v;
                boolean overflowShowing = presenter != null && presenter.k();
                if (!overflowShowing) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or
                    // removed while the loop runs do not disturb it.
                    for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>) toolbar.I.b) {
                        ((o0_2) provider).a.s(menu);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onContinueLoadingRequested(SequentialLoader loader) {
        HlsPeriod period = (HlsPeriod) this.target;
        // The period, not the loader, is passed on, so the callback sees one source whichever
        // loader asked.
        period.callback.onContinueLoadingRequested(period);
    }

    @Override
    public final void onFailure(Throwable error) {
        switch (this.kind) {
            case 7: {
                // A closed surface is traced to the attached session config that contains it. When
                // one is found, only its first error listener is posted to the main executor, and
                // a config with no listeners is skipped.
                if (error instanceof SurfaceClosedError) {
                    CameraImplHolder camera = (CameraImplHolder) this.target;
                    SurfaceHandle surface = ((SurfaceClosedError) error).surface;
                    SessionSetup sessionSetup = null;
                    for (SessionSetup candidate : (Collection<SessionSetup>) camera.attachState.getAttachedSessionConfigs()) {
                        if (candidate.getSurfaces().contains(surface)) {
                            sessionSetup = candidate;
                            break;
                        }
                    }
                    if (sessionSetup != null) {
                        TaskExecutor executor = ResultUtils.mainExecutor();
                        List errorListeners = sessionSetup.errorListeners;
                        if (!errorListeners.isEmpty()) {
                            SessionErrorListener errorListener = (SessionErrorListener) errorListeners.get(0);
                            camera.debugLog("Posting surface closed", new Throwable());
                            executor.execute(new ActionRunnable(9, errorListener, sessionSetup));
                        }
                    }
                    return;
                }
                // Cancellation is only logged and skips the state change below.
                if (error instanceof CancellationException) {
                    ((CameraImplHolder) this.target).debugLog("Unable to configure camera cancelled", null);
                    return;
                }
                // In state 4 the camera re-enters state 4 with a StateError wrapping the failure.
                // This runs before the access and timeout checks, so those failures also record
                // the error.
                if (((CameraImplHolder) this.target).state == 4) {
                    ((CameraImplHolder) this.target).setState(4, new StateError(4, error), true);
                }
                if (error instanceof CameraAccessException) {
                    ((CameraImplHolder) this.target).debugLog("Unable to configure camera due to " + error.getMessage(), null);
                    return;
                }
                if (error instanceof TimeoutException) {
                    androidx.camera.extensions.internal.sessionprocessor.d_2.c("Camera2CameraImpl", "Unable to configure camera " + ((CameraImplHolder) this.target).cameraInfo.cameraId + ", timeout!");
                }
                return;
            }
            case 8: {
                // Under the controller's lock the opener is always stopped first; the session is
                // closed only when its state ordinal is 3, 5 or 6 and the failure is not a
                // cancellation.
                synchronized (((SessionController) this.target).lock) {
                    ((SessionOpener) ((SessionController) this.target).openerHolder.opener).stop();
                    int state = BaseParam.ordinalOf(((SessionController) this.target).state);
                    if ((state == 3 || state == 5 || state == 6) && !(error instanceof CancellationException)) {
                        androidx.camera.extensions.internal.sessionprocessor.d_2.m("CaptureSession", "Opening session with fail ".concat(BaseParam.nameOf(((SessionController) this.target).state)), error);
                        ((SessionController) this.target).finishClose();
                    }
                }
                return;
            }
            default: {
                // Every kind other than 7 and 8 only logs the failure.
                androidx.camera.extensions.internal.sessionprocessor.d_2.m("SurfaceProcessorNode", "Downstream node failed to provide Surface.", error);
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            switch (this.kind) {
                case 7: {
                    this.onPendingStateChange();
                    return;
                }
                case 8: {
                    this.onPendingStateChange();
                    return;
                }
                default: {
                    // For the default kind the result is an ImageHandle. If the output is already
                    // released, the image is closed at once; otherwise it is submitted with two
                    // actions that both hold the image.
                    Closeable closeable = (ImageHandle) result;
                    closeable.getClass();
                    OutputSurfaceImpl output = (OutputSurfaceImpl) ((SurfaceRequestHolder) this.target).output;
                    if (output.released.get()) {
                        closeable.close();
                    } else {
                        output.submit(new ActionRunnable(22, output, closeable), new DeferredAction(closeable, 13));
                    }
                    return;
                }
            }
        }
        catch (Throwable throwable) {
            // Any failure, including a checked IOException from close, is rethrown unchecked.
            throw NetworkCache.rethrow(throwable);
        }
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }

    @Override
    public final Object attachCompleter(CompletionHandle completer) {
        ChainedFuture chainedFuture = (ChainedFuture) this.target;
        // The check receives whether no completer is set yet, so a second attach on the same
        // future fails it.
        ResultUtils.checkState("The result can only set once!", chainedFuture.completer == null);
        chainedFuture.completer = completer;
        return "FutureChain[" + chainedFuture + "]";
    }

    /**
     * Removes only the callbacks posted with this menu as token, which cancels the delayed task
     * scheduled by onItemHoverEnter.
     */
    @Override
    public final void onItemHoverExit(MenuModel menu, MenuItem menuItem) {
        ((CrackDetailCallback) this.target).subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Kinds other than 5 never consume the selection; the getClass call only throws
        // NullPointerException when target is null.
        if (this.kind != 5) {
            ((Toolbar) this.target).getClass();
            return false;
        }
        androidx.appcompat.widget.s_2 clickListener = ((ActionMenuView) this.target).C;
        // Kind 5 returns false when no click listener is set.
        return clickListener != null && ((Toolbar) ((androidx.appcompat.widget.n_2) clickListener).c).I.a(menuItem);
    }

    @Override
    public final int getWeight(Object font) {
        return ((FontEntry) font).weight;
    }

    public final BundledExtractor createExtractor(int primaryTrackType, androidx.media3.common.b_2 format, boolean enableEventMessageTrack, ArrayList closedCaptionFormats, AdLoadRunnable parserFactory) {
        String containerMimeType = format.m;
        // Text MIME types get no extractor, so callers receive null.
        if (MimeTypeUtils.isText(containerMimeType)) {
            return null;
        }
        // Matroska and WebM containers are matched by prefix, so values with parameters such as
        // video/webm; codecs=vp9 still match; a null type is never treated as Matroska.
        boolean isMatroska = containerMimeType != null && (containerMimeType.startsWith("video/webm") || containerMimeType.startsWith("audio/webm") || containerMimeType.startsWith("application/webm") || containerMimeType.startsWith("video/x-matroska") || containerMimeType.startsWith("audio/x-matroska") || containerMimeType.startsWith("application/x-matroska"));
        // Any other type, e.g. video/mp4, gets the fragmented extractor, with flag 4 when the
        // event message track is enabled and 0 otherwise.
        MediaExtractor extractor = isMatroska ? new EbmlExtractor(1) : new FragmentedExtractor(enableEventMessageTrack ? 4 : 0, null, closedCaptionFormats, parserFactory);
        AppHelper appHelper = (AppHelper) this.target;
        // With a null target, as the int constructor gives for kind 28, the extractor is used
        // unwrapped.
        if (appHelper != null) {
            extractor = new SubtitleExtractorWrapper(extractor, appHelper);
        }
        return new BundledExtractor(extractor, primaryTrackType, format);
    }

    public final void applyClockOffset() {
        DashSource dashSource = (DashSource) this.target;
        long offsetMs;
        synchronized (TimeSyncClient.lock) {
            // Read under the client's lock. Before initialization the offset is
            // C.TIME_UNSET, and the manifest is still processed
            // with that value.
            offsetMs = TimeSyncClient.initialized ? TimeSyncClient.elapsedRealtimeOffsetMs : C.TIME_UNSET;
        }
        // The offset is stored before processManifest runs, so manifest processing reads the new
        // value.
        dashSource.elapsedRealtimeOffsetMs = offsetMs;
        dashSource.processManifest(true);
    }

    public NetworkCache(int kind) {
        this.kind = kind;
        // Unlisted kinds get an empty ArrayDeque as target, 28 gets null, and 12 and 10 get the
        // quirk looked up from the registry.
        switch (kind) {
            default:
                this.target = new ArrayDeque();
                return;
            case 28:
                this.target = null;
                return;
            case 12:
                this.target = (CameraQuirk) QuirkRegistry.get(CameraQuirk.class);
                return;
            case 10:
                this.target = (DeviceQuirk) QuirkRegistry.get(DeviceQuirk.class);
                return;
        }
    }

    public NetworkCache(QuirkSet quirkSet) {
        this.kind = 11;
        this.target = (CameraSessionQuirk) quirkSet.get(CameraSessionQuirk.class);
    }

    public NetworkCache(View view) {
        this.kind = 21;
        // From API 30 the view gets the WindowInsetsController-based implementation; older
        // releases use the legacy one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.target = new InsetsControllerApi30(view);
        } else {
            this.target = new InsetsControllerLegacy(view);
        }
    }

    /**
     * The argument type only exists from API 30, so no version check is made here.
     */
    public NetworkCache(WindowInsetsController windowInsetsController) {
        this.kind = 21;
        this.target = new InsetsControllerApi30(windowInsetsController);
    }

    public NetworkCache(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 22;
        // From API 25 (N_MR1) the API 25 content info class is used; older releases use the base
        // class with the fixed extra arguments 13 and 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.target = new ContentInfoApi25(contentUri, clipDescription, linkUri);
        } else {
            this.target = new ContentInfoBase(contentUri, clipDescription, linkUri, 13, 0);
        }
    }

    /**
     * This constructor and the two below it delegate with a fixed kind (27 here, then 26 and 29)
     * and then assign the same kind again.
     */
    public NetworkCache(HlsPeriod period) {
        this(period, 27);
        this.kind = 27;
    }

    public NetworkCache(PlaybackComponent playbackComponent) {
        this(playbackComponent, 26);
        this.kind = 26;
    }

    public NetworkCache(EbmlExtractor ebmlExtractor) {
        this(ebmlExtractor, 29);
        this.kind = 29;
    }
}
