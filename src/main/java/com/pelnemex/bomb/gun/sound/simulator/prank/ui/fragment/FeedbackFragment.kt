/*
 * Lets the user type feedback and, on send, passes the trimmed text to SlackService, shows a
 * success toast and navigates back. Blank input only shows a prompt toast and keeps the screen
 * open. The toolbar arrow and system back both call navigateBack(). An event is logged when the
 * screen opens and on every send click.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FeedbackBinding
import app.callback.FieldTextWatcher
import app.base.BaseFragment
import com.veltelix.feedback.api.SlackService
import extensions.getLocalizedString
import extensions.logEvent
import extensions.navigateBack
import extensions.onBackPressed
import extensions.showToast

class FeedbackFragment : BaseFragment<FeedbackBinding>(), View.OnClickListener {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initViews() {
        super.initViews()
        binding.toolbarWrapper.tvTitle.text = requireContext().getText(R.string.title_feedback)

        binding.toolbarWrapper.btnBack.setOnClickListener { navigateBack() }
        onBackPressed { navigateBack() }
        binding.btnSend.setOnClickListener(this)
        binding.edtFeedBack.addTextChangedListener(FieldTextWatcher(this, 1))
        logEvent("osv_feedback", null)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.btn_send -> {
                // Whitespace-only text such as "   " counts as blank and takes the prompt branch.
                if (binding.edtFeedBack.text
                        .isNullOrBlank()
                ) {
                    showToast(getLocalizedString(R.string.content_fill_feedback, this))
                } else {
                    // Surrounding whitespace is removed, so "  hi \n" is sent as "hi".
                    val feedback =
                        binding.edtFeedBack.text
                            .toString()
                            .trim()
                    SlackService().sendFeedback(feedback)

                    // The toast is shown before navigateBack() leaves this screen.
                    showToast(getLocalizedString(R.string.feedback_success_msg, this))
                    navigateBack()
                }
                // Logged after either branch, so blank attempts are counted too.
                logEvent("click_send_feedback", null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root is returned as the fragment's view.
        val fragmentBinding = FeedbackBinding.inflate(layoutInflater)
        _binding = fragmentBinding
        return fragmentBinding.root
    }
}
