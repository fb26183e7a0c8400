/*
 * One class used in many unrelated roles: an int tag plus two untyped slots, first and second,
 * whose contents depend on which constructor built the instance. Most methods cast first and
 * second straight to the types their role expects, so a method only works on an instance built for
 * that role. A wrong cast fails with ClassCastException. Only equals, hashCode, toString,
 * onApplyWindowInsets and releaseCamera branch on the tag themselves. The roles include a per-key
 * lock registry backed by a small pool of reusable entries, forwarding of ad callbacks,
 * window-inset dispatch, closed-caption track setup, event-message serialization, lookup of
 * transport backends from service metadata, and posting results to a Handler.
 */
package app.adapters;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import ads.AdStatus;
import ads.fullscreen.InterstitialListener;
import aderrors.LoadError;

import app.core.Controller;
import app.invalidation.Database;

import assertions.Checks;

import bitmaps.BitmapHolder;
import caches.BitmapCache;
import callbacks.ResultCallback;
import camera.CameraDevices;

import com.google.ads.mediation.ironsource.IronSourceMediationAdapter;
import com.google.ads.mediation.mytarget.MyTargetAdapter;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.collect.s0_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.InitListener;

import common.Padding;
import common.Parser;

import encoding.DataWriter;
import encoding.ResourceWriter;
import encoding.WriteOptions;

import errors.ClickErrorCode;
import errors.ShowErrorCode;

import extractor.AdLoadRunnable;
import extractor.OutputProvider;

import futures.ResultListener;

import geometry.Insets;

import helpers.Failures;

import insets.BaseParam;
import insets.ViewInsets;
import insets.ViewabilityTracker;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import locks.ConfigFactory;

import media.TrackFormatBuilder;

import output.SinkProvider;
import output.TrackSink;

import playlist.MediaPlaylist;
import app.playlist.Playlist;
import app.playlist.PlaylistParser;

import pools.DatabaseRefHolder;

import preconditions.IntComparator;

import resources.ResourceHolder;

import results.Result;
import results.ResultRunnable;

import runnables.TaskRunnable;

import sources.Source;

import state.StateHolder;

import task.dispatch.Format;
import task.dispatch.FormatBuilder;
import task.dispatch.ListFactory;

import tasks.CameraController;
import tasks.CaptureSession;
import tasks.StateOrdinals;

import track.TrackIdGenerator;

import util.sync.Pair;

import wrappers.Wrapper;

public final class TaggedPair implements ResultListener, Controller, PlaylistParser, BaseParam, DataWriter, ResourceWriter, InitListener, InterstitialListener {
	/**
	 * Set by every constructor and never changed afterwards; it picks the branch in the few
	 * methods that switch on it, and elsewhere it only records which role the slots were filled
	 * for.
	 */
	public int tag;
	public Object first;
	public Object second;

	/**
	 * Builds a tag 21 instance with first left null and the source in second.
	 */
	public static TaggedPair ofSource(Source source) {
		return new TaggedPair(null, source, 21);
	}

