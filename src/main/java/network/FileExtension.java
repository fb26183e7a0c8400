/*
 * Lists the two cache file suffixes; each constant stores its dot-prefixed extension, which
 * toString returns.
 */
package network;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
