/*
 * No-op action; invoking it has no effect at all.
 */
package com.elvinor.winflow

internal val RenderPathBarAction: () -> Unit = {}
