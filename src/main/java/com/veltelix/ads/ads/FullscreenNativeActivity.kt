/*
 * Hosts a FullscreenNativeFragment. onCreate sets the layout, reads the placement key from the
 * launching intent, puts it into the fragment's arguments under the same key, and swaps the
 * fragment into the flContent container.
 */
package com.veltelix.ads.ads

import android.os.Bundle

import com.pelnemex.bomb.gun.sound.simulator.prank.R

import app.ads.FullscreenNativeFragment

import app.base.AdHostActivity

class FullscreenNativeActivity : AdHostActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_native)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // If the extras or the key are missing, this becomes an empty string, so the fragment
        // always gets the argument.
        val placementKey = intent.extras?.getString("BUNDLE_PLACEMENT_KEY") ?: ""
        val fragment = FullscreenNativeFragment()
        fragment.arguments = Bundle().apply {
            putString("BUNDLE_PLACEMENT_KEY", placementKey)
        }
        fragmentTransaction.replace(
            R.id.flContent,
            fragment
        )
        // This commits even after state is saved; the change may then be lost instead of throwing.
        fragmentTransaction.commitAllowingStateLoss()
    }

    companion object {
        @JvmField
        val defaultState = 0
    }
}
