/*
 * Turns each incoming push message that has a notification payload into a shown notification,
 * skipping any whose body is missing or empty and using "Update" when the title is missing.
 */
package com.veltelix.analytics.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import notifier.PushNotifier

class VeltelixFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Created on the first message, with the service as its context.
     */
    private val notifier: PushNotifier by lazy {
        PushNotifier(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
            remoteMessage.notification?.let { noti ->
                val body = noti.body ?: ""
                val title = noti.title ?: "Update"
                if (body.isNotEmpty()) {
                    notifier.show(title, body)
                }
            }
        }
}
