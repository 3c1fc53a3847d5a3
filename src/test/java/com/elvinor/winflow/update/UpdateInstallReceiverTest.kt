/*
 * Feeds UpdateInstallReceiver hand-built PackageInstaller status intents. It then checks the
 * pending session held by Updater, the activities started and the toasts shown. The status decides
 * whether the session stays pending, is released quietly, or is released with a message.
 */
package com.elvinor.winflow.update

import android.content.Intent
import android.content.pm.PackageInstaller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateInstallReceiverTest {

    private val context = RuntimeEnvironment.getApplication()
    private val updater = Updater.get(context)

    /**
     * A null status leaves EXTRA_STATUS out entirely; extras adds further extras before delivery.
     */
    private fun receive(sessionId: Int, status: Int?, extras: Intent.() -> Unit = {}) {
        val intent = Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
        if (status != null) intent.putExtra(PackageInstaller.EXTRA_STATUS, status)
        UpdateInstallReceiver().onReceive(context, intent.apply(extras))
    }

    @Test
    fun pendingUserActionKeepsTheSessionAndShowsTheConfirmation() {
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        // Pending user action records session 7 and starts the installer's confirmation intent;
        // NEW_TASK is needed because a receiver's context is not an activity.
        receive(7, PackageInstaller.STATUS_PENDING_USER_ACTION) { putExtra(Intent.EXTRA_INTENT, confirm) }
        assertEquals(7, updater.pendingSessionId)
        val started = shadowOf(context).nextStartedActivity
        assertEquals(confirm.action, started.action)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun successNeedsNothingAndAbortedLetsTheSessionGoQuietly() {
        updater.confirmationRequested(7)
        // Success leaves the pending id as it was and starts nothing.
        receive(7, PackageInstaller.STATUS_SUCCESS)
        assertEquals(7, updater.pendingSessionId)
        assertEquals(null, shadowOf(context).nextStartedActivity)

        // An abort for another session (8) must not release 7; only a matching abort clears it,
        // and no toast is shown.
        receive(8, PackageInstaller.STATUS_FAILURE_ABORTED)
        assertEquals(7, updater.pendingSessionId)
        receive(7, PackageInstaller.STATUS_FAILURE_ABORTED)
        assertEquals(Updater.NO_SESSION, updater.pendingSessionId)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun failureLetsTheSessionGoAndTellsTheInstallersMessage() {
        updater.confirmationRequested(7)
        // Any other failure releases the session, and the toast includes the installer's status
        // message.
        receive(7, PackageInstaller.STATUS_FAILURE_STORAGE) {
            putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "not enough space")
        }
        assertEquals(Updater.NO_SESSION, updater.pendingSessionId)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not enough space"))
    }

    @Test
    fun aMissingStatusCountsAsAFailure() {
        updater.confirmationRequested(3)
        // With no status at all, the receiver treats the intent as a failure: the session is
        // released and one toast is shown.
        receive(3, null)
        assertEquals(Updater.NO_SESSION, updater.pendingSessionId)
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
