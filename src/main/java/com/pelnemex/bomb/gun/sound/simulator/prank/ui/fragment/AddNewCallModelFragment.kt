/*
 * Builds a new local caller entry from a name, a picked image and a picked video, then saves it
 * through the view model. setupViews wires each control either to onClick or to the callback
 * objects. The name field's watcher writes straight into callModel, which every handler reads and
 * changes. The two picker launchers pass their results to AddNewCallActivityResultHandler, and the
 * companion exposes the private handlers to those callback classes. Saving needs a non-blank
 * avatar, video and name. observeState shows view model errors as toasts and passes success events
 * to CallbackDispatcher.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import app.ads.AdManager
import app.base.BaseFragment
import app.callback.AddNewCallActivityResultHandler
import app.callback.AddNewCallClickListener
import app.ui.CallbackDispatcher
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.AddNewCallModelBinding
import viewmodel.CallModelViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import extensions.getLocalizedString
import extensions.onBackPressed
import extensions.showToast

class AddNewCallModelFragment : BaseFragment<AddNewCallModelBinding>() {

    /**
     * Koin resolves this lazily on first access, so the view model is created only when
     * observeState or a save first uses it.
     */
    private val viewModel: CallModelViewModel by viewModel()
    /**
     * The id is the current clock in milliseconds cut to its low 32 bits by toInt. The text fields
     * start empty and duration starts at 0, so Save is refused until avatar, video and name are
     * filled.
     */
    val callModel = CallModel(
        System.currentTimeMillis().toInt(),
        "",
        "",
        "",
        0L,
        CallModel.LOCAL,
        ""
    )


    /**
     * A picked image is copied into app storage and its file Uri stored as the avatar; a cancelled
     * picker changes nothing.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddNewCallActivityResultHandler(this, 0))

    /**
     * Same as the image picker for a video of accepted length. The video path is stored as a string
     * so the save check can test it with isNotBlank.
     */
    private val videoPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddNewCallActivityResultHandler(this, 1))

    override fun setupViews() {
        super.setupViews()
        binding.apply {

            toolbarWrapper.btnBack.setOnClickListener(AddNewCallClickListener(this@AddNewCallModelFragment, 0))

            // System back only navigates up, while the toolbar back button goes through
            // AddNewCallClickListener.
            this@AddNewCallModelFragment.onBackPressed { findNavController().navigateUp() }

            toolbarWrapper.tvTitle.text = getLocalizedString(R.string.add_new_caller_title, this@AddNewCallModelFragment)
            flUploadVideo.setOnClickListener(::onClick)
            ivAddAvatar.setOnClickListener(::onClick)
            btnSaveCallModel.setOnClickListener(::onClick)
            ivClearVideo.setOnClickListener(::onClick)
            ivClearTextName.setOnClickListener(::onClick)
            edtCharacterName.setOnClickListener(::onClick)
            // Runs on every edit, including the setText("") in the clear-name branch, so
            // callModel.name follows the field; the clear icon is shown only while the text is
            // non-empty.
            edtCharacterName.addTextChangedListener {
                callModel.name = it?.toString().orEmpty()
                if (!it.isNullOrEmpty()) {
                    ivClearTextName.visibility = View.VISIBLE
                } else {
                    ivClearTextName.visibility = View.GONE
                }
            }
            root.setOnClickListener(AddNewCallClickListener(this@AddNewCallModelFragment, 7))
        }

        AdManager.getInstance(requireContext()).showNativeAd(this, binding.nativeAd, "native_fakecall")
    }

    private fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_add_avatar -> {
                // Setting the image MIME type both as the intent type and in EXTRA_MIME_TYPES
                // limits the picker to images; the result goes to imagePicker's handler.
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
                }
                imagePicker.launch(intent)
            }

            R.id.fl_upload_video -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "video/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*"))
                }
                videoPicker.launch(intent)
            }

            R.id.btn_save_call_model -> {

                // All three fields must be non-blank; for example, a name of only spaces fails
                // isNotBlank and shows the toast instead of saving.
                if (callModel.avatar.isNotBlank() && callModel.video.isNotBlank() && callModel.name.isNotBlank()) {

                    viewModel.saveCallModel(callModel)

                } else {

                    showToast(getLocalizedString(R.string.please_fill_all_fields, this))
                }
            }

            // Clearing restores the empty upload look and resets video and duration together, so
            // the save check fails until another video is picked.
            R.id.iv_clear_video -> {
                binding.ivAddVideo.visibility = View.VISIBLE
                binding.tvAddVideo.visibility = View.VISIBLE
                binding.ivClearVideo.visibility = View.GONE
                callModel.video = ""
                callModel.duration = 0L
                // The upload button is hidden along with the clear icon once no video is set.
                binding.btnUploadVideo.visibility = View.GONE
            }

            R.id.iv_clear_text_name -> {
                binding.edtCharacterName.setText("")
                callModel.name = ""
                binding.edtCharacterName.clearFocus()
                binding.ivClearTextName.visibility = View.GONE
            }
        }
    }

    override fun observeState() {
        // Both observers are bound to viewLifecycleOwner, so they stop delivering when the
        // fragment's view is destroyed.
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            showToast(error)
        }
        viewModel.successEvent.observe(viewLifecycleOwner) { CallbackDispatcher(this, 11).invoke(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, and stores the binding
        // before returning its root so later methods can read it.
        return AddNewCallModelBinding.inflate(
            layoutInflater
        ).also { binding = it }.root
    }

    // Copies the picked content into app storage and returns its file Uri, or Uri.EMPTY when it cannot be opened or copied.
    private fun copyUriToFile(uri: Uri?, type: String): Uri {
        val buffer = ByteArray(1024)
        // A null context, a null uri, a null stream from openInputStream or a thrown exception all
        // return Uri.EMPTY before any file is created.
        val inputStream = try {
            val contentResolver = context?.contentResolver ?: return Uri.EMPTY
            contentResolver.openInputStream(uri ?: return Uri.EMPTY) ?: return Uri.EMPTY
        } catch (e: Exception) {
            return Uri.EMPTY
        }
        // If the context is gone by this point, the already opened input stream is closed before
        // returning Uri.EMPTY.
        val ctx = context ?: return Uri.EMPTY.also { inputStream.close() }
        // Images and videos both go into the same TB/Video folder under filesDir; mkdirs also
        // creates any missing parent folders.
        val videoDir = File("${ctx.filesDir.absolutePath}/TB/Video")
        if (!videoDir.exists()) {
            videoDir.mkdirs()
        }
        // Any type other than "image" gets .mp4; for example, "video" gives a file named <current
        // millis>.mp4.
        val extension = if (type == "image") ".jpg" else ".mp4"
        val outputFile = File(videoDir, "${System.currentTimeMillis()}$extension")
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(outputFile)
            var read: Int
            // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
            while (inputStream.read(buffer).also { read = it } > 0) {
                outputStream.write(buffer, 0, read)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // A copy that threw partway is deleted and reported as Uri.EMPTY, like a source that
            // cannot be opened.
            outputFile.delete()
            return Uri.EMPTY
        } finally {
            // The finally block runs on both paths, including after the return in the catch, so
            // both streams are closed either way.
            inputStream.close()
            outputStream?.close()
        }
        return Uri.fromFile(outputFile)
    }

    companion object {
        /** Static forms of the private handlers, for the callback classes. */
        fun onClick(fragment: AddNewCallModelFragment, view: View?) = fragment.onClick(view)

        @JvmStatic
        fun copyUriToFile(fragment: AddNewCallModelFragment, uri: Uri?, type: String) = fragment.copyUriToFile(uri, type)
    }
}
