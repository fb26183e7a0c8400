package stats

/** How many times the no-connection dialog was shown in this process. */
object ConnectionDialogCounter {
    /**
     * Starts at 0 in every process and is never stored.
     */
    var shownCount = 0
}
