/*
 * Holds the single required navigation argument, an OnboardingConfig, and rebuilds it from a
 * Bundle. It throws if the value is missing, null or of a type that cannot be stored in a Bundle.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import com.language_onboard.data.model.OnboardingConfig
import navigation.NavigationArgs
import java.io.Serializable

public data class OnboardingFragmentArgs(
  public val onboardingConfig: OnboardingConfig,
) : NavigationArgs {
  /**
   * The text starts with CommonOnBoardingModuleFragmentArgs, not this class's name, so logs show
   * that prefix.
   */
  override fun toString(): String =
      "CommonOnBoardingModuleFragmentArgs(onboardingConfig=" + onboardingConfig + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
      // The class loader is set before reading so that a Parcelable value can be unmarshalled with
      // the app's own classes.
      bundle.classLoader = OnboardingFragmentArgs::class.java.classLoader
      val __onboardingConfig : OnboardingConfig?
      if (bundle.containsKey("onboardingConfig")) {
        // This check looks at the declared type, not the stored value, so it gives the same result
        // on every call. A type that implements neither interface throws before the bundle is
        // read.
        if (Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
          __onboardingConfig = bundle.get("onboardingConfig") as OnboardingConfig?
        } else {
          throw UnsupportedOperationException(OnboardingConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected too, with its own message.
        if (__onboardingConfig == null) {
          throw IllegalArgumentException("Argument \"onboardingConfig\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"onboardingConfig\" is missing and does not have an android:defaultValue")
      }
      return OnboardingFragmentArgs(__onboardingConfig)
    }
  }
}
