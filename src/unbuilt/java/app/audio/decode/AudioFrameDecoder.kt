/*
 * Reads a packet stream whose first packet holds stream metadata, which sets codecState and the
 * track format. Later packets whose first byte has its low seven bits equal to 3 rebuild that
 * metadata around a new header and stage a FrameState. A packet opening with 0xFF then hands the
 * staged state over, and decodeFrame returns false. readFrameLength sizes sync-byte frames, and
 * onReset(true) makes the next packet count as the first again.
 */
package app.audio.decode

import app.adapters.MultiRoleHolder
import bytes.ByteReader
import frame.IntComparator
import java.util.Arrays
import kotlin.jvm.internal.l_2
import metadata.StreamMetadata
import stream.PacketReader
import task.dispatch.TrackFormat

class AudioFrameDecoder : PacketReader(1) {
    var codecState: StreamMetadata? = null
    var pendingState: FrameState? = null

    override fun readFrameLength(reader: ByteReader): Long {
        val header = reader.data
        // Audio frames start with a 0xFF sync byte
        if (header[0] != 255.toByte()) return -1L
        // Upper four bits of the third byte, e.g. 0x7A gives 7.
        val blockSizeKey = (header[2].toInt() and 255) shr 4
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            // Keys 6 and 7 first move the reader past four bytes and one encoded number, so
            // blockSizeFromKey reads from the position after them.
            reader.skipBytes(4)
            reader.readEncodedLong()
        }
        val frameSize = IntComparator.blockSizeFromKey(blockSizeKey, reader)
        reader.setPosition(0)
        return frameSize.toLong()
    }

    override fun decodeFrame(reader: ByteReader, timestamp: Long, callback: MultiRoleHolder): Boolean {
        val data = reader.data
        val state = codecState
        return if (state == null) {
            val newState = StreamMetadata(data, 17)
            codecState = newState
            callback.primary = newState.buildFormat(Arrays.copyOfRange(data, 9, reader.limit), null)
            true
        } else {
            when {
                // Masking drops the top bit, so first bytes 0x03 and 0x83 both match.
                data[0].toInt() and 127 == 3 -> {
                    val header = l_2.u(reader)
                    val updatedState = StreamMetadata(
                        state.minBlockSize,
                        state.maxBlockSize,
                        state.minFrameSize,
                        state.maxFrameSize,
                        state.sampleRate,
                        state.channels,
                        state.bitsPerSample,
                        state.totalSamples,
                        header,
                        state.metadata
                    )
                    codecState = updatedState
                    pendingState = FrameState(updatedState, header)
                    true
                }
                data[0] == 255.toByte() -> {
                    // pendingState isn't cleared here, so each later 0xFF packet restamps and
                    // re-sends the same object.
                    pendingState?.let {
                        it.startPosition = timestamp
                        callback.secondary = it
                    }
                    callback.primary as TrackFormat
                    false
                }
                else -> true
            }
        }
    }

    override fun onReset(reset: Boolean) {
        super.onReset(reset)
        if (reset) {
            codecState = null
            pendingState = null
        }
    }
}
