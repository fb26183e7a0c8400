/*
 * Wraps one HttpURLConnection so a caller can turn a failed response into a readable message and
 * release the connection afterwards. getErrorMessage reads the status code, and for anything
 * outside 2xx it builds text from the URL, the code and the lines of the error stream. close
 * disconnects the same connection, so it belongs after the caller has finished with the response
 * and any error text.
 */
package network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.LogUtil;

public final class HttpResponse
implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns null for any 2xx response. Otherwise it returns a message with the URL and status
     * code, followed by the error body when there is one.
     */
    public final String getErrorMessage() {
        boolean successful;
        try {
            // Integer division keeps only the hundreds digit: 204 / 100 is 2 and counts as
            // success, while 301 / 100 gives 3 and 404 / 100 gives 4, which do not.
            successful = connection.getResponseCode() / 100 == 2;
        }
        catch (IOException exception) {
            // A failure to read the status counts as an error, so the message path runs; its own
            // getResponseCode call may then fail again and end in the IOException handler below.
            successful = false;
        }
        if (!successful) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Unable to fetch ");
                stringBuilder.append(connection.getURL());
                stringBuilder.append(". Failed with ");
                stringBuilder.append(connection.getResponseCode());
                stringBuilder.append("\n");
                InputStream errorStream = connection.getErrorStream();
                // A redirect or an error with no content has no error stream, so no body follows.
                if (errorStream == null) return stringBuilder.toString();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
                StringBuilder errorBody = new StringBuilder();
                try {
                    while (true) {
                        String line;
                        // Each line arrives without its terminator and is re-added with a single
                        // newline character, so the body always ends with a newline and line
                        // endings are normalized.
                        if ((line = bufferedReader.readLine()) == null) break;
                        errorBody.append(line);
                        errorBody.append('\n');
                    }
                }
                catch (Throwable throwable) {
                    // On a read failure the reader is closed, any error from closing is swallowed
                    // so it cannot replace the original, and the original throwable is rethrown;
                    // an IOException then reaches the handler below.
                    try {
                        bufferedReader.close();
                    }
                    catch (Exception ignored) {
                    }
                    throw throwable;
                }
                try {
                    bufferedReader.close();
                }
                catch (Exception ignored) {
                }
                stringBuilder.append(errorBody.toString());
                return stringBuilder.toString();
            }
            catch (IOException exception) {
                LogUtil.warn("get error failed ", exception);
                // On an IOException the caller gets the exception's own message instead of the
                // built text.
                return exception.getMessage();
            }
        }
        return null;
    }

    @Override
    public final void close() {
        // Delegates to disconnect, so try-with-resources on this object releases the connection
        // when the block ends.
        this.connection.disconnect();
    }
}
