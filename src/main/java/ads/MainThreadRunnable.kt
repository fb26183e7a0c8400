package ads

import android.app.Activity
import android.app.ProgressDialog

/**
 * Work handed to the main thread by a background task; [kind] 5 closes the wallpaper progress
 * dialog of [activity] and then runs [onDismiss].
 */
class MainThreadRunnable(
    val activity: Activity,
    val onDismiss: () -> Unit,
    val progress: ProgressDialog,
    val kind: Int,
) : Runnable {
    /**
     * The dialog is dismissed first, so onDismiss always runs with it already closed.
     */
    override fun run() {
        progress.dismiss()
        onDismiss()
    }
}
