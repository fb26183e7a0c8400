package app.media

import android.content.Context

/**
 * The caller-video downloader's [context]: VideoDownloadTask stores the videos under its files
 * folder.
 */
class VideoDownloadContext(val context: Context)
