/*
 * Forwards a close request to the window actions' onClose handler.
 */
package com.elvinor.winflow

internal class CreateViewClose(private val actions: CustomFileManagerFactory.WindowActions) : () -> Unit {
    override fun invoke() {
        actions.onClose()
    }

}
