/*
 * Wallpaper entry decoded by Moshi from snake_case JSON keys, with only id required. It can be
 * passed between Android components through a Parcel.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import com.squareup.moshi.Json
import android.os.Parcel
import android.os.Parcelable

data class CrackWallpaper(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
    @Json(name = "screen_url") val screenUrl: String? = null,
    @Json(name = "preview_url") val previewUrl: String? = null
) : Parcelable {

    override fun toString(): String {
        return "CrackWallpaper(id=$id, name=$name, screenUrl=$screenUrl, previewUrl=$previewUrl)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(screenUrl)
        dest.writeString(previewUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CrackWallpaper> {
            // Fields are read in the order writeToParcel writes them. readString returns null
            // where null was written, so a missing name or URL survives the round trip without !!.
            override fun createFromParcel(parcel: Parcel) = CrackWallpaper(
                id = parcel.readInt(),
                name = parcel.readString(),
                screenUrl = parcel.readString(),
                previewUrl = parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<CrackWallpaper>(size)
        }
    }
}
