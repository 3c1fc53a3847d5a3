/*
 * Turns sensor angles into one of four screen orientations. While the gyro_auto_rotate preference
 * is on (default true), it passes each change to the service, which stores it and updates its
 * rotation overlay and dock.
 */
package com.elvinor.winflow

import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.view.OrientationEventListener

class OrientationLockListener(
    private val service: FloatingDockService
) : OrientationEventListener(service, SensorManager.SENSOR_DELAY_NORMAL) {

    override fun onOrientationChanged(orientation: Int) {
        // Skipped when the sensor cannot tell the angle, such as when the device lies flat.
        if (orientation == ORIENTATION_UNKNOWN) return

        if (!service.prefs.getBoolean("gyro_auto_rotate", true)) return

        // Bands are 90 degrees wide, centred on 90, 180, 270 and 0: 100 gives reverse landscape,
        // and 330 or 20 gives portrait.
        val newOrientation = when (orientation) {
            in 45..134 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            in 135..224 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            in 225..314 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Acts only on a band change, so further readings inside one band cause no updates.
        if (newOrientation != service.currentOrientation) {
            service.currentOrientation = newOrientation
            service.updateRotationOverlay(newOrientation)
            // Update posisi dock yang benar sesuai orientasi
            service.applyDockCustomizations()
        }
    }
}
