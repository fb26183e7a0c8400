/*
 * Rebuilds the in-call screen's required CallModel argument from a navigation Bundle under the key
 * "callModel". It throws rather than return args without a model.
 */
package app.callback

import android.os.Bundle
import android.os.Parcelable
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * [InCallFragmentArgs] used to pass [CallModel]
 */
data class InCallFragmentArgs(
    val callModel: CallModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InCallFragmentArgs {
            // Setting the class loader first lets a parcelled CallModel be unmarshalled with this
            // app's classes rather than a default loader.
            bundle.classLoader = InCallFragmentArgs::class.java.classLoader
            val callModel: CallModel?
            when {
                bundle.containsKey("callModel") -> {
                    when {
                        // The test looks only at the CallModel class, so its outcome is the same
                        // for every bundle; it confirms the type can be read back from a Bundle at
                        // all.
                        Parcelable::class.java.isAssignableFrom(CallModel::class.java)
                                || Serializable::class.java.isAssignableFrom(CallModel::class.java) -> {
                            callModel = bundle.get("callModel") as CallModel?
                            if (callModel == null) {
                                throw IllegalArgumentException("Argument \"callModel\" is marked as non-null but was passed a null value.")
                            }
                        }
                        else -> throw UnsupportedOperationException(CallModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> throw IllegalArgumentException("Required argument \"callModel\" is missing and does not have an android:defaultValue")
            }
            // Reached only with a non-null callModel, since both a missing key and a null value
            // throw IllegalArgumentException above.
            return InCallFragmentArgs(callModel)
        }
    }
}
