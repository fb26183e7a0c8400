/*
 * Describes an app entry read by Gson from snake_case JSON keys. It implements Parcelable by hand
 * so it can travel in a Bundle or Intent. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order and with the same types.
 */
package com.veltelix.ads.ads.veltelix

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NativeApp(
    @SerializedName("title")
    val title: String,

    @SerializedName("icon_url")
    val iconUrl: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("rate")
    val rate: Float,

    @SerializedName("size")
    val size: String,

    @SerializedName("cover_url")
    val coverUrl: String,

    @SerializedName("package_name")
    val packageName: String
) : Parcelable {
    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(iconUrl)
        dest.writeString(description)
        // rate is written as a float between strings. Reading it in any other slot or type would
        // shift every later field.
        dest.writeFloat(rate)
        dest.writeString(size)
        dest.writeString(coverUrl)
        dest.writeString(packageName)
    }

    companion object CREATOR : Parcelable.Creator<NativeApp> {
        override fun createFromParcel(parcel: Parcel): NativeApp {
            // This reads in exactly the write order. Any string that reads back as null makes !!
            // throw.
            return NativeApp(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Parcelable arrays start with all slots null.
         */
        override fun newArray(size: Int): Array<NativeApp?> {
            return arrayOfNulls(size)
        }
    }
}
