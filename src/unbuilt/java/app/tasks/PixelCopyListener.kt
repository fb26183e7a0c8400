/*
 * Receives the PixelCopy completion callback and passes its result code, with both stored values,
 * to m9_2.a.
 */
package app.tasks

import android.view.PixelCopy

import com.inmobi.media.m9_2

import kotlin.jvm.internal.y_2

/** Forwards the [PixelCopy] result to [m9_2.a]. */
class PixelCopyListener(val holder: y_2, val owner: m9_2) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        m9_2.a(this.holder, this.owner, copyResult)
    }
}
