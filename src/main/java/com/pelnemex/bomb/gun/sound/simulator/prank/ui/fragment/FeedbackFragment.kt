package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import ki.FeedbackBinding
import app.callback.FieldTextWatcher
import ri.BaseFragment

class FeedbackFragment : BaseFragment<FeedbackBinding>(), View.OnClickListener {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initViews() {
        super.initViews()
        binding.toolbarWrapper.tvTitle.text = requireContext().getText(R.string.title_feedback)

        binding.toolbarWrapper.ivBack.setOnClickListener { goBack() }
        onBackPressed { goBack() }
        binding.btnSend.setOnClickListener(this)
        binding.edtFeedBack.addTextChangedListener(FieldTextWatcher(this))
        logEvent("osv_feedback", null)
    }

    override fun onClick(v: View?) {
        // A null view has no id, so no branch runs.
        when (v?.id) {
            R.id.btn_send -> {
                // isNullOrBlank also rejects whitespace-only input, which gets the fill prompt
                // instead of the success message.
                if (binding.edtFeedBack.text
                        .isNullOrBlank()
                ) {
                    showToast(getStringResource(R.string.content_fill_feedback))
                } else {
                    val feedback =
                        binding.edtFeedBack.text
                            .toString()
                            .trim()

                    // The toast is shown before goBack() leaves this screen.
                    showToast(getStringResource(R.string.feedback_success_msg))
                    goBack()
                }
                // Logged on every send click, including rejected blank submissions.
                logEvent("click_send_feedback", null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FeedbackBinding.inflate(layoutInflater)
        _binding = fragmentBinding
        return fragmentBinding.root
    }
}
