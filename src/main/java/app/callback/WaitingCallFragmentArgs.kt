/*
 * Holds the arguments for the waiting-call screen: a CallModel, an Int call time and a
 * VideoCallStatus. They are converted to and from a navigation Bundle under the keys callModel,
 * callTime and videoStatus. toBundle writes each object as Parcelable when its class is
 * Parcelable, else as Serializable. fromBundle reads the values back, applying a default or
 * throwing when one is missing.
 */
package app.callback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.VideoCallStatus
import java.io.Serializable

data class WaitingCallFragmentArgs(val callModel: CallModel, val callTime: Int, val videoStatus: VideoCallStatus) : NavArgs {
/**
 * CallModel must be Parcelable or Serializable, or toBundle throws. If VideoCallStatus is neither,
 * the key is simply left out, and fromBundle then reads it as INCOMING.
 */
fun toBundle(): Bundle { val result = Bundle(); if (Parcelable::class.java.isAssignableFrom(CallModel::class.java)) { result.putParcelable("callModel", this.callModel as Parcelable) } else if (Serializable::class.java.isAssignableFrom(CallModel::class.java)) { result.putSerializable("callModel", this.callModel as Serializable) } else { throw UnsupportedOperationException("${CallModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.") }; if (Parcelable::class.java.isAssignableFrom(VideoCallStatus::class.java)) { result.putParcelable("videoStatus", this.videoStatus as Parcelable) } else if (Serializable::class.java.isAssignableFrom(VideoCallStatus::class.java)) { result.putSerializable("videoStatus", this.videoStatus as Serializable) }; result.putInt("callTime", this.callTime); return result }
companion object { @JvmStatic
/**
 * Checks run in order. callModel is required and must be non-null. videoStatus defaults to
 * INCOMING only when its key is absent, so a present null still throws. callTime is required and
 * has no default. For example, a Bundle holding only callModel and callTime yields videoStatus
 * INCOMING, while one missing callTime throws IllegalArgumentException.
 */
fun fromBundle(bundle: Bundle): WaitingCallFragmentArgs { bundle.setClassLoader(WaitingCallFragmentArgs::class.java.classLoader); val callModel : CallModel?; if (bundle.containsKey("callModel")) { if (Parcelable::class.java.isAssignableFrom(CallModel::class.java) || Serializable::class.java.isAssignableFrom(CallModel::class.java)) { callModel = bundle.get("callModel") as CallModel? } else { throw UnsupportedOperationException("${CallModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.") } } else { throw IllegalArgumentException("Required argument \"callModel\" is missing and does not have an android:defaultValue") }; if (callModel == null) { throw IllegalArgumentException("Argument \"callModel\" is marked as non-null but was passed a null value.") }; val videoStatus : VideoCallStatus?; if (bundle.containsKey("videoStatus")) { if (Parcelable::class.java.isAssignableFrom(VideoCallStatus::class.java) || Serializable::class.java.isAssignableFrom(VideoCallStatus::class.java)) { videoStatus = bundle.get("videoStatus") as VideoCallStatus? } else { throw UnsupportedOperationException("${VideoCallStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.") } } else { videoStatus = VideoCallStatus.INCOMING }; if (videoStatus == null) { throw IllegalArgumentException("Argument \"videoStatus\" is marked as non-null but was passed a null value.") }; val callTime : Int; if (bundle.containsKey("callTime")) { callTime = bundle.getInt("callTime") } else { throw IllegalArgumentException("Required argument \"callTime\" is missing and does not have an android:defaultValue") }; return WaitingCallFragmentArgs(callModel, callTime, videoStatus) } } }
