/*
 * Defers rendering to whatever function the shared renderAll holder contains at call time.
 */
package com.elvinor.winflow

import kotlin.jvm.internal.Ref

internal class RenderAllInvoker(private val renderAll: Ref.ObjectRef<() -> Unit>) : () -> Unit {
    override fun invoke() {
        renderAll.element?.invoke() ?: throw UninitializedPropertyAccessException("lateinit property renderAll has not been initialized")
    }

}
