package com.elvinor.winflow

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription

/** Forwards the gesture outcome: true when it completed,
 *  false when it was cancelled. */
class InjectNowDispatched(
    private val finish: (Boolean) -> Unit,
) : AccessibilityService.GestureResultCallback() {
    /**
     * Both outcomes go through one callback so the finish logic handles success and cancellation
     * in one place.
     */
    override fun onCompleted(gestureDescription: GestureDescription?) = finish(true)
    override fun onCancelled(gestureDescription: GestureDescription?) = finish(false)
}
