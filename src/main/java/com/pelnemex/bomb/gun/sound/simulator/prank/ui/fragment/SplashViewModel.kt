package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import androidx.lifecycle.ViewModel

/** View model of the splash screen, which holds no state. */
class SplashViewModel : ViewModel()
