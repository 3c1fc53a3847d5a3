/*
 * Handles a back request: the window is minimized only when goBack returns false for the current
 * back and forward stacks.
 */
package com.elvinor.winflow

import java.io.File
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref

internal class CreateViewBackOrMinimize(private val actions: CustomFileManagerFactory.WindowActions, private val backStack: ArrayDeque<File>, private val forwardStack: ArrayDeque<File>, private val selectedPath: Ref.ObjectRef<String>, private val renderAll: Ref.ObjectRef<() -> Unit>) : () -> Unit {
    override fun invoke() {
        // The holders themselves are passed, so goBack's writes stay shared.
        if (!goBack(backStack, forwardStack, selectedPath, renderAll)) {
            actions.onMinimize()
        }
    }

}
