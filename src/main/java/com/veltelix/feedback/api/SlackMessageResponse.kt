/*
 * Response data with an ok flag and an optional error message.
 */
package com.veltelix.feedback.api

import androidx.annotation.Keep

@Keep
data class SlackMessageResponse(val ok: Boolean, val error: String? = null)
