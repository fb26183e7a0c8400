/*
 * Parcelable item with an id, name, type, preview URL and content URL, all required.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ElectricFire(
    val id: Int,
    val name: String,
    val type: String,
    val previewUrl: String,
    val url: String
) : Parcelable {

    override fun toString(): String {
        return "ElectricFire(id=$id, name=$name, type=$type, previewUrl=$previewUrl, url=$url)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(previewUrl)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ElectricFire> {
            // Reads in the order writeToParcel writes: id, name, type, previewUrl, url. Each !!
            // throws a NullPointerException on a null string, which writeToParcel cannot produce
            // because every field is non-null.
            override fun createFromParcel(parcel: Parcel) = ElectricFire(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                type = parcel.readString()!!,
                previewUrl = parcel.readString()!!,
                url = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<ElectricFire>(size)
        }
    }
}
