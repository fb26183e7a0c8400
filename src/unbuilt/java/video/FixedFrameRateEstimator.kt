package video

import android.app.NotificationManager
import android.os.Handler
import androidx.media3.common.C
import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService
import compat.ForegroundNotifier
import downloads.UpdateRunnable
import notifications.NotificationBuilder
import platform.BuildInfo

/**
 * primary and secondary are held as Any and cast at each use: to Matcher in the frame methods, and
 * to Handler or VideoRepositoryDownloadService in updateNotification. A field of another type
 * throws ClassCastException at that use.
 */
class FixedFrameRateEstimator {
    @JvmField
    val mode: Int

    @JvmField
    var primary: Any

    @JvmField
    var secondary: Any

    /**
     * Mode 2 builds both queues with argument 1. Every other mode uses 0.
     */
    constructor(mode: Int) {
        this.mode = mode
        if (mode != 2) {
            this.primary = Matcher(0)
            this.secondary = Matcher(0)
        } else {
            this.primary = Matcher(1)
            this.secondary = Matcher(1)
        }
    }

    /**
     * This value marks that there is no previous update. Both onNextFrame and reset compare against it.
     */
    @JvmField
    var lastFramePresentationTimeNs = C.TIME_UNSET

    /**
     * Counts consecutive updates in which the primary queue is not ready. It drops to 0 on the
     * first ready update.
     */
    @JvmField
    var framesWithoutSyncCount = 0

    @JvmField
    var candidateMatcherActive = false

    @JvmField
    var switchToCandidateMatcherWhenSynced = false

    fun getFrameDurationNs(): Long {
        return if (isSynced()) (primary as Matcher).getFrameDurationNs() else C.TIME_UNSET
    }

    /**
     * The result is 1E9 divided by the duration, so a duration of 1,000,000 gives 1000.0. The
     * division is done in Double, so a zero duration yields Infinity rather than throwing.
     */
    fun getFrameRate(): Float {
        // -1.0f marks the unsynced case, which no positive duration can produce.
        return if (isSynced()) {
            (1E9 / (primary as Matcher).getFrameDurationNs()).toFloat()
        } else {
            -1.0f
        }
    }

    fun getMatchingFrameDurationSumNs(): Long {
        return if (isSynced()) {
            (primary as Matcher).matchingFrameDurationSumNs
        } else {
            C.TIME_UNSET
        }
    }

    /**
     * The secondary queue is only fed once a previous timestamp exists, because it is seeded with
     * lastFramePresentationTimeNs before the current time.
     */
    fun onNextFrame(framePresentationTimeNs: Long) {
        (primary as Matcher).onNextFrame(framePresentationTimeNs)

        // Dropping the candidate does not reset secondary. It is reseeded the next time it becomes
        // active, because candidateMatcherActive is then false.
        if ((primary as Matcher).isSynced() && !switchToCandidateMatcherWhenSynced) {
            candidateMatcherActive = false
        } else if (lastFramePresentationTimeNs != C.TIME_UNSET) {
            // Reseed only when a new pending switch starts or the secondary asks for a restart, so
            // a warm-up already in progress keeps its history.
            if (!candidateMatcherActive || (secondary as Matcher).isLastFrameOutlier()) {
                (secondary as Matcher).reset()
                (secondary as Matcher).onNextFrame(lastFramePresentationTimeNs)
            }
            candidateMatcherActive = true
            (secondary as Matcher).onNextFrame(framePresentationTimeNs)
        }

        // Swap in the secondary queue once it is ready
        if (candidateMatcherActive && (secondary as Matcher).isSynced()) {
            // The queues are swapped rather than copied, so the old primary becomes the next
            // secondary.
            val temp = primary as Matcher
            primary = secondary as Matcher
            secondary = temp
            candidateMatcherActive = false
            switchToCandidateMatcherWhenSynced = false
        }

        // This is stored after the swap check so that the next call can seed the secondary with
        // this timestamp.
        lastFramePresentationTimeNs = framePresentationTimeNs

        // Count updates while the primary queue is not ready
        framesWithoutSyncCount = if (!(primary as Matcher).isSynced()) framesWithoutSyncCount + 1 else 0
    }

    fun isSynced(): Boolean {
        val queue = primary as Matcher
        return queue.isSynced()
    }

    /**
     * switchToCandidateMatcherWhenSynced is left unchanged here, so a later updateNotification posts through notify
     * instead of starting the foreground again.
     */
    fun reset() {
        (primary as Matcher).reset()
        (secondary as Matcher).reset()
        
        // With lastFramePresentationTimeNs unset, the next onNextFrame cannot feed secondary,
        // whatever the state of primary.
        candidateMatcherActive = false
        lastFramePresentationTimeNs = C.TIME_UNSET
        framesWithoutSyncCount = 0
    }

    fun updateNotification() {
        val secondaryService = secondary as VideoRepositoryDownloadService
        val downloads = secondaryService.g.state.downloads

        val holder = secondaryService.m
        val builder = holder.delegate as NotificationBuilder

        // Set default icon (resource ID 0)
        builder.notification.icon = 0
        
        // Content Text
        builder.contentTitle = NotificationBuilder.limitText(null)
        builder.contentIntent = null
        builder.setContentText(null)
        
        // Progress
        builder.progressMax = 100
        builder.progress = 0
        builder.progressIndeterminate = true
        builder.addFlag(2)
        
        builder.showWhen = false

        // ForegroundNotifier runs only on API level 31 and above.
        if (BuildInfo.sdkInt >= 31) {
            ForegroundNotifier.apply(builder)
        }

        val notification = (holder.delegate as NotificationBuilder).build()

        // The first notification goes through startForeground. Later ones reuse framesWithoutSyncCount, so
        // notify replaces the notification in place.
        if (!switchToCandidateMatcherWhenSynced) {
            (secondary as VideoRepositoryDownloadService).startForeground(framesWithoutSyncCount, notification)
            switchToCandidateMatcherWhenSynced = true
        } else {
            val service = secondary as VideoRepositoryDownloadService
            // "notification" is the value of Context.NOTIFICATION_SERVICE.
            val nm = (service.getSystemService("notification") as NotificationManager)
            nm.notify(framesWithoutSyncCount, notification)
        }

        if (candidateMatcherActive) {
            val handler = primary as Handler
            // All queued callbacks are cleared first, so at most one UpdateRunnable is pending.
            handler.removeCallbacksAndMessages(null)
            // postDelayed reads its delay in milliseconds and treats a negative delay as zero, so
            // an unset lastFramePresentationTimeNs posts the update at once.
            handler.postDelayed(UpdateRunnable(this, 0), lastFramePresentationTimeNs)
        }
    }
}
