package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the first-run languages screen.
 */
data class LanguagesFragmentArgs(val isFirstRun: Boolean = true) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguagesFragmentArgs {
            // The class loader is set before any read so the bundle unparcels with the app's
            // classes.
            bundle.setClassLoader(LanguagesFragmentArgs::class.java.classLoader)
            // A missing key takes the graph's default: the screen is the first-run one.
            return LanguagesFragmentArgs(if (bundle.containsKey("isFirstRun")) bundle.getBoolean("isFirstRun") else true)
        }
    }
}
