/*
 * Performs one of two blocking jobs for a call model, chosen by taskType: 0 inserts the call
 * inside a database transaction, and any other value downloads the call's video into the app's
 * files directory. As a Callable it blocks the calling thread, and every failure is thrown out of
 * call().
 */
package app.media

import remoteconfig.RemoteConfigReader
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import dao.CallModelDao_Impl
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Callable

class VideoDownloadTask(
    val repository: CallModelRepository,
    val callModel: CallModel,
    val taskType: Int,
) :
    Callable<Unit> {

    @Suppress("SyntheticAccessor")
    @Throws(MalformedURLException::class)
    override fun call() {
        // Only 0 selects the insert; every other taskType, negative values included, takes the
        // download branch.
        when (taskType) {
            0 -> {
                // Stores the call inside a database transaction
                val callDao = repository.dao as CallModelDao_Impl
                val database = callDao.database
                database.assertNotMainThread()
                database.beginTransaction()
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back, so nothing is committed.
                try {
                    callDao.insertAdapter.insert(callModel)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }

            else -> {
                val fileName: String = callModel.video
                val url = URL(repository.videoDownloadContext.context.getString(R.string.data_base_url) + fileName)
                val context = repository.videoDownloadContext.context
                val videoDir = File(context.filesDir.absolutePath + "/TB/Video")
                if (!videoDir.exists()) {
                    videoDir.mkdirs()
                }
                val videoFile: File = File(videoDir.absolutePath, fileName)
                var connection: HttpURLConnection? = null
                var dataInputStream: InputStream? = null
                var dataOutputStream: FileOutputStream? = null
                try {
                    val baseDir = videoDir.canonicalFile
                    // Rejects names that resolve outside the video directory: "../x.mp4"
                    // canonicalises to .../TB/x.mp4, which lacks the .../TB/Video/ prefix, so the
                    // task fails before any connection is opened.
                    if (!videoFile.canonicalFile.path.startsWith(baseDir.path + File.separator)) {
                        throw IllegalArgumentException("Invalid video file name: " + fileName)
                    }
                    // A name with subfolders, such as a/b.mp4, needs its own parent created; an
                    // existing file is not skipped, and the download below still runs.
                    if (!videoFile.exists()) {
                        val parentFile = videoFile.parentFile
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs()
                        }
                    }
                    connection = url.openConnection() as HttpURLConnection
                    connection.setRequestProperty(
                        "Accept",
                        "application/vnd.github.v3.raw"
                    )
                    connection.setRequestProperty(
                        "Authorization",
                        "token ${
                            RemoteConfigReader().getString("tg_access_token")
                        }"
                    )
                    connection.setRequestMethod("GET")
                    connection.connect()
                    // Any status other than 200 fails with the name and status in the message,
                    // before any file is opened, so nothing is deleted.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw IllegalArgumentException(
                        "Server returned HTTP: " + fileName + " " + connection.getResponseCode() + " " + connection.getResponseMessage()
                    )
                    dataInputStream = connection.getInputStream()
                    // Opening truncates any existing file with this name, so a failure from here
                    // on deletes even an earlier complete copy.
                    dataOutputStream = FileOutputStream(videoFile.absoluteFile)
                    var count: Int
                    // Each pass writes only count bytes, since the last read usually fills just
                    // part of the buffer.
                    val buffer = ByteArray(1048)
                    while (dataInputStream.read(buffer).also { count = it } != -1) {
                        dataOutputStream.write(buffer, 0, count)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A copy that stopped partway leaves no file, and the caller gets the error.
                    if (dataOutputStream != null) videoFile.delete()
                    throw e
                } finally {
                    // An IOException while closing is only logged, so it does not replace the
                    // exception being rethrown; disconnect runs either way.
                    try {
                        dataOutputStream?.close()
                        dataInputStream?.close()
                    } catch (ioe: IOException) {
                        ioe.printStackTrace()
                    }
                    connection?.disconnect()
                }
            }
        }
    }
}
