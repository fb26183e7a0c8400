package ads;

/**
 * Completion callback carrying a success flag.
 */
public interface ResultCallback2 { void onFinished(boolean success); }
