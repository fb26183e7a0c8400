/*
 * Rebuilds one of many metadata, download and onboarding objects from a Parcel, with the target
 * type chosen by the integer kind fixed when the creator is built. createFromParcel and newArray
 * switch on the same kind values 0 to 28, and any other value falls through to OnboardingItem, so
 * an instance always creates objects and arrays of one matching type. Most branches hand the
 * Parcel to the type's own Parcel constructor, while kinds 14, 23, 27, 28 and the fallback read
 * fields directly, in an order that must match the order in which they were written.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.common.collect.ImmutableList
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.OnboardingConfig
import com.language_onboard.data.model.OnboardingItem

/**
 * kind is read on every call and never changes, so one creator instance serves exactly one type
 * for its whole life.
 */
class FrameParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Any kind outside 0 to 28, negative ones included, builds an OnboardingItem from a string,
     * then three optional ints each preceded by a presence int (0 means null with no value after
     * it, while a flag of 1 followed by 5 yields 5), then one required int.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> EventMessage(parcel)
        1 -> PictureFrame(parcel)
        2 -> VorbisComment(parcel)
        3 -> IcyHeaders(parcel)
        4 -> IcyInfo(parcel)
        5 -> ApicFrame(parcel)
        6 -> BinaryFrame(parcel)
        7 -> ChapterFrame(parcel)
        8 -> ChapterTocFrame(parcel)
        9 -> CommentFrame(parcel)
        10 -> GeobFrame(parcel)
        11 -> InternalFrame(parcel)
        12 -> MlltFrame(parcel)
        13 -> PrivFrame(parcel)
        // Reads a string asserted non-null, then a nullable string, then a string array copied
        // into an ImmutableList; a null first string or a null array throws at the !! assertion.
        14 -> TextInformationFrame(parcel.readString()!!, parcel.readString(), ImmutableList.copyOf(parcel.createStringArray()!!))
        15 -> UrlLinkFrame(parcel)
        16 -> MdtaMetadataEntry(parcel)
        17 -> MotionPhotoMetadata(parcel)
        18 -> SmtaMetadataEntry(parcel)
        19 -> PrivateCommand(parcel)
        20 -> SpliceInsertCommand(parcel)
        // Reads nothing from the parcel, so the read position stays where it was.
        21 -> SpliceNullCommand()
        22 -> SpliceScheduleCommand(parcel)
        // Consumes two longs in sequence, and their order must mirror the writer's.
        23 -> TimeSignalCommand(parcel.readLong(), parcel.readLong())
        // Fully qualified because this vorbis VorbisComment is a different class from the flac
        // VorbisComment imported for kind 2.
        24 -> com.google.android.exoplayer2.metadata.vorbis.VorbisComment(parcel)
        25 -> DownloadRequest(parcel)
        26 -> StreamKey(parcel)
        // The whole object is restored from a single int.
        27 -> Requirements(parcel.readInt())
        // Reads a count followed by that many enum names, where an unknown name makes
        // Language.valueOf throw; then two ints; then a count followed by that many nested items
        // via OnboardingItem.CREATOR; then two nullable strings and an int; finally an int where
        // any nonzero value means true. For example, a first count of 2 reads two names.
        28 -> OnboardingConfig(
            List(parcel.readInt()) { Language.valueOf(parcel.readString()!!) },
            parcel.readInt(),
            parcel.readInt(),
            List(parcel.readInt()) { OnboardingItem.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0
        )
        else -> OnboardingItem(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt()
        )
    }
    /**
     * The typed array is cast to Array<Any?>, but its runtime element type stays the concrete
     * class, so storing an object of another type in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = (when (kind) {
        0 -> arrayOfNulls<EventMessage>(size)
        1 -> arrayOfNulls<PictureFrame>(size)
        2 -> arrayOfNulls<VorbisComment>(size)
        3 -> arrayOfNulls<IcyHeaders>(size)
        4 -> arrayOfNulls<IcyInfo>(size)
        5 -> arrayOfNulls<ApicFrame>(size)
        6 -> arrayOfNulls<BinaryFrame>(size)
        7 -> arrayOfNulls<ChapterFrame>(size)
        8 -> arrayOfNulls<ChapterTocFrame>(size)
        9 -> arrayOfNulls<CommentFrame>(size)
        10 -> arrayOfNulls<GeobFrame>(size)
        11 -> arrayOfNulls<InternalFrame>(size)
        12 -> arrayOfNulls<MlltFrame>(size)
        13 -> arrayOfNulls<PrivFrame>(size)
        14 -> arrayOfNulls<TextInformationFrame>(size)
        15 -> arrayOfNulls<UrlLinkFrame>(size)
        16 -> arrayOfNulls<MdtaMetadataEntry>(size)
        17 -> arrayOfNulls<MotionPhotoMetadata>(size)
        18 -> arrayOfNulls<SmtaMetadataEntry>(size)
        19 -> arrayOfNulls<PrivateCommand>(size)
        20 -> arrayOfNulls<SpliceInsertCommand>(size)
        21 -> arrayOfNulls<SpliceNullCommand>(size)
        22 -> arrayOfNulls<SpliceScheduleCommand>(size)
        23 -> arrayOfNulls<TimeSignalCommand>(size)
        // Qualified for the same reason as kind 24 in createFromParcel, so that the array type
        // matches the vorbis class.
        24 -> arrayOfNulls<com.google.android.exoplayer2.metadata.vorbis.VorbisComment>(size)
        25 -> arrayOfNulls<DownloadRequest>(size)
        26 -> arrayOfNulls<StreamKey>(size)
        27 -> arrayOfNulls<Requirements>(size)
        28 -> arrayOfNulls<OnboardingConfig>(size)
        else -> arrayOfNulls<OnboardingItem>(size)
    }) as Array<Any?>
}
