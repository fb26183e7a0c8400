// Stand-in for com.bg.common.rate.EmojiRatingBar (the rate dialog's rating bar, from a library that is not
// served here): a row of five emoji; tapping the n-th one sets the rating to n and tells the listener.
package com.bg.common.rate

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class EmojiRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The chosen level, 1 to 5; 0 until the user taps one. */
    var rating: Float = 0f
        private set

    private var onRateListener: ((Int) -> Any?)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        EMOJI.forEachIndexed { index, emoji ->
            val level = TextView(context)
            level.text = emoji
            level.textSize = 32f
            level.gravity = Gravity.CENTER
            level.alpha = UNSELECTED_ALPHA
            level.setOnClickListener { select(index + 1) }
            addView(level, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** The listener gets the level the user tapped, 1 to 5. */
    fun setOnRateListener(listener: (Int) -> Any?) {
        onRateListener = listener
    }

    private fun select(level: Int) {
        rating = level.toFloat()
        for (i in 0 until childCount) {
            getChildAt(i).alpha = if (i == level - 1) 1f else UNSELECTED_ALPHA
        }
        onRateListener?.invoke(level)
    }

    private companion object {
        // angry, frowning, neutral, smiling, heart eyes
        val EMOJI = arrayOf("\uD83D\uDE20", "\uD83D\uDE41", "\uD83D\uDE10", "\uD83D\uDE42", "\uD83D\uDE0D")
        const val UNSELECTED_ALPHA = 0.4f
    }
}
