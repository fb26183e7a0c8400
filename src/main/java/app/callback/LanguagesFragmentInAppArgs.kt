/*
 * Reads the optional isFromSplash flag from a navigation Bundle into a data class.
 */
package app.callback

import android.os.Bundle
import androidx.navigation.NavArgs

data class LanguagesFragmentInAppArgs(val isFromSplash: Boolean) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguagesFragmentInAppArgs {
            bundle.setClassLoader(LanguagesFragmentInAppArgs::class.java.classLoader)
            val isFromSplash: Boolean
            // A missing key yields false, so opening the screen without arguments acts as not
            // coming from the splash.
            if (bundle.containsKey("isFromSplash")) {
                isFromSplash = bundle.getBoolean("isFromSplash")
            } else {
                isFromSplash = false
            }
            return LanguagesFragmentInAppArgs(isFromSplash)
        }
    }
}
