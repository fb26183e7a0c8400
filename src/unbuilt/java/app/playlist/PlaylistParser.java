/*
 * Supplies a Parser directly, or built for a Playlist and callback.
 */
package app.playlist;

import loader.Parser;

public interface PlaylistParser {
    Parser getParserDataSource();

    Parser parsePlaylist(Playlist playlist, CrackDetailCallback crackDetailCallback);
}
