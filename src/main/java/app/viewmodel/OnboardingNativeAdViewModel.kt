package app.viewmodel

import androidx.lifecycle.ViewModel

/** View model of the onboarding's full-screen native ad page. */
class OnboardingNativeAdViewModel : ViewModel()
