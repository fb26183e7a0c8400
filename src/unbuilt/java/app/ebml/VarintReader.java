/*
 * Reads big-endian variable-length integers whose byte count is set by the highest set bit of the
 * first byte: 0x80 means 1 byte and 0x01 means 8. State kept between calls lets a read that fails
 * after the first byte resume without reading it again.
 */
package app.ebml;

import java.io.IOException;

import extractor.ExtractorInput;

public final class VarintReader {
    public static final long[] LENGTH_MASKS = new long[]{128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer = new byte[8];
    public int state;
    public int varintLength;

    public static long decodeVarint(byte[] buffer, int varintLength, boolean removeLengthMask) {
        long value = ((long) buffer[0]) & 255;
        if (removeLengthMask) {
            // Clears the length marker: bytes 0x41 0x02 give 258 with the marker cleared and 16642
            // without it.
            value &= ~LENGTH_MASKS[varintLength - 1];
        }
        for (int i = 1; i < varintLength; i++) {
            value = (value << 8) | (((long) buffer[i]) & 255);
        }
        return value;
    }

    public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxVarintLength) throws IOException {
        if (this.state == 0) {
            if (!input.readFully(this.buffer, 0, 1, allowEndOfInput)) {
                // -1 means readFully returned false for the first byte.
                return -1;
            }
            int firstByte = this.buffer[0] & 255;
            int length = -1;
            for (int i = 0; i < 8; i++) {
                if ((LENGTH_MASKS[i] & firstByte) != 0L) {
                    length = i + 1;
                    break;
                }
            }
            this.varintLength = length;
            // A first byte of 0 has no marker bit.
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        if (this.varintLength > maxVarintLength) {
            // -2 means the integer is too long. The first byte is already consumed, and state
            // resets for the next call.
            this.state = 0;
            return -2;
        }
        if (this.varintLength != 1) {
            input.readFully(this.buffer, 1, this.varintLength - 1);
        }
        this.state = 0;
        return decodeVarint(this.buffer, this.varintLength, removeLengthMask);
    }

}
