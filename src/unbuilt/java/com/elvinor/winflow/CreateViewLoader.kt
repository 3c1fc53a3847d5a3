/*
 * Loads and redraws the current folder of a file-manager window. Sidebar, toolbar and path bar are
 * drawn at once on the calling thread, while listing runs on a background worker and its result is
 * posted back through the main handler. State is kept in shared Ref holders that this loader
 * changes and passes to the factory's render helpers. An increasing token ties each background job
 * to the call that started it, so only the newest call can change what is shown.
 */
package com.elvinor.winflow

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each invocation starts a new load of whatever folder is current at that moment.
 */
internal class CreateViewLoader(
    private val loadToken: AtomicInteger,
    private val entriesDir: kotlin.jvm.internal.Ref.ObjectRef<File?>,
    private val entries: kotlin.jvm.internal.Ref.ObjectRef<List<CustomFileManagerFactory.Entry>>,
    private val listing: kotlin.jvm.internal.Ref.ObjectRef<CustomFileManagerFactory.Listing?>,
    private val readable: kotlin.jvm.internal.Ref.BooleanRef,
    private val loading: kotlin.jvm.internal.Ref.BooleanRef,
    private val sidebar: LinearLayout,
    private val volumes: List<Pair<String, File>>,
    private val context: Context,
    private val palette: CustomFileManagerFactory.Palette,
    private val density: Float,
    private val navigateTo: kotlin.jvm.internal.Ref.ObjectRef<(File) -> Unit>,
    private val title: android.widget.TextView,
    private val btnBack: ImageView,
    private val backStack: ArrayDeque<File>,
    private val btnForward: ImageView,
    private val forwardStack: ArrayDeque<File>,
    private val segIcons: ImageView,
    private val segList: ImageView,
    private val pathBar: LinearLayout,
    private val contentScroll: kotlin.jvm.internal.Ref.ObjectRef<ScrollView?>,
    private val contentFrame: FrameLayout,
    private val itemViews: Map<String, (Boolean) -> Unit>,
    private val query: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val shownCount: kotlin.jvm.internal.Ref.IntRef,
    private val shownTotal: kotlin.jvm.internal.Ref.IntRef,
    private val selectedPath: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val renderedAccess: kotlin.jvm.internal.Ref.BooleanRef,
    private val actions: CustomFileManagerFactory.WindowActions,
    private val lastTapPath: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val lastTapTime: kotlin.jvm.internal.Ref.LongRef,
    private val renderAll: kotlin.jvm.internal.Ref.ObjectRef<() -> Unit>,
    private val statusBar: android.widget.TextView,
    private val search: EditText,
) : () -> Unit {
    override fun invoke() {
        CustomFileManagerFactory.renderSidebar(sidebar, volumes, context, palette, density, navigateTo)
        CustomFileManagerFactory.renderToolbar(title, btnBack, backStack, palette, btnForward, forwardStack, segIcons, segList, volumes)
        CustomFileManagerFactory.renderPathBar(pathBar, context, palette, volumes, density, navigateTo)
        val dir = CustomFileManagerFactory.currentDirectory

        // Results of a load are dropped once a newer load has started.
        val token = loadToken.incrementAndGet()
        // Every later step checks this. For example, if this call got token 3 and another call has
        // since raised it to 4, all of this call's pending work and posts stop.
        val stale: () -> Boolean = { token != loadToken.get() }
        // True when the cached entries already belong to this folder. In that case the old entries
        // stay on screen during the refresh instead of being cleared.
        val sameFolder = entriesDir.element?.absolutePath == dir.absolutePath
        // When the folder changes, the cached state is reset and the content is rendered once with
        // loading set, so the previous folder's items are not shown under the new path.
        if (!sameFolder) {
            entriesDir.element = dir
            entries.element = emptyList()
            listing.element = null
            readable.element = true
            loading.element = true
            CustomFileManagerFactory.renderContent(contentScroll, contentFrame, itemViews, query, entries, shownCount, shownTotal, listing, selectedPath, context, renderedAccess, readable, density, palette, actions, lastTapPath, lastTapTime, navigateTo, renderAll, loading, statusBar)
        }
        // File-system work below runs on the worker. UI state is touched only inside mainHandler
        // posts.
        CustomFileManagerFactory.worker.execute {
            // Does nothing if a newer load started before this job ran.
            if (stale()) return@execute
            // Virtual folders always count as readable. Their result is passed both as the file
            // list and as the listing.
            if (CustomFileManagerFactory.isVirtual(dir)) {
                val result = CustomFileManagerFactory.loadVirtual(context, dir)
                CustomFileManagerFactory.mainHandler.post {
                    // Checked again on the main thread, because a newer load may have started
                    // while this post waited.
                    if (!stale()) {
                        CustomFileManagerFactory.showLoaded(loading, entries, listing, readable, renderedAccess, context, statusBar,
                            shownCount, shownTotal, selectedPath, contentScroll, contentFrame, itemViews, query, density, palette, actions,
                            lastTapPath, lastTapTime, navigateTo, renderAll, result.files, result, true, sameFolder)
                    }
                }
                return@execute
            }
            // A missing folder falls back to the nearest parent that still exists.
            if (!dir.exists() && dir.absolutePath != CustomFileManagerFactory.primaryStorage().absolutePath) {
                // Primary storage is exempt from this check and goes on to a normal listing. For
                // other folders, the fallback is found here on the worker before posting.
                val fallback = CustomFileManagerFactory.nearestExisting(volumes, dir)
                CustomFileManagerFactory.mainHandler.post {
                    if (stale()) return@post
                    CustomFileManagerFactory.folderGone(context, backStack, forwardStack, selectedPath, query, search, renderAll, volumes, dir, fallback)
                }
                return@execute
            }
            // listFolder receives the stale check so it can stop early. A null result ends the job
            // without posting anything.
            val result = CustomFileManagerFactory.listFolder(dir, stale) ?: return@execute
            val canRead = dir.canRead()
            CustomFileManagerFactory.mainHandler.post {
                if (!stale()) {
                    // Real folders pass a null listing, so the file list alone carries the
                    // entries.
                    CustomFileManagerFactory.showLoaded(loading, entries, listing, readable, renderedAccess, context,
                        statusBar, shownCount, shownTotal, selectedPath, contentScroll, contentFrame, itemViews, query, density, palette,
                        actions, lastTapPath, lastTapTime, navigateTo, renderAll, result, null, canRead, sameFolder)
                }
            }
        }
    }
}
