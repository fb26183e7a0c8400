/*
 * Bottom sheet that asks for a rating, then opens the store page or offers feedback by email.
 * onCreateView inflates the layout and builds the binding by hand. onViewCreated then wires a
 * CallbackDispatcher with code 0 to the rating bar and sets this class as the click listener for
 * both buttons. onClick reads the rating back from the binding to decide what to launch. The
 * optional appName and email arguments change the title and the feedback route.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.RateAppBinding
import com.bg.common.rate.EmojiRatingBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.pelnemex.bomb.gun.sound.simulator.prank.R

class RateAppDialog : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set in onCreateView, then read with non-null casts in onViewCreated, in onClick and by the
     * code 0 rating listener.
     */
    var binding: RateAppBinding? = null

    override fun onClick(view: View?) {
        val viewId: Int? = view?.id
        // Clicks on any other view return without dismissing. No thanks skips straight to the
        // dismiss at the end.
        if (viewId == null || viewId != R.id.buttonNoThanks) {
            if (viewId == null || viewId != R.id.buttonRateApp) {
                return
            }
            val binding = this.binding as RateAppBinding
            // Exact float comparison, so only a full five counts. A rating of 4.0, for example,
            // takes the feedback branch.
            if (binding.ratingBar.rating == 5.0f) {
                var packageName: String? = null
                val context = getContext()
                if (context != null) {
                    packageName = context.getPackageName()
                }
                // The rated flag is written before the store launch, so it stays set even when no
                // app handles the market: URI and the exception is only printed.
                val prefs = requireContext().getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean("PREF_HAS_RATE_APP", true)
                editor.apply()
                val launchContext = getContext()
                if (launchContext != null) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse("market://details?id=$packageName"))
                        launchContext.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val arguments = getArguments()
                var emailTo = arguments?.getString("email")
                if (emailTo == null) {
                    emailTo = ""
                }
                // A missing or empty email argument falls back to the thank-you toast.
                if (emailTo.length > 0) {
                    val context = requireContext()
                    // ACTION_SENDTO with a bare mailto: URI is answered only by email apps. The
                    // address goes in EXTRA_EMAIL as a one-element array.
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.setData(Uri.parse("mailto:"))
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                    try {
                        context.startActivity(emailIntent)
                    } catch (e: Exception) {
                        Toast.makeText(context, "Oops, Something went wrong", Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.thanks_for_rating), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Reached after either button, including when a launch failed.
        val dialog = getDialog()
        dialog?.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_fragment_rate_app, container, false)
        // missingId tracks the id being looked up, so the exception names the first view that is
        // missing.
        var missingId = R.id.buttonRateApp
        val buttonRateApp = ViewBindings.findChildViewById<TextView>(view, R.id.buttonRateApp)
        if (buttonRateApp != null) {
            missingId = R.id.ratingBar
            val ratingBar = ViewBindings.findChildViewById<EmojiRatingBar>(view, R.id.ratingBar)
            if (ratingBar != null) {
                missingId = R.id.textAppName
                val textAppName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textAppName)
                if (textAppName != null) {
                    val layout = view as LinearLayout
                    this.binding = RateAppBinding(layout, buttonRateApp, ratingBar, textAppName)
                    return layout
                }
            }
        }
        val string = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $string")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding as RateAppBinding
        val onRateListener = CallbackDispatcher(this, 0)
        binding.ratingBar.setOnRateListener(onRateListener)
        binding.buttonRateApp.setOnClickListener(this)
        view.findViewById<View>(R.id.buttonNoThanks).setOnClickListener(this)
        val arguments = getArguments()
        var appName = arguments?.getString("appName")
        if (appName == null) {
            appName = ""
        }
        // An empty or missing appName keeps the title text from the layout.
        if (appName.length > 0) {
            binding.textAppName.setText(getString(R.string.rate_app_title_app_name, appName))
        }
    }

    /**
     * commitAllowingStateLoss lets the sheet be added even after state is saved. An
     * IllegalStateException from the transaction is swallowed, and the sheet then does not appear.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }
}
