/*
 * Forwards a minimize request to the window actions' onMinimize handler.
 */
package com.elvinor.winflow

internal class CreateViewMinimize(private val actions: CustomFileManagerFactory.WindowActions) : () -> Unit {
    override fun invoke() {
        actions.onMinimize()
    }

}
