package com.elvinor.winflow.update

import android.content.Context
import android.widget.Toast

/**
 * The app's one updater, as UpdateInstallReceiver reports to it. It keeps the install session that
 * waits for the user's confirmation until that session is dismissed or fails.
 */
class Updater private constructor(private val context: Context) {

    /** The session waiting for the user's confirmation, or NO_SESSION. */
    var pendingSessionId = NO_SESSION
        private set

    fun confirmationRequested(sessionId: Int) {
        pendingSessionId = sessionId
    }

    /** The user dismissed the installer's prompt: the session is let go, with nothing to report. */
    fun dismissInstall(sessionId: Int) {
        // Only the matching session is cleared, so a late dismissal of an older session keeps a
        // newer one pending.
        if (pendingSessionId == sessionId) pendingSessionId = NO_SESSION
    }

    /** Lets the session go and tells the user the installer's message. */
    fun installFailed(message: String?, sessionId: Int) {
        dismissInstall(sessionId)
        Toast.makeText(context, "Update failed: ${message ?: "unknown error"}", Toast.LENGTH_LONG).show()
    }

    companion object {
        const val NO_SESSION = -1

        @Volatile
        private var instance: Updater? = null

        /**
         * Double-checked locking on the volatile field; the application context is kept, so no
         * activity is held.
         */
        fun get(context: Context): Updater = instance ?: synchronized(this) {
            instance ?: Updater(context.applicationContext).also { instance = it }
        }
    }
}
