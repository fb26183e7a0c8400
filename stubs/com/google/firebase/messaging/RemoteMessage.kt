// Stand-in for Firebase Cloud Messaging (no Firebase project here): a push message with its notification part.
package com.google.firebase.messaging

class RemoteMessage(val notification: Notification?) {

    class Notification(val title: String?, val body: String?)
}
