/*
 * Packages a finished listing load as a Runnable. When run is called, it forwards every captured
 * argument to ListingLoadTask.onListingLoaded. It mirrors the entries runnable: there the entries
 * are a fixed value and the listing a holder, while here the listing is fixed and entries is the
 * holder.
 */
package com.elvinor.winflow

import android.content.Context
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The listing and forceRender are fixed at construction. Each Ref parameter is shared, so
 * onListingLoaded can change entries, counts and flags that other code reads through the same
 * holders.
 */
public class ListingLoadedRunnable(private val callback: () -> Unit, private val listing: CustomFileManagerFactory.Listing, private val forceRender: Boolean, private val renderedAccess: Ref.BooleanRef, private val query: Ref.ObjectRef<String>, private val selectedPath: Ref.ObjectRef<String>, private val readable: Ref.BooleanRef, private val loading: Ref.BooleanRef, private val context: Context, private val statusBar: TextView, private val shownCount: Ref.IntRef, private val shownTotal: Ref.IntRef, private val entries: Ref.ObjectRef<List<CustomFileManagerFactory.Entry>>, private val contentScroll: Ref.ObjectRef<ScrollView>, private val contentFrame: FrameLayout, private val itemViews: Map<String, (Boolean) -> Unit>, private val lastTapPath: Ref.ObjectRef<String>, private val density: Float, private val palette: CustomFileManagerFactory.Palette, private val actions: CustomFileManagerFactory.WindowActions, private val renderAll: Ref.ObjectRef<() -> Unit>, private val lastTapTime: Ref.LongRef, private val navigateTo: Ref.ObjectRef<(File) -> Unit>, private val currentPath: Ref.ObjectRef<File>) : Runnable {
    override fun run() {
        // Holder contents are read when run executes, not when the runnable is built.
        ListingLoadTask.onListingLoaded(callback, listing, forceRender, renderedAccess, query, selectedPath, readable, loading, context, statusBar, shownCount, shownTotal, entries, contentScroll, contentFrame, itemViews, lastTapPath, density, palette, actions, renderAll, lastTapTime, navigateTo, currentPath)
    }
}
