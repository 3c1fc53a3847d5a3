/*
 * Packages a finished entries load as a Runnable, so the result can go to any API that accepts
 * one. The constructor captures every argument, and run forwards them unchanged to
 * ListingLoadTask.onEntriesLoaded. The runnable has no logic or state of its own.
 */
package com.elvinor.winflow

import android.content.Context
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The entries, showAll, forceRender and density values are fixed when the runnable is built. Each
 * Ref parameter is a mutable holder, so onEntriesLoaded reads and writes its contents as they
 * stand at run time.
 */
public class EntriesLoadedRunnable(private val callback: () -> Unit, private val entries: List<CustomFileManagerFactory.Entry>, private val showAll: Boolean, private val forceRender: Boolean, private val renderedAccess: Ref.BooleanRef, private val query: Ref.ObjectRef<String>, private val selectedPath: Ref.ObjectRef<String>, private val readable: Ref.BooleanRef, private val loading: Ref.BooleanRef, private val context: Context, private val statusBar: TextView, private val shownCount: Ref.IntRef, private val shownTotal: Ref.IntRef, private val listingRef: Ref.ObjectRef<CustomFileManagerFactory.Listing>, private val contentScroll: Ref.ObjectRef<ScrollView>, private val contentFrame: FrameLayout, private val itemViews: Map<String, (Boolean) -> Unit>, private val lastTapPath: Ref.ObjectRef<String>, private val density: Float, private val palette: CustomFileManagerFactory.Palette, private val actions: CustomFileManagerFactory.WindowActions, private val renderAll: Ref.ObjectRef<() -> Unit>, private val lastTapTime: Ref.LongRef, private val navigateTo: Ref.ObjectRef<(File) -> Unit>, private val currentPath: Ref.ObjectRef<File>): Runnable {
    override fun run() {
        // The argument order must match onEntriesLoaded's parameters. Here listingRef is a holder,
        // while entries is a plain list.
        ListingLoadTask.onEntriesLoaded(callback, entries, showAll, forceRender, renderedAccess, query, selectedPath, readable, loading, context, statusBar, shownCount, shownTotal, listingRef, contentScroll, contentFrame, itemViews, lastTapPath, density, palette, actions, renderAll, lastTapTime, navigateTo, currentPath)

    }
}
