package com.elvinor.winflow

import android.accessibilityservice.GestureDescription
import android.util.Log

/** Runs when an injected touch leaked into the touchpad layer:
 *  widens the pass-through delay and retries while retries remain. */
internal class AttemptInjectionRetry(
    private val service: VirtualMouseService,
    private val retriesLeft: Int,
    private val strokes: List<GestureDescription.StrokeDescription>,
    private val then: ((Boolean) -> Boolean)?,
) : () -> Boolean {
    /**
     * Returns true only when a retry was started, so the caller stops handling this result; false
     * lets it finish the injection normally.
     */
    override operator fun invoke(): Boolean {
        // injected touch hit the touchpad layer: double the
        // delay (capped at 240ms) and reset the clean tally,
        // even when no retries are left.
        service.passThroughDelay = minOf(service.passThroughDelay * 2, 240L)
        service.cleanInjections = 0
        Log.i("VirtualMouse", "injected touch hit the touchpad layer, retries left $retriesLeft, delay now ${service.passThroughDelay}ms")
        return if (retriesLeft > 0) {
            service.attemptInjection(strokes, then, retriesLeft - 1)
            true
        } else false
    }
}
