package extensions

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.ads.AdManager
import app.di.ModuleInitializer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.veltelix.ads.NativeAdView

/** Sends an analytics event with its parameters. */
fun Fragment.logEvent(name: String, params: Map<String, String>?) = sendEvent(name, params)

/**
 * Same as the Fragment version.
 */
fun Activity.logEvent(name: String, params: Map<String, String>?) = sendEvent(name, params)

private fun sendEvent(name: String, params: Map<String, String>?) {
    // Events only reach Logcat. A null params map is logged as {}.
    Log.d("Analytics", "$name ${params.orEmpty()}")
}

/** Fills the banner and the native ad of a screen. */
fun Fragment.loadAds(bannerId: String, nativeId: String, adsBanner: FrameLayout, adsNative: NativeAdView) {
    // requireContext() and requireActivity() throw if the fragment is not attached.
    AdManager.getInstance(requireContext()).loadBanner(requireActivity(), adsBanner, bannerId, null)
    AdManager.getInstance(requireContext()).showNativeAd(this, adsNative, nativeId)
}

/** Shows the full-screen ad of this placement, then runs [after]. */
fun Fragment.showFullScreenAd(placement: String, after: Runnable) {
    AdManager.getInstance(requireContext()).showInterstitial(requireActivity(), placement, after)
}

/** Runs [block] on system back while the view exists. */
fun Fragment.onBackPressed(block: () -> Unit) {
    // The callback is tied to viewLifecycleOwner, so it goes away with the view. Call this only
    // while the view exists, or viewLifecycleOwner throws.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { block() }
}

/** Navigates to [id] with the app's slide animations; a navigation the graph refuses is ignored. */
fun Fragment.navigateTo(@IdRes id: Int, args: Bundle?) {
    // If navigate throws, for example for an action not valid from the current destination, the
    // trace is printed and the screen stays.
    try {
        findNavController().navigate(id, args, navOptions(ModuleInitializer(4)))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Goes back to [id] when given, otherwise one screen back. */
fun Fragment.navigateBack(@IdRes id: Int? = null) {
    // popBackStack(id, false) stops at id and keeps it. If id is not on the stack, nothing is
    // popped.
    if (id != null) findNavController().popBackStack(id, false) else findNavController().popBackStack()
}

fun getLocalizedString(@StringRes res: Int, fragment: Fragment): String = fragment.getString(res)

fun Fragment.showToast(text: String?) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

fun Fragment.isNetworkAvailable(): Boolean {
    val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, counts as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // NET_CAPABILITY_INTERNET means the network claims internet access, not that a server is
    // reachable.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** Full screen: hides the status and navigation bars until the user swipes them in. */
fun Fragment.hideSystemBars() {
    val window = requireActivity().window
    WindowCompat.getInsetsController(window, window.decorView).apply {
        // Bars swiped in show only for a moment, then hide again.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Fragment.showSystemBars() {
    val window = requireActivity().window
    // Undoes hideSystemBars; the swipe behavior it set is left as is.
    WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}

/** Click listener that ignores a second click within 500 ms. */
fun View.setOnSingleClickListener(listener: (View) -> Any?) {
    setOnClickListener(app.wallpaper.DebounceClickListener { listener(it) })
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Loads an image or GIF from [url] into [imageView]; [progress] shows until it is done. */
fun loadImage(imageView: ImageView, url: String?, progress: View? = null) {
    // The progress view is shown before the request and hidden on success or failure.
    progress?.show()
    Glide.with(imageView).load(url).listener(object : RequestListener<android.graphics.drawable.Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<android.graphics.drawable.Drawable>, isFirstResource: Boolean): Boolean {
            progress?.hide()
            // Returning false lets Glide still apply its error handling to the target.
            return false
        }

        override fun onResourceReady(resource: android.graphics.drawable.Drawable, model: Any, target: Target<android.graphics.drawable.Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            progress?.hide()
            // Returning false lets Glide still put the image into imageView.
            return false
        }
    }).into(imageView)
}

fun loadImage(uri: Uri, imageView: ImageView) {
    // No progress view or listener is used here.
    Glide.with(imageView).load(uri).into(imageView)
}

fun ImageView.loadDrawable(@DrawableRes res: Int) {
    Glide.with(this).load(res).into(this)
}
