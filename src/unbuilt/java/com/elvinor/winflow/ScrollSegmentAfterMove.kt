package com.elvinor.winflow

/** Continues scrolling with the remaining distance once the
 *  previous segment completed. */
internal class ScrollSegmentAfterMove(
private val left: Float,
private val service: VirtualMouseService,
private val ux: Float,
private val uy: Float,
): (Boolean) -> Boolean {

    override fun invoke(completed: Boolean): Boolean {
        if (!completed) return false
        // Less than one pixel left counts as finished, which stops endless tiny segments.
        if (left < 1f) return false
        // a queued injection supersedes the scroll continuation
            if (service.queuedInjection != null) return false
                // stopped once the injection was aborted
                    if (service.injectionAborted) return false
                        // Returning true tells the caller the injection continues, so it is not
                        // finished yet.
                        service.scrollSegment(
                        ux, uy, left, false
                        )
                        return true
    }

}
