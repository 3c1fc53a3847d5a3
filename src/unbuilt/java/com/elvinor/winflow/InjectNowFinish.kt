package com.elvinor.winflow

import android.util.Log

/** Handles the result of an injected gesture of the current injection generation. */
internal class InjectNowFinish(
    private val gen: Int,
    private val service: VirtualMouseService,
    private val onLeak: (() -> Boolean)?,
    private val then: ((Boolean) -> Boolean)?,
) : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {
        // Results from an older generation arrive after a newer injection started; acting on them
        // would change the delay or finish the wrong injection.
        if (gen != service.injectionGen) {
            Log.i("VirtualMouse", "stale gesture result ignored")
            return
        }
        if (!value) Log.i("VirtualMouse", "injected gesture cancelled (leaked=${service.injectionLeaked})")
        // Every fourth clean completion shrinks the
        // pass-through delay by 20ms, down to 60ms.
        if (value && !service.injectionLeaked) {
            // Only gestures that can detect a leak count towards shrinking the delay.
            if (onLeak != null) {
                service.cleanInjections++
                if (service.cleanInjections >= 4) {
                    service.cleanInjections = 0
                    // Example: 100ms drops to 80ms after four clean completions; 70ms drops to
                    // 60ms, never below.
                    service.passThroughDelay = maxOf(60L, service.passThroughDelay - 20)
                }
            }
        }
        if (service.injectionLeaked && onLeak != null && onLeak()) return
        // A continuation returning true has taken over the injection; otherwise it ends here.
        if (then?.invoke(value) != true) service.finishInjection()
    }
}
