package ui.holder

import android.view.View

/** The timer bomb screen's broken-screen view, shown once the bomb goes off. */
class ExplodeViewHolder(val screenView: View?)
