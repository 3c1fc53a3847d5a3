/*
 * Routes package installer session status broadcasts to Updater: pending user action records the
 * request and opens the installer's confirmation screen, an abort dismisses the install, success
 * does nothing, and every other status reports a failure.
 */
package com.elvinor.winflow.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build

/**Gets the install outcome from the packageinstaller session.**/
class UpdateInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing session id arrives as -1 and is still passed on to Updater.
        val sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1)
        // A missing status defaults to STATUS_FAILURE, so it lands in the else branch and is
        // reported through installFailed.
        when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS,
            PackageInstaller.STATUS_FAILURE)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // the installer needs the user to confirm: show its screen
                Updater.get(context).confirmationRequested(sessionId)
                val confirm: Intent? =
                    if (Build.VERSION.SDK_INT >= 33)
                        intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) else
                        @Suppress("DEPRECATION") intent.getParcelableExtra(Intent.EXTRA_INTENT)
                confirm?.let {
                    // NEW_TASK is required because the receiver's context is not an activity.
                    context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
            }
            PackageInstaller.STATUS_SUCCESS -> {}
            PackageInstaller.STATUS_FAILURE_ABORTED ->
                Updater.get(context).dismissInstall(sessionId)
            else -> Updater.get(context).installFailed(
                intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE), sessionId)
        }
    }
}
