/*
 * Mutable reader state with no logic: an 8-byte scratch buffer, element size, offset and state,
 * pending elements, and a VarintReader.
 */
package app.ebml;

import java.util.ArrayDeque;

import network.NetworkCache;

public final class EbmlReaderState {
    public final byte[] buffer = new byte[8];
    public int elementSize;
    public long elementOffset;
    public int elementState;
    public final ArrayDeque pendingElements = new ArrayDeque();
    public NetworkCache trackOutput;
    public final VarintReader varintReader = new VarintReader();
}
