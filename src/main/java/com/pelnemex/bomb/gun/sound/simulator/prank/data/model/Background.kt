/*
 * Background image entry that Moshi maps from JSON keys and that can be passed through a Parcel.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import com.squareup.moshi.Json
import android.os.Parcel
import android.os.Parcelable

data class Background(
    @Json(name = "id") val id: Int = DEFAULT_ID,
    @Json(name = "image_url") val imageUrl: String = ""
) : Parcelable {

    companion object {
        const val DEFAULT_ID = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Background> = object : Parcelable.Creator<Background> {
            // Reads fields in the order writeToParcel writes them, id and then imageUrl. The !!
            // throws on a null string, which writeToParcel never writes because imageUrl is
            // non-null.
            override fun createFromParcel(parcel: Parcel) = Background(
                id = parcel.readInt(),
                imageUrl = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Background>(size)
        }
    }

    override fun toString(): String {
        return "Background(id=$id, imageUrl=$imageUrl)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(imageUrl)
    }
}
