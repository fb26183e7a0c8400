/*
 * Loading screen that only inflates its layout and lets the window extend past the screen edges.
 */
package com.pelvalix

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ActivityLoadingBinding

class LoadingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, so the layout can
        // draw under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }
}