	/**
	 * Balances one hold on the lock entry for safeKey. It decrements the entry's count under this
	 * instance's monitor, and when the count reaches zero it removes the entry from the map and
	 * offers it to the reuse pool. It unlocks the entry's lock last. The slots must be laid out as
	 * the tag 15 constructor leaves them: a Map in first and a DatabaseRefHolder in second.
	 */
	public final void releaseLock(String safeKey) {
		ConfigFactory lock;
		synchronized (this) {
			Object entry = ((Map) first).get(safeKey);
			// The key must already have an entry; releasing a key that was never registered fails
			// here, before any count changes.
			IntComparator.checkNotNull(entry);
			lock = (ConfigFactory) entry;
			int count = lock.count;
			// A count below 1 means a release with no matching hold; for example a count of 0
			// throws, and the map and pool stay untouched.
			if (count < 1)
				throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.count);
			lock.count = count - 1;
			// Only the last holder removes the entry: a count of 2 drops to 1 and the entry stays
			// mapped, while a count of 1 drops to 0 and the entry is removed.
			if (count - 1 == 0) {
				ConfigFactory removed = (ConfigFactory) ((Map) first).remove(safeKey);
				// The object removed from the map must be the same entry whose count was just
				// decremented; a mismatch means the map changed under this key.
				if (!removed.equals(lock)) {
					throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
				}
				DatabaseRefHolder holder = (DatabaseRefHolder) second;
				// The pool queue is guarded by its own monitor, separate from this instance's.
				synchronized ((Queue) holder.queue) {
					// The pool keeps at most 10 idle entries; once it holds 10, the removed entry
					// is not kept.
					if (((Queue) holder.queue).size() < 10) {
						((Queue) holder.queue).offer(removed);
					}
				}
			}
		}
		// The lock is released only after the bookkeeping is finished and outside this instance's
		// monitor. The local reference stays valid even if the entry was just handed to the pool.
		lock.lock.unlock();
	}

	/**
	 * Tag 15 prepares the lock map and its pool of size 5, tag 17 an AtomicReference and a
	 * StateHolder, and tag 24 leaves both slots null. Every other tag gets the byte buffer pair
	 * that serializeEventMessage uses.
	 */
	public TaggedPair(int tag) {
		this.tag = tag;
		switch (tag) {
			case 15 :
				this.first = new HashMap<>();
				this.second = new DatabaseRefHolder(5);
				return;

			case 17 :
				this.first = new AtomicReference<>();
				this.second = new StateHolder();
				return;

			case 24 :
				return;

			default :
				// The buffer starts with room for 512 bytes and grows as needed.
				this.first = new ByteArrayOutputStream(512);
				// Second writes into first, so resetting first and reading it back yields exactly
				// what was written through second.
				this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
		}
	}

	@Override
	public void onAdLoadFailed(LoadError loadError) {
		// Wraps the load failure as an AdError with code 100, taking the message from the error
		// cast to AdStatus. It logs the message and reports the failure to the listener in first
		// for the adapter in second.
		AdError error = new AdError(100, ((AdStatus) loadError).message, "com.my.target.ads");
		Log.e("MyTargetAdapter", error.getMessage());
		((MediationInterstitialListener) first).onAdFailedToLoad((MyTargetAdapter) second, error);
	}

	/**
	 * Tag 1 treats first as a CaptureSession and second as its CameraController. It drops the
	 * session from the controller's released set, then may close the camera device. Any other tag
	 * treats first as a Runnable and runs it.
	 */
	public void releaseCamera() {
		switch (tag) {
			case 1 :
				((CameraController) second).releasedSessions.remove((CaptureSession) first);
				int state = StateOrdinals.ordinal(((CameraController) second).state);
				// The device closes when all sessions have finished closing and the state ordinal
				// is 5, or 6 with a non-zero errorCode, or 7. For example, ordinal 6 with
				// errorCode 0 keeps the device open, and ordinal 4 never closes it.
				if ((state == 5 || (state != 6 ? state == 7 : ((CameraController) second).errorCode != 0)) && ((CameraController) second).isSessionCloseComplete()) {
					CameraDevice device = ((CameraController) second).cameraDevice;
					// Clearing cameraDevice after closing it means a later call finds null and
					// does not close the same device again.
					if (device != null) {
						CameraDevices.close(device);
						((CameraController) second).cameraDevice = null;
					}
				}
				return;

			default :
				((Runnable) first).run();
		}
	}

	/**
	 * Each interstitial callback logs, then forwards to the listener in first and passes the
	 * adapter in second. A click is reported as both a click and leaving the application, in that
	 * order.
	 */
	@Override
	public void onInterstitialClicked() {
		Log.d("MyTargetAdapter", "Interstitial mediation Ad clicked.");
		((MediationInterstitialListener) first).onAdClicked((MyTargetAdapter) second);
		((MediationInterstitialListener) first).onAdLeftApplication((MyTargetAdapter) second);
	}

	@Override
	public void onInterstitialDismissed() {
		Log.d("MyTargetAdapter", "Interstitial mediation Ad dismissed.");
		((MediationInterstitialListener) first).onAdClosed((MyTargetAdapter) second);
	}

	/**
	 * Nothing is done for this callback.
	 */
	@Override
	public void onEmpty() {
	}

	@Override
	public void onInterstitialLoaded() {
		Log.d("MyTargetAdapter", "Interstitial mediation Ad loaded.");
		((MediationInterstitialListener) first).onAdLoaded((MyTargetAdapter) second);
	}

	/**
	 * Tag 13 equals any Pair whose first and second match this instance's slots, comparing
	 * null-safely: two nulls match, otherwise the other side's equals decides. Every other tag
	 * keeps identity equality.
	 */
	@Override
	public boolean equals(Object o) {
		switch (tag) {
			case 13 :
				return o instanceof Pair && (((Pair) o).first == first || (((Pair) o).first != null && ((Pair) o).first.equals(first))) && (((Pair) o).second == second || (((Pair) o).second != null && ((Pair) o).second.equals(second)));
		}
		return super.equals(o);
	}

	@Override
	public ViewInsets onApplyWindowInsets(View view, ViewInsets windowInsets) {
		switch (tag) {
			case 12 :
				// Tag 12: every child gets the same insets applied, not what an earlier child returned.
				ViewInsets applied = ViewabilityTracker.applyInsets(view, windowInsets);
				// Consumed insets skip the children and return unchanged. Otherwise each child is
				// dispatched the same applied insets, and the smallest value each child returns
				// for a side becomes that side's result. For example, top 24 with children
				// returning 24 and 0 gives top 0.
				if (!applied.impl.isConsumed()) {
					// The Rect in first is a reused scratch buffer, reset to the applied insets
					// before the children are visited.
					Rect knownPads = (Rect) first;
					knownPads.left = applied.getLeft();
					knownPads.top = applied.getTop();
					knownPads.right = applied.getRight();
					knownPads.bottom = applied.getBottom();
					for (int i = 0, childCount = ((androidx.viewpager.widget.j_2) second).getChildCount(); i < childCount; i++) {
						ViewInsets childResult = ViewabilityTracker.dispatchInsets(((androidx.viewpager.widget.j_2) second).getChildAt(i), applied);
						knownPads.left = Math.min(childResult.getLeft(), knownPads.left);
						knownPads.top = Math.min(childResult.getTop(), knownPads.top);
						knownPads.right = Math.min(childResult.getRight(), knownPads.right);
						knownPads.bottom = Math.min(childResult.getBottom(), knownPads.bottom);
					}
					// The result keeps the applied insets except for the four side values, which
					// become the per-side minimums.
					applied = applied.replaceInsets(knownPads.left, knownPads.top, knownPads.right, knownPads.bottom);
				}
				return applied;
		}

		// Any other tag pads the view and sets its margins from the system-bar insets and records
		// the mandatory gesture insets, using the padding stored in second.
		androidx.appcompat.widget.a_2 listener = (androidx.appcompat.widget.a_2) first;
		// These values from second are the view's base padding; the insets are added on top of
		// them rather than on top of the current padding.
		int paddingStart = ((Padding) second).start;
		int paddingEnd = ((Padding) second).end;
		int paddingBottom = ((Padding) second).bottom;
		Insets systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
		Insets mandatoryGestureInsets = windowInsets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
		((BottomSheetBehavior) listener.c).w = systemBarInsets.top;
		boolean isRtl = ListFactory.isRtl(view);
		int bottomPadding = view.getPaddingBottom();
		int leftPadding = view.getPaddingLeft();
		int rightPadding = view.getPaddingRight();
		// When o is set, bottom padding becomes the insets' bottom value plus the base bottom; for
		// example a bottom of 48 and a base of 16 give 64.
		if (((BottomSheetBehavior) listener.c).o) {
			((BottomSheetBehavior) listener.c).v = windowInsets.getBottom();
			bottomPadding = ((BottomSheetBehavior) listener.c).v + paddingBottom;
		}
		// In right-to-left layouts the left edge is the end, so the end padding goes on the left;
		// for example RTL with start 8, end 12 and system left 0 gives a left padding of 12.
		if (((BottomSheetBehavior) listener.c).p) {
			leftPadding = (isRtl ? paddingEnd : paddingStart) + systemBarInsets.left;
		}
		if (((BottomSheetBehavior) listener.c).q) {
			rightPadding = (isRtl ? paddingStart : paddingEnd) + systemBarInsets.right;
		}
		// The layout params must be MarginLayoutParams, or this cast throws.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		boolean marginUpdated = false;
		if (((BottomSheetBehavior) listener.c).s && mlp.leftMargin != systemBarInsets.left) {
			mlp.leftMargin = systemBarInsets.left;
			marginUpdated = true;
		}
		if (((BottomSheetBehavior) listener.c).t && mlp.rightMargin != systemBarInsets.right) {
			mlp.rightMargin = systemBarInsets.right;
			marginUpdated = true;
		}
		if (((BottomSheetBehavior) listener.c).u && mlp.topMargin != systemBarInsets.top) {
			mlp.topMargin = systemBarInsets.top;
			marginUpdated = true;
		}
		// setLayoutParams requests a new layout, so it is called only when at least one margin
		// actually changed.
		if (marginUpdated) {
			view.setLayoutParams(mlp);
		}
		// Top padding is always kept as the view already has it; only left, right and bottom come
		// from the insets.
		view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);
		// The mandatory gesture bottom inset is stored only when the listener's b flag is set.
		if (listener.b) {
			((BottomSheetBehavior) listener.c).m = mandatoryGestureInsets.bottom;
		}
		// O() runs only when o or b is set, that is, when v or m may have just been written.
		if (((BottomSheetBehavior) listener.c).o || listener.b) {
			((BottomSheetBehavior) listener.c).O();
		}
		// The incoming insets are returned as they arrived, not consumed, so they still reach the
		// rest of the hierarchy.
		return windowInsets;
	}

	/**
	 * The data must be a ResourceHolder around a BitmapDrawable. Its bitmap is paired with the
	 * cache in first as a BitmapHolder, and the writer in second does the actual write.
	 */
	@Override
	public boolean writeBitmapToFile(Object data, File file, WriteOptions options) {
		ResourceHolder resource = (ResourceHolder) data;
		return ((ResourceWriter) second).writeBitmapToFile(new BitmapHolder(((BitmapDrawable) resource.get()).getBitmap(), (BitmapCache) first), file, options);
	}

	/**
	 * Tag 13 XORs the two slots' hash codes and counts null as 0; for example, first null and
	 * second hashing to 5 gives 5. This matches the null-safe slot comparison in equals.
	 */
	@Override
	public int hashCode() {
		switch (tag) {
			case 13 :
				return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
		}

		return super.hashCode();
	}

	/**
	 * Size is decided entirely by the writer in second.
	 */
	@Override
	public int getDiskSize(WriteOptions options) {
		return ((ResourceWriter) second).getDiskSize(options);
	}

	/**
	 * Both parser entry points wrap the result of the parser in first in a tag 9 Wrapper, together
	 * with the list in second.
	 */
	@Override
	public Parser getParserDataSource() {
		return new Wrapper(9, ((PlaylistParser) first).getParserDataSource(), (List) second);
	}

	@Override
	public void failUnsupported() {
		Failures.fail(second);
		throw null;
	}

	@Override
	public Parser parsePlaylist(Playlist playlist, MediaPlaylist mediaPlaylist) {
		return new Wrapper(9, ((PlaylistParser) first).parsePlaylist(playlist, mediaPlaylist), (List) second);
	}

	@Override
	public void failUnsupportedOp() {
		Failures.fail(second);
		throw null;
	}

	@Override
	public void onInterstitialOpened() {
		Log.d("MyTargetAdapter", "Interstitial mediation Ad displayed.");
		((MediationInterstitialListener) first).onAdOpened((MyTargetAdapter) second);
	}

	/**
	 * Failures are ignored.
	 */
	@Override
	public void onFailure(Throwable th) {
	}

	/**
	 * Only the error's message text is passed to the initialization callback in first.
	 */
	@Override
	public void onInitFailed(IronSourceError ironSourceError) {
		((InitializationCompleteCallback) first).onInitializationFailed(ironSourceError.getErrorMessage());
	}

	@Override
	public void onInitSuccess() {
		// The shared flag is set before the callback in first is notified, so it already reads
		// true while the callback runs.
		IronSourceMediationAdapter.b.set(true);
		((InitializationCompleteCallback) first).onInitializationSucceeded();
	}

	/**
	 * The result value is ignored; completion always goes to releaseCamera, which picks its branch
	 * from the tag.
	 */
	@Override
	public void onSuccess(Object ignored) {
		switch (tag) {
			case 1 :
				releaseCamera();
				return;
		}

		releaseCamera();
	}

	/**
	 * Drops both references; any role-specific method called afterwards fails on its null casts.
	 */
	public void clearRefs() {
		this.second = null;
		this.first = null;
	}

	/**
	 * Fills the AdLoadRunnable array in second, whose length equals the size of the format list in
	 * first, with one caption track per input format, at the same index.
	 */
	public void configureTracks(OutputProvider trackOutputProvider, TrackIdGenerator trackIdGenerator) {
		for (int i = 0; i < ((AdLoadRunnable[]) second).length; i++) {
			// A new id is generated once per track, before the track id and format id are read.
			trackIdGenerator.generateNewId();
			AdLoadRunnable trackOutput = trackOutputProvider.track(trackIdGenerator.getTrackId(), 3);
			androidx.media3.common.b_2 inputFormat = (androidx.media3.common.b_2) ((List) first).get(i);
			String sampleMimeType = inputFormat.n;
			// Only CEA-608 and CEA-708 caption MIME types pass; any other type is rejected before
			// a track format is set.
			Checks.checkArgument(
				"application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType),
				"Invalid closed caption MIME type provided: " + sampleMimeType
			);
			String formatId = inputFormat.b;
			// The input format's own id wins; the generator's format id is used only when it is
			// null.
			if (formatId == null) {
				formatId = trackIdGenerator.getFormatId();
			}
			// Only id, MIME type, selection flags, language, accessibility channel and
			// initialization data are carried into the new format; every other field is left at
			// the builder's default.
			TrackFormatBuilder outputFormat = new TrackFormatBuilder();
			outputFormat.id = formatId;
			outputFormat.sampleMimeType = sampleMimeType;
			outputFormat.selectionFlags = inputFormat.f;
			outputFormat.language = inputFormat.d;
			outputFormat.accessibilityChannel = inputFormat.F;
			outputFormat.initializationData = inputFormat.p;
			trackOutput.setFormat(new androidx.media3.common.b_2(outputFormat));
			((AdLoadRunnable[]) second)[i] = trackOutput;
		}
	}

	/**
	 * Tag 13 prints both slots, and tags 18 and 19 print the error code name and the exception.
	 * For example, a ShowErrorCode built without an exception ends in "with exception null". Other
	 * tags use the default Object form.
	 */
	@Override
	public String toString() {
		switch (tag) {
			case 13 :
				return "Pair{" + first + " " + second + "}";

			case 18 :
				return "Chartboost ClickError: " + ((ClickErrorCode) first).name() + " with exception " + (tag == 18 ? (Exception) second : (Exception) second);

			case 19 :
				return "Chartboost ShowError: " + ((ShowErrorCode) first).name() + " with exception " + (tag == 18 ? (Exception) second : (Exception) second);
		}

		return super.toString();
	}

	/**
	 * Same steps as configureTracks, for instances built with tag 28: Format entries from the list
	 * in first fill the TrackSink array in second.
	 */
	public void configureCaptionTracks(SinkProvider trackOutputProvider, TrackIdGenerator trackIdGenerator) {
		for (int i = 0; i < ((TrackSink[]) second).length; i++) {
			trackIdGenerator.generateNewId();
			TrackSink trackOutput = trackOutputProvider.track(trackIdGenerator.getTrackId(), 3);
			Format inputFormat = (Format) ((List) first).get(i);
			String sampleMimeType = inputFormat.sampleMimeType;
			// Rejects any sample MIME type other than CEA-608 or CEA-708 before the track format
			// is set.
			com.bumptech.glide.d_2.i(
				"application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType),
				"Invalid closed caption mime type provided: " + sampleMimeType
			);
			String formatId = inputFormat.id;
			if (formatId == null) {
				formatId = trackIdGenerator.getFormatId();
			}
			FormatBuilder outputFormat = new FormatBuilder();
			outputFormat.id = formatId;
			outputFormat.sampleMimeType = sampleMimeType;
			outputFormat.selectionFlags = inputFormat.selectionFlags;
			outputFormat.language = inputFormat.language;
			outputFormat.accessibilityChannel = inputFormat.accessibilityChannel;
			outputFormat.initializationData = inputFormat.initializationData;
			trackOutput.setFormat(new Format(outputFormat));
			((TrackSink[]) second)[i] = trackOutput;
		}
	}

	/**
	 * Encodes the message into the reusable buffer: the scheme id and value, each followed by a
	 * zero byte, then the duration and id as 8-byte longs, then the raw message data. The buffer
	 * is reset first so each result holds only this message. For example, scheme "ab" with a null
	 * value starts with the bytes a, b, 0, 0, followed by 16 bytes of longs.
	 */
	public byte[] serializeEventMessage(EventMessage eventMessage) {
		((ByteArrayOutputStream) first).reset();
		try {
			((DataOutputStream) second).writeBytes(eventMessage.schemeIdUri);
			((DataOutputStream) second).writeByte(0);
			// A null value is written as empty, leaving just its zero terminator.
			String value = eventMessage.value != null ? eventMessage.value : "";
			((DataOutputStream) second).writeBytes(value);
			((DataOutputStream) second).writeByte(0);
			((DataOutputStream) second).writeLong(eventMessage.durationMs);
			((DataOutputStream) second).writeLong(eventMessage.id);
			((DataOutputStream) second).write(eventMessage.messageData);
			((DataOutputStream) second).flush();
			// toByteArray returns a new array, so later resets of the buffer do not alter bytes
			// already returned.
			return ((ByteArrayOutputStream) first).toByteArray();
		} catch (IOException e) {
			// Any IOException from the stream writes is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/**
	 * On the first call, while second is null, builds a registry from the metadata of the
	 * TransportBackendDiscovery service and caches it in second. Later calls reuse the cached
	 * registry. Each call then looks up backendName and reflectively instantiates the class name
	 * found, returning null when there is no entry or instantiation fails.
	 */
	public CctBackendFactory getBackendFactory(String backendName) {
		BaseBundle metadata;

		if (second == null) {
			Context context = (Context) first;
			try {
				PackageManager packageManager = context.getPackageManager();
				if (packageManager == null) {
					Log.w("BackendRegistry", "Context has no PackageManager.");
					metadata = null;
				}
				else {
					ServiceInfo info = packageManager.getServiceInfo(
						new ComponentName(context, TransportBackendDiscovery.class),
						PackageManager.GET_META_DATA
					);
					if (info != null) {
						metadata = info.metaData;
					}
					else {
						Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
						metadata = null;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.w("BackendRegistry", "Application info not found.");
				metadata = null;
			}
			Map registry = null;
			// Missing metadata caches an empty map, so later calls do not query the package
			// manager again and every lookup returns null.
			if (metadata == null) {
				Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
				registry = Collections.emptyMap();
			}
			else {
				registry = new HashMap();
				for (String key : metadata.keySet()) {
					Object value = metadata.get(key);
					// Only String values under keys starting with "backend:" count. Each listed
					// entry maps to the key text after that prefix; for example "backend:x" with
					// value "a, b" adds a to x and b to x.
					if (value instanceof String && key.startsWith("backend:")) {
						// The -1 limit keeps empty pieces, which the trim and emptiness check then
						// skip; "a,,b," yields only a and b.
						for (String className : ((String) value).split(",", -1)) {
							String trimmed = className.trim();
							if (!trimmed.isEmpty()) {
								registry.put(trimmed, key.substring("backend:".length()));
							}
						}
					}
				}
			}
			second = registry;
		}
		String className = (String) ((Map) second).get(backendName);
		if (className == null) {
			return null;
		}
		try {
			// The class needs a public no-argument constructor and must extend CctBackendFactory;
			// asSubclass throws ClassCastException otherwise, which these catches do not handle.
			Class<?> clazz = Class.forName(className);
			return clazz.asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			Log.w("BackendRegistry", String.format("Class %s is not found.", className), e);
		} catch (IllegalAccessException e2) {
			Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e2);
		} catch (InstantiationException e3) {
			Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e3);
		} catch (NoSuchMethodException e4) {
			Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e4);
		} catch (InvocationTargetException e5) {
			Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e5);
		}
		return null;
	}

	/**
	 * Clears second and empties the session set in first before any session is notified. Each
	 * session from the set receives 1 when releaseImmediately is true, otherwise 3, together with
	 * the same exception.
	 */
	public void failPendingSessions(Exception e, boolean releaseImmediately) {
		second = null;
		s0_2 uniqueSessionsToRelease = s0_2.q((Set) first);
		((Set) first).clear();
		com.google.common.collect.a_2 it = uniqueSessionsToRelease.listIterator(0);
		while (it.hasNext()) {
			com.google.android.exoplayer2.drm.a_2 session = (com.google.android.exoplayer2.drm.a_2) it.next();
			session.j(releaseImmediately ? 1 : 3, e);
		}
	}

	/**
	 * A non-zero status posts a TaskRunnable carrying that status, and status 0 posts a
	 * ResultRunnable carrying the value. Either way the callback from first runs through the
	 * Handler in second, so it runs on that Handler's thread rather than the caller's.
	 */
	public void dispatchResult(Result wrapped) {
		if (!(wrapped.status == 0)) {
			ResultCallback callback = (ResultCallback) first;
			((Handler) second).post(new TaskRunnable(this, callback, wrapped.status, 4));
			return;
		}
		ResultCallback callback = (ResultCallback) first;
		((Handler) second).post(new ResultRunnable(this, callback, wrapped.value, 0));
	}

	/**
	 * Only sets the tag; both slots stay null.
	 */
	public TaggedPair(int tag, int unused) {
		this.tag = tag;
	}

	/**
	 * This constructor takes second before first, the reverse of the one below it, though both
	 * assign the slots by parameter name.
	 */
	public TaggedPair(int tag, Object second, Object first) {
		this.tag = tag;
		this.second = second;
		this.first = first;
	}

	public TaggedPair(Object first, Object second, int tag) {
		this.tag = tag;
		this.first = first;
		this.second = second;
	}

	public TaggedPair(ClickErrorCode error, Exception exception) {
		this.tag = 18;
		this.first = error;
		this.second = exception;
	}

	public TaggedPair(ShowErrorCode error, Exception exception) {
		this.tag = 19;
		this.first = error;
		this.second = exception;
	}

	/**
	 * The exception slot is null, which toString prints as "null".
	 */
	public TaggedPair(ShowErrorCode error) {
		this(error, null);
	}

	/**
	 * Tag 0 keeps the database in first and, in second, a DatabaseAdapter built with this instance
	 * and the same database.
	 */
	public TaggedPair(Database database) {
		this.tag = 0;
		this.first = database;
		this.second = new DatabaseAdapter(this, database, 3);
	}

	/**
	 * Tag 28 gets a TrackSink array for configureCaptionTracks, and any other tag an
	 * AdLoadRunnable array for configureTracks. Either array has one slot per list entry.
	 */
	public TaggedPair(List list, int tag) {
		this.tag = tag;
		if (tag != 28) {
			this.first = list;
			this.second = new AdLoadRunnable[list.size()];
			return;
		}
		this.first = list;
		this.second = new TrackSink[list.size()];
	}

	/**
	 * Second starts null, so the first getBackendFactory call builds the registry from this
	 * context.
	 */
	public TaggedPair(Context context) {
		this.tag = 25;
		this.second = null;
		this.first = context;
	}

	/**
	 * The Rect in first is the scratch space onApplyWindowInsets reuses on every dispatch.
	 */
	public TaggedPair(androidx.viewpager.widget.j_2 pager) {
		this.tag = 12;
		this.second = pager;
		this.first = new Rect();
	}

	/**
	 * The argument is ignored; tag 27 keeps an empty HashSet in first for failPendingSessions to
	 * fill and drain.
	 */
	public TaggedPair(Object ignored) {
		this.tag = 27;
		this.first = new HashSet<>();
	}

	/**
	 * Tag 7 keeps the uri in first and leaves second null.
	 */
	public TaggedPair(Uri uri) {
		this.tag = 7;
		this.first = uri;
	}
}
