package app.base

import androidx.appcompat.app.AppCompatActivity

/** Base of the activities that host screens and ads. */
open class AdHostActivity : AppCompatActivity()
