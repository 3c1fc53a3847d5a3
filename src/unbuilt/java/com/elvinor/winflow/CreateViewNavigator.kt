/*
 * Moves the window to a folder and keeps back and forward history, then redraws everything through
 * the shared renderAll hook.
 */
package com.elvinor.winflow

import android.widget.EditText
import java.io.File

internal class CreateViewNavigator(
    private val backStack: ArrayDeque<File>,
    private val forwardStack: ArrayDeque<File>,
    private val selectedPath: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val query: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val search: EditText,
    private val renderAll: kotlin.jvm.internal.Ref.ObjectRef<() -> Unit>,
) : (File) -> Unit {
    override fun invoke(target: File) {
        // If the target is the current folder, history, selection and search stay as they are, but
        // the window still re-renders, which acts as a refresh.
        val distinct = target.absolutePath != CustomFileManagerFactory.currentDirectory.absolutePath
        if (distinct) {
            backStack.addLast(CustomFileManagerFactory.currentDirectory)
            forwardStack.clear()
            CustomFileManagerFactory.currentDirectory = target
            selectedPath.element = null
            query.element = ""
            // The guard skips setting a field that is already empty.
            if (search.text.isNotEmpty()) search.setText("")
        }
        renderAll.element()
    }
}
