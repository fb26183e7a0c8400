// Stand-in for the in-house ad wrapper's native ad container (no ad SDK here): an empty FrameLayout
// that the no-ad stand-ins hide.
package com.veltelix.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
