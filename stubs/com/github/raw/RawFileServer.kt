// Stand-in for the file host the app downloads its media from (GitHub's raw-file server can't be reached here):
// a small HTTP server on this machine that serves the files of a folder by their relative path. GET answers the
// file's bytes, or 404 for a missing file or a path outside the folder (405 for another method); the Accept and
// Authorization headers the app sends are accepted as they are.
// Start it from a test or the start command with RawFileServer(folder).start(); the string resources data_base_url,
// fire_base_url and icon_base_url point at it (http://localhost:8321/).
package com.github.raw

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection

class RawFileServer(folder: File) : Closeable {

    private val root = folder.canonicalFile

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0)

    init {
        server.createContext("/") { exchange ->
            val file = File(root, exchange.requestURI.path.removePrefix("/")).canonicalFile
            val status = when {
                // HEAD also gets 405 here, though GitHub's raw host answers it.
                exchange.requestMethod != "GET" -> 405
                !file.path.startsWith(root.path + File.separator) || !file.isFile -> 404
                else -> 200
            }
            if (status != 200) {
                exchange.sendResponseHeaders(status, -1)
                exchange.close()
                return@createContext
            }
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(200, file.length())
            exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
        }
    }

    fun start(): RawFileServer {
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    companion object {
        const val PORT = 8321
    }
}
