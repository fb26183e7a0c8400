/*
 * Builds a hidden cache directory tree under the app cache, creating any missing folders, and
 * exposes the precache folder and an ExoPlayer cache path.
 */
package app.playback

import android.content.Context
import java.io.File
import app.storage.ensureDir

class CacheDirs(context: Context) {
    val precacheDir: File
    val exoPlayerCacheDir: File

    init {
        val cacheRoot = context.cacheDir

        // mkdirs creates the folder before ensureDir adds subfolders.
        val chartboostCache = File(cacheRoot, ".chartboost")
        if (!chartboostCache.exists()) chartboostCache.mkdirs()

        ensureDir(chartboostCache, "css")
        ensureDir(chartboostCache, "html")
        ensureDir(chartboostCache, "images")
        ensureDir(chartboostCache, "js")
        ensureDir(chartboostCache, "templates")
        ensureDir(chartboostCache, "videos")
        // Only this result is kept; the other ensureDir results are discarded.
        val precacheDir = ensureDir(chartboostCache, "precache")
        ensureDir(chartboostCache, "precache_queue")

        val filesRoot = context.cacheDir
        val chartboostFiles = File(filesRoot, ".chartboost")
        if (!chartboostFiles.exists()) chartboostFiles.mkdirs()

        ensureDir(chartboostFiles, "css")
        ensureDir(chartboostFiles, "html")
        ensureDir(chartboostFiles, "images")
        ensureDir(chartboostFiles, "js")
        ensureDir(chartboostFiles, "templates")
        ensureDir(chartboostFiles, "videos")
        ensureDir(chartboostFiles, "precache")
        ensureDir(chartboostFiles, "precache_queue")

        // Only the path is formed here; nothing in this class creates this directory.
        val exoPlayerCacheDir = File(precacheDir, "exoplayer-cache")
        this.precacheDir = precacheDir
        this.exoPlayerCacheDir = exoPlayerCacheDir
    }
}
