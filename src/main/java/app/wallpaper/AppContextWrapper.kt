/*
 * Returns a wrapped context whose resources resolve for a given locale, after also making that
 * locale the JVM-wide default.
 */
package app.wallpaper

import android.content.Context
import android.content.ContextWrapper
import java.util.Locale

class AppContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        @JvmField
        val NO_FLAGS = 0

        /** Wraps [context] so that its resources use [locale]. */
        fun wrap(context: Context, locale: Locale): ContextWrapper {
            Locale.setDefault(locale)
            // Works on a copy, so the base context's own configuration is left unchanged.
            val configuration = android.content.res.Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return AppContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
