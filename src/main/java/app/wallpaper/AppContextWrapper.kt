package app.wallpaper

import android.content.Context
import android.content.ContextWrapper

class AppContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        /**
         * Zero, meaning no flag bits set.
         */
        @JvmField
        val NO_FLAGS = 0
    }
}
