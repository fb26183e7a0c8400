/*
 * Receives onFinished with a flag telling whether the work succeeded.
 */
package ads;

public interface ImageBatchCallback { void onFinished(boolean success); }
