/*
 * Runs AddImageCoroutine on the IO dispatcher for the given uri and, once its Uri arrives, shows
 * that image in the avatar view, saves its string to callModel.avatar and hides the add icon.
 */
package app.callback

import android.net.Uri
import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment
import extensions.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun AddNewCallModelFragment.pickAvatar(scope: CoroutineScope, uri: Uri?) {
    val avatarUri: Uri =
        scope.async(Dispatchers.IO, block = AddImageCoroutine(this, uri, null) as suspend CoroutineScope.() -> Uri).await()
    loadImage(avatarUri, binding.ivAvatarModelAdd)
    callModel.avatar = avatarUri.toString()
    binding.ivIconAdd.visibility = View.GONE
}
