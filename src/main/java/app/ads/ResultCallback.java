/*
 * Result callback: success carries an Object, and failure a NullPointerException.
 */
package app.ads;

public interface ResultCallback {
    void onError(NullPointerException exception);

    void onSuccess(Object obj);
}
