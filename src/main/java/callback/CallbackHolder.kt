package callback

/** Holds a callback that runs once. */
class CallbackHolder {
    /**
     * Null when no callback is set.
     */
    var runnable: Runnable? = null
}
