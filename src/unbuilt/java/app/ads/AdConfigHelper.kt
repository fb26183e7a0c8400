/*
 * Bundles many unrelated callbacks in one class, where the integer kind picks the branch in q, h,
 * o, l and initialize, and the other overrides act the same for every kind. The
 * ParcelFileDescriptor members work as a set: a names that type, k opens a file read-only, and b
 * closes such a descriptor. initialize and the two getInstance methods fill shared singletons on
 * OpenAdLoader, AppOpenManager, AdUnitBlocker and AdConfigWrapper. The companion converts ad
 * settings between JSON and AdConfig, AppConfig and AdUnit objects, and picks banner sizes.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import app.ads.admob.AdmobBannerFactory
import app.openad.AppOpenManager
import app.util.JsonUtils
import com.google.android.gms.ads.AdSize
import config.ConfigManager
import model.AdConfig
import model.AdConfigWrapper
import model.AdUnit
import model.AppConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

class AdConfigHelper(var kind: Int) : p8.a_2, z7.a_2, a8.b_2, b8.y_2, v7.c_2, b8.n_2, e8.o_2, e8.e0_2, v7.o_2, i8.g_2 {

    // The second argument is ignored; kinds outside 1..13 fall back to 0.
    constructor(kind: Int, marker: Int) : this(if (kind in 1..13) kind else 0)

    /**
     * Picks the factory by kind: 19 wraps an n_2 built from this helper and 27, 23 asks
     * multiFactory for a Uri to ParcelFileDescriptor loader, and every other kind asks for a
     * b8.o_2 to InputStream loader. Kinds 19 and 23 lie outside 1..13, so only the primary
     * constructor can produce them.
     */
    override fun q(multiFactory: b8.c0_2): b8.x_2 {
        return when (kind) {
            19 -> b8.e_2(androidx.appcompat.widget.n_2(this@AdConfigHelper, 27), 0)
            23 -> b8.e0_2(multiFactory.a(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            else -> b8.j0_2(multiFactory.a(b8.o_2::class.java, InputStream::class.java))
        }
    }

    /**
     * Writes data into file and returns whether that worked; only IOException becomes false, so
     * data of the wrong type for the kind still throws ClassCastException.
     */
    override fun h(data: Any, file: File, options: v7.l_2): Boolean {
      return  when(kind) {
            20 -> {
                return try {
                    o8.b_2.d(data as ByteBuffer, file)
                    true
                } catch (e: IOException) {
                    if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e)
                    }
                    false
                }
            }
            else -> {
               try {
                    // Other kinds reach the buffer through the chain of casts and write a
                    // read-only view of it, which keeps its own position, so writing does not move
                    // the source buffer's position.
                    o8.b_2.d((((data as x7.g0_2).get() as g8.c_2).b.a.a as u7.e_2).d.asReadOnlyBuffer(), file)
                   true
                }
                catch (e: IOException) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
                    }
                    false
                }
            }
        }
    }

    override fun m() {
    }

    override fun e(request: i8.i_2) {

    }

    override fun a(): Class<*> {
            return ParcelFileDescriptor::class.java
    }

    override fun b(data: Any) {
        ((data as ParcelFileDescriptor)).close()
    }

    override fun c(source: v7.i_2?): File? {
        return null
    }

    /**
     * ParcelFileDescriptor.open throws FileNotFoundException when the file cannot be opened, and
     * the returned descriptor stays open until something such as b closes it.
     */
    override fun k(file: File?): Any {
        return ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun g(data: i8.i_2) {
        data.onStart()
    }

    override fun i(options: v7.l_2?): Int {
            return 1
    }

    override fun j(bitmap: Bitmap?, pool: y7.d_2) {

    }

    override fun d(): Any {
        return x7.f0_2()
    }

    override fun n(t: Throwable?) {
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t)
        }
    }

    override fun f(data: v7.i_2?, callback: x7.k_2) {

    }

    /**
     * Kind 26 feeds the retriever an e8.d0_2 built from a ByteBuffer; every other kind needs a
     * ParcelFileDescriptor and passes its FileDescriptor, so data must match the kind or the cast
     * throws. l splits the same way for a MediaExtractor.
     */
    override fun o(retriever: MediaMetadataRetriever, data: Any) {
      when(kind) {
          26 -> retriever.setDataSource(e8.d0_2(data as ByteBuffer))
          else ->{ retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)}
      }
    }

    override fun l(extractor: MediaExtractor, data: Any) {
        when(kind) {
            26 -> extractor.setDataSource(e8.d0_2(data as ByteBuffer))
             else ->{
                 extractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
             }
        }
    }

    /**
     * Kind 0 builds the AdUnitBlocker, whose constructor registers it for activity lifecycle
     * callbacks; any other kind builds AppOpenManager and OpenAdLoader. Each call replaces the
     * stored instances.
     */
    fun initialize(application:Application) {
        when(kind) {
            0 -> {
                AdUnitBlocker.instance = AdUnitBlocker(application)
            }
            else -> {
               AppOpenManager.instance = AppOpenManager(application)
                OpenAdLoader.instance = OpenAdLoader(application)
            }
        }
    }

    /**
     * Fills OpenAdLoader.instance on first use by running OpenAdLoader.helper.initialize with the
     * activity's application. This only sets it when that helper's kind is not 0; otherwise the !!
     * below throws NullPointerException.
     */
    fun getInstance(activity: Activity): OpenAdLoader {
        if (OpenAdLoader.instance == null) {
            synchronized(this) {
                OpenAdLoader.helper.initialize(activity.application)
            }
        }
        return OpenAdLoader.instance!!
    }

    companion object {
        /**
         * Each field is read with an opt call, so a missing key takes its default. For example,
         * {"interval": 60} yields interval 60, enable true, banner_interval 0, preload_banner
         * false, attempt_load_limit -1 and delay_waterfall_call 0. AdUnitBlocker reads -1 as no
         * blocking limit. A null object or any exception gives a fresh AdConfig().
         */
        fun parseAdConfig(jsonObject: JSONObject?): AdConfig {
            if (jsonObject == null) return AdConfig()
            return try {
                AdConfig().apply {
                    enable = jsonObject.optBoolean("enable", true)
                    interval = jsonObject.optInt("interval", 30)
                    bannerInterval = jsonObject.optInt("banner_interval", 0)
                    preloadBanner = jsonObject.optBoolean("preload_banner", false)
                    attemptLoadLimit = jsonObject.optInt("attempt_load_limit", -1)
                    delayWaterfallCall = jsonObject.optInt("delay_waterfall_call", 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AdConfig()
            }
        }

        /**
         * Null or blank text returns null, and so does text that throws JSONException while
         * parsing; other exceptions from JsonUtils are not caught.
         */
        fun parseAppConfig(json: String?): AppConfig? {
            return try {
                if (json.isNullOrBlank()) return null
                JsonUtils.appConfigFromJson(JSONObject(json))
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * A non-empty ad_size maps to a fixed AdSize, and an unknown name such as smart falls back
         * to FULL_BANNER; that path ignores the test-ads flag. With no size, the flag picks the
         * fixed test unit id, otherwise the unit's own id, both with a null size.
         * ConfigManager.debugConfig must be set there, or the !! throws.
         */
        fun createAdRequest(adUnit: AdUnit): AdmobBannerFactory {
            val adSize = adUnit.adSize
            val unitId = adUnit.unitId
            return if (!adSize.isNullOrEmpty()) {
                val size = when (adSize) {
                    "leaderboard" -> AdSize.LEADERBOARD
                    "banner" -> AdSize.BANNER
                    "medium_banner" -> AdSize.MEDIUM_RECTANGLE
                    "large_banner" -> AdSize.LARGE_BANNER
                    else -> AdSize.FULL_BANNER
                }
                AdmobBannerFactory(size, unitId)
            } else if (ConfigManager.debugConfig!!.useTestAds) {
                AdmobBannerFactory(null, "ca-app-pub-3940256099942544/6300978111")
            } else {
                AdmobBannerFactory(null, unitId)
            }
        }

        /**
         * The first call builds the wrapper from its context; later calls return that same wrapper
         * and ignore their context.
         */
        fun getInstance(context: Context): AdConfigWrapper {
            if (AdConfigWrapper.instance == null) {
                AdConfigWrapper.instance = AdConfigWrapper(context)
            }
            return AdConfigWrapper.instance!!
        }

        /**
         * An empty list returns null, but a list holding only nulls returns an empty array. Null
         * entries, and entries whose put throws JSONException, are skipped. JSONObject.put with a
         * null value drops the key, so null fields are left out.
         */
        fun toJsonArray(units: List<AdUnit?>): JSONArray? {
            if (units.isEmpty()) return null
            val array = JSONArray()
            for (unit in units) {
                if (unit == null) continue
                try {
                    val obj = JSONObject().apply {
                        put("unit_id", unit.unitId)
                        put("network", unit.network)
                        put("enable", unit.enable)
                        put("position", unit.position)
                        put("collapsible", unit.collapsible)
                        put("show_direct", unit.showDirect)
                        put("ad_size", unit.adSize)
                        put("placement_id", unit.placementId)
                    }
                    array.put(obj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return array
        }

        /**
         * Writes the same keys parseAdConfig reads, so parseAdConfig can read the output back; a
         * null interval is written as 30, the same default parseAdConfig uses.
         */
        fun configToJson(config: AdConfig?): JSONObject? {
            if (config == null) return null
            return try {
                JSONObject().apply {
                    put("enable", config.enable)
                    put("interval", config.interval ?: 30)
                    put("banner_interval", config.bannerInterval)
                    put("preload_banner", config.preloadBanner)
                    put("attempt_load_limit", config.attemptLoadLimit)
                    put("delay_waterfall_call", config.delayWaterfallCall)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Only non-null sections get a key, and any exception returns null instead of a partly
         * built object.
         */
        fun appConfigToJson(config: AppConfig?): JSONObject? {
            if (config == null) return null
            try {
                val json = JSONObject()
                config.config?.let { json.put("configs", configToJson(it)) }
                config.units?.let { json.put("units", JsonUtils.unitsToJson(it)) }
                config.placements?.let { json.put("placements", JsonUtils.placementsToJson(it)) }
                return json
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
