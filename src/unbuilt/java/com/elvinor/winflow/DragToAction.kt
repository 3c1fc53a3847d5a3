/*
 * Once the preceding gesture reports success, continues a held stroke as a straight drag from the
 * start point to the end point and injects it.
 */
package com.elvinor.winflow

import android.accessibilityservice.GestureDescription
import android.graphics.Path

/** drag to the final resting place of the contact. */
internal class DragToAction(
    private val hold: GestureDescription.StrokeDescription,
    private val service: VirtualMouseService,
    private val startX: Float,
    private val startY: Float,
    private val endX: Float,
    private val endY: Float,
) : (Boolean) -> Boolean {
    override operator fun invoke(value: Boolean): Boolean {
        if (!value) return false
        val path = Path().apply {
            moveTo(startX, startY)
            lineTo(endX, endY)
        }
        // The drag starts at time 0 of this continuation and lasts 400ms, and willContinue false
        // lifts the contact at the end point.
        val dragStroke = hold.continueStroke(path, 0, 400, false)
        service.injectNow(dragStroke, null)
        return true
    }
}
