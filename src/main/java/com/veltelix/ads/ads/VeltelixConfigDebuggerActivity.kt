/*
 * Shows a view-binding layout and attaches a ViewBoundToggleListener, built from this activity, to
 * its radio group for showing view bounds. An AdsConfigStore for this activity is created only
 * when lazyConfigStore is first read.
 */
package com.veltelix.ads.ads

import android.os.Bundle

import app.config.AdsConfigStore
import app.ads.ViewBoundToggleListener

import app.base.AdHostActivity

import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ActivityBralyConfigDebuggerBinding

class VeltelixConfigDebuggerActivity : AdHostActivity() {
    private var _binding: ActivityBralyConfigDebuggerBinding? = null
    /**
     * The getter throws if it is read before onCreate assigns _binding.
     */
    private val binding: ActivityBralyConfigDebuggerBinding
        get() = _binding!!

    /**
     * This is built on first access, not when the activity is created.
     */
    val lazyConfigStore = lazy { AdsConfigStore(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityBralyConfigDebuggerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.radioGroupShowViewBound
            .setOnCheckedChangeListener(ViewBoundToggleListener(this))

    }

    companion object {
        @JvmField
        val defaultState = 0
    }
}
