package com.veltelix.feedback.api

import androidx.annotation.Keep

import kg.a_2
import kg.c_2

/**
 * The JSON names channel and text are what the request body is serialized with.
 */
@Keep
data class SlackMessageBody(
    @a_2
    @c_2("channel")
    val channelId: String,
    @a_2
    @c_2("text")
    val message: String
)
