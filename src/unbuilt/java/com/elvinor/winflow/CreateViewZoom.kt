/*
 * Forwards a zoom request to the window actions' onZoom handler.
 */
package com.elvinor.winflow

internal class CreateViewZoom(private val actions: CustomFileManagerFactory.WindowActions) : () -> Unit {
    override fun invoke() {
        actions.onZoom()
    }

}
