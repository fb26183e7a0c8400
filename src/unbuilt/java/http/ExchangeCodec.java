/*
 * Declares one HTTP exchange over a connection: writing request headers, creating a request body
 * sink, flushing and finishing the request, reading response headers with an expect-continue flag,
 * opening the response body source, and cancelling.
 */
package http;

import connection.e0_2;
import connection.j0_2;
import connection.k0_2;

import jo.l_2;

import to.a0_2;
import to.y_2;

public interface ExchangeCodec {
    y_2 createRequestBody(e0_2 request, long contentLength);

    long reportedContentLength(k0_2 response);

    l_2 getConnection();

    void cancel();

    void writeRequestHeaders(e0_2 request);

    a0_2 openResponseBodySource(k0_2 response);

    void finishRequest();

    void flushRequest();

    j0_2 readResponseHeaders(boolean expectContinue);
}
