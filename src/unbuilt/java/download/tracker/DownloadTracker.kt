package download.tracker

import android.app.NotificationManager
import android.os.Handler
import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService
import compat.ForegroundNotifier
import downloads.UpdateRunnable
import notifications.NotificationBuilder
import platform.BuildInfo

class DownloadTracker {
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
            this.primary = PlaybackQueue(0)
            this.secondary = PlaybackQueue(0)
        } else {
            this.primary = PlaybackQueue(1)
            this.secondary = PlaybackQueue(1)
        }
    }

    /**
     * This value marks that there is no previous update. Both update and reset compare against it.
     */
    @JvmField
    var lastTimeUs = -9223372036854775807L

    /**
     * Counts consecutive updates in which the primary queue is not ready. It drops to 0 on the
     * first ready update.
     */
    @JvmField
    var notificationId = 0

    @JvmField
    var updatePending = false

    @JvmField
    var foregroundStarted = false

    fun getDurationUs(): Long {
        return if (isReady()) (primary as PlaybackQueue).getDurationUs() else -9223372036854775807L
    }

    /**
     * The result is 1E9 divided by the duration, so a duration of 1,000,000 gives 1000.0. The
     * division is done in Double, so a zero duration yields Infinity rather than throwing.
     */
    fun getRate(): Float {
        return if (isReady()) {
            (1E9 / (primary as PlaybackQueue).getDurationUs()).toFloat()
        } else {
            -1.0f
        }
    }

    fun getPositionUs(): Long {
        return if (isReady()) {
            (primary as PlaybackQueue).positionUs
        } else {
            -9223372036854775807L
        }
    }

    /**
     * The secondary queue is only fed once a previous timestamp exists, because it is seeded with
     * lastTimeUs before the current time.
     */
    fun update(timeUs: Long) {
        (primary as PlaybackQueue).update(timeUs)

        if ((primary as PlaybackQueue).isReady() && !foregroundStarted) {
            updatePending = false
        } else if (lastTimeUs != -9223372036854775807L) {
            // Reseed only when a new pending switch starts or the secondary asks for a restart, so
            // a warm-up already in progress keeps its history.
            if (!updatePending || (secondary as PlaybackQueue).needsRestart()) {
                (secondary as PlaybackQueue).reset()
                (secondary as PlaybackQueue).update(lastTimeUs)
            }
            updatePending = true
            (secondary as PlaybackQueue).update(timeUs)
        }

        // Swap in the secondary queue once it is ready
        if (updatePending && (secondary as PlaybackQueue).isReady()) {
            // The queues are swapped rather than copied, so the old primary becomes the next
            // secondary.
            val temp = primary as PlaybackQueue
            primary = secondary as PlaybackQueue
            secondary = temp
            updatePending = false
            foregroundStarted = false
        }

        // This is stored after the swap check so that the next call can seed the secondary with
        // this timestamp.
        lastTimeUs = timeUs

        // Count updates while the primary queue is not ready
        notificationId = if (!(primary as PlaybackQueue).isReady()) notificationId + 1 else 0
    }

    fun isReady(): Boolean {
        val queue = primary as PlaybackQueue
        return queue.isReady()
    }

    /**
     * foregroundStarted is left unchanged here, so a later updateNotification posts through notify
     * instead of starting the foreground again.
     */
    fun reset() {
        (primary as PlaybackQueue).reset()
        (secondary as PlaybackQueue).reset()
        
        updatePending = false
        lastTimeUs = -9223372036854775807L
        notificationId = 0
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

        if (BuildInfo.sdkInt >= 31) {
            ForegroundNotifier.apply(builder)
        }

        val notification = (holder.delegate as NotificationBuilder).build()

        // The first notification goes through startForeground. Later ones reuse notificationId, so
        // notify replaces the notification in place.
        if (!foregroundStarted) {
            (secondary as VideoRepositoryDownloadService).startForeground(notificationId, notification)
            foregroundStarted = true
        } else {
            val service = secondary as VideoRepositoryDownloadService
            val nm = (service.getSystemService("notification") as NotificationManager)
            nm.notify(notificationId, notification)
        }

        if (updatePending) {
            val handler = primary as Handler
            // All queued callbacks are cleared first, so at most one UpdateRunnable is pending.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(UpdateRunnable(this, 0), lastTimeUs)
        }
    }
}
