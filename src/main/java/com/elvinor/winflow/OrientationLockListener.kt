package com.elvinor.winflow

import android.hardware.SensorManager
import android.view.OrientationEventListener

class OrientationLockListener(
    private val service: FloatingDockService
) : OrientationEventListener(service, SensorManager.SENSOR_DELAY_NORMAL) {

    override fun onOrientationChanged(orientation: Int) {
        // Returns before the preference lookup when the device is flat or the angle can't be read.
        if (orientation == ORIENTATION_UNKNOWN) return

        if (!service.prefs.getBoolean("gyro_auto_rotate", true)) return

        // Nilai ActivityInfo.SCREEN_ORIENTATION_*
        val newOrientation = when (orientation) {
            in 45..134 -> 8    // Landscape terbalik
            in 135..224 -> 9   // Portrait terbalik
            in 225..314 -> 0   // Landscape
            else -> 1          // Portrait
        }

        // Acts only when the orientation bucket changes, so small tilts inside one range cause no
        // overlay or dock update.
        if (newOrientation != service.currentOrientation) {
            service.currentOrientation = newOrientation
            service.updateRotationOverlay(newOrientation)
            // Update posisi dock yang benar sesuai orientasi
            service.applyDockCustomizations()
        }
    }
}
