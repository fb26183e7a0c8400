/*
 * Adapts the UMP load-failure listener and the task-success listener to one function. A load
 * failure passes formError, which must be non-null or the !! throws. A success passes result
 * directly for kinds 1 and 2, or through K0.a for any other kind.
 */
package app.ads

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.inmobi.media.K0

class ConsentFormListener(
    private val kind: Int,
    private val onErrorListener: (Any?) -> Unit
) : UserMessagingPlatform.OnConsentFormLoadFailureListener, OnSuccessListener<Any?> {
    override fun onConsentFormLoadFailure(formError: FormError?) {
        onErrorListener(formError!!)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                onErrorListener(result)
            }
            2 -> {
                onErrorListener(result)
            }
            else -> {
                K0.a(onErrorListener, result)
            }
        }
    }
}
