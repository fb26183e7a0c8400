// Stand-in for Firebase Remote Config (no Firebase project here). The values the app would fetch come from the
// JSON object in the file that the system property "remote.config.file" names (a run or a test supplies its own);
// without it, or for a key it lacks, the in-app default: "" for a string, 0 for a number.
package com.google.firebase.remoteconfig

import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig private constructor() {

    private fun values(): JSONObject {
        val path = System.getProperty("remote.config.file").orEmpty().ifEmpty { return JSONObject() }
        val file = File(path)
        // Malformed JSON throws here; Firebase's getters don't.
        return if (file.isFile) JSONObject(file.readText()) else JSONObject()
    }

    fun getString(key: String): String = values().optString(key, "")

    fun getLong(key: String): Long = values().optLong(key, 0L)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
