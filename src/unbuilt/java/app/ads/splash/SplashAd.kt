/*
 * Shows a splash ad by adding a new RelativeLayout to the activity's content view and handing it,
 * with bidToken, to the holder's handler; a null bidHolder does nothing.
 */
package app.ads.splash

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import ua.BaseAd

class SplashAd protected constructor() : BaseAd(null, null) {

    @JvmField
    var bidToken: String? = null

    override fun showAd(context: Context) {
        bidHolder?.let { holder ->
            RelativeLayout(activity).apply {
                activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).addView(this)
                holder.handler?.show(this, bidToken)
            }
        }
    }

}
