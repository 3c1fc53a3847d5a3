/*
 * Runs the floating dock as a started service that owns two overlay windows: the dock root, which
 * updateWindow sizes and places, and a zero-size view that holds a screen orientation. onCreate
 * inflates and wires the views, adds the dock window, and only then runs applyDockCustomizations.
 * That method rebuilds the tabs and ends in updateWindow's updateViewLayout, so the window must
 * already be added by then. The shared state is the in-memory launched list, the minimized flag
 * and the prefs. Every prefs write, including pins made from the context menu, reaches
 * applyDockCustomizations through prefsListener. Menus open and close only through toggleMenu,
 * which always finishes in updateWindow.
 */
package com.elvinor.winflow

import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvinor.winflow.databinding.ItemTaskbarTabBinding
import com.elvinor.winflow.databinding.ItemTaskbarTabVerticalBinding
import com.elvinor.winflow.databinding.ItemTaskbarTabWindowsBinding
import com.elvinor.winflow.databinding.LayoutFloatingDockBinding
import kotlin.math.roundToInt

/**
 * The dock that floats over other apps: one overlay window with the bar, its start menu, search
 * and context menu, and the trigger that brings a minimized bar back. Apps launch in freeform
 * windows. Every setting is read from prefs, which SettingsActivity writes.
 */
class FloatingDockService : Service() {

    /**
     * Opened first in onCreate, before applyDockCustomizations or any listener can read a setting.
     */
    lateinit var prefs: SharedPreferences

    /** The ActivityInfo orientation that the rotation overlay holds. */
    var currentOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    private lateinit var windowManager: WindowManager
    private lateinit var binding: LayoutFloatingDockBinding
    private lateinit var orientationListener: OrientationLockListener
    /**
     * Read once in onCreate, so an app installed later gets no row or tab until the service is
     * created again.
     */
    private lateinit var apps: List<AppItem>
    /**
     * Two adapters over the same app list: this one for the start menu and the next one for
     * search. applyDockCustomizations gives both the theme's text colour.
     */
    private lateinit var appListAdapter: AppListAdapter
    private lateinit var searchAdapter: AppListAdapter
    /**
     * The one layout object for the dock window. updateWindow changes it in place before each
     * updateViewLayout. It starts not focusable, and FLAG_NOT_TOUCH_MODAL lets touches outside the
     * window reach the windows behind it.
     */
    private val dockParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT)
    /**
     * Stays null until the first updateRotationOverlay call adds the orientation view; onDestroy
     * removes that view only if it was added.
     */
    private var rotationView: View? = null

    /** Packages launched from the dock, most recent first. */
    private val launched = mutableListOf<String>()
    /**
     * True while only the trigger shows. updateWindow reads it to swap the bar and the trigger and
     * to pick the window gravity.
     */
    private var minimized = false

    // Held in a field: SharedPreferences keeps its listeners only weakly.
    private val prefsListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> applyDockCustomizations() }

    /**
     * Returns null, so the dock can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        apps = AppItem.launchableApps(packageManager)
        // Inflated with Theme_WinFlow wrapped around the service context, so the layout's themed
        // attributes resolve from that style.
        binding = LayoutFloatingDockBinding.inflate(
            LayoutInflater.from(ContextThemeWrapper(this, R.style.Theme_WinFlow)))
        // Must run before applyDockCustomizations, because that method sets textColor on the
        // adapters created here.
        setupViews()
        // The root must be in the window manager before the next call, since that call ends in
        // updateViewLayout on this root.
        windowManager.addView(binding.root, dockParams)
        applyDockCustomizations()
        // Registered after the first apply, so the listener handles only later changes.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
        orientationListener = OrientationLockListener(this)
        orientationListener.enable()
    }

    /**
     * Stops the orientation listener and the prefs callbacks before removing the windows they
     * would update.
     */
    override fun onDestroy() {
        orientationListener.disable()
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
        windowManager.removeView(binding.root)
        rotationView?.let { windowManager.removeView(it) }
        super.onDestroy()
    }

    /**
     * Every tap in either list, like every tab tap, goes through launch.
     */
    private fun setupViews() = with(binding) {
        appListAdapter = AppListAdapter(apps) { launch(it.packageName) }
        dockAppList.layoutManager = LinearLayoutManager(root.context)
        dockAppList.adapter = appListAdapter
        dockAppsCount.text = "${apps.size} apps"
        searchAdapter = AppListAdapter(apps) { launch(it.packageName) }
        dockSearchResultsList.layoutManager = LinearLayoutManager(root.context)
        dockSearchResultsList.adapter = searchAdapter
        // The search adapter is itself the TextWatcher, so it filters its own rows on each edit.
        dockSearchInput.addTextChangedListener(searchAdapter)

        // The barrier fills the window while a menu is open, so a tap anywhere else lands on it
        // and closes every menu.
        dockBtnStart.setOnClickListener { toggleMenu(dockStartMenuCard) }
        dockBtnSearch.setOnClickListener { toggleMenu(dockSearchPopupCard) }
        dockOutsideBarrier.setOnClickListener { closeMenus() }
        // Minimize and restore both close any open menu; the updateWindow at the end of closeMenus
        // then swaps the bar and the trigger.
        dockBtnMinimize.setOnClickListener { setMinimized(true) }
        dockTriggerButton.setOnClickListener { setMinimized(false) }
        dockBtnSettings.setOnClickListener {
            closeMenus()
            // NEW_TASK is needed to start an activity from a service context.
            startActivity(Intent(this@FloatingDockService, SettingsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Falls back to CHOICE_DEFAULTS. For a key found neither there nor in prefs, getString returns
     * null and the !! throws.
     */
    private fun choice(key: String): String = prefs.getString(key, CHOICE_DEFAULTS[key])!!

    /**
     * Pins are stored as one comma-joined package list. Empty pieces are dropped, so a trailing
     * comma adds no pin.
     */
    private fun pinned(): List<String> = prefs.getString("pinned_apps", "")!!.split(',').filter { it.isNotEmpty() }

    /** The apps with a tab: pinned ones first, then the launched ones, up to the max-apps setting. */
    private fun tabPackages(): List<String> =
        (pinned() + launched).distinct().take(choice("max_apps").toIntOrNull() ?: Int.MAX_VALUE)

    /**
     * Example: launched is [A, B] and B is launched again; remove, then add at 0, gives [B, A], so
     * each package appears once, most recent first.
     */
    private fun launch(packageName: String) {
        FreeformLauncherHelper.launchAppInFreeform(this, packageName)
        launched.remove(packageName)
        launched.add(0, packageName)
        closeMenus()
        // Only sets the flag here; the following applyDockCustomizations ends in updateWindow,
        // which hides the bar and shows the trigger.
        if (prefs.getBoolean("auto_hide", false)) minimized = true
        applyDockCustomizations()
    }

    /** Shows card and hides the other menus, or closes them all when card is already open or null. */
    private fun toggleMenu(card: View?) {
        // Example: with the start menu open, tapping start again makes open false, and all three
        // cards and the barrier go GONE. Tapping search while start is open makes open true, and
        // only the search card stays.
        val open = card != null && card.visibility != View.VISIBLE
        for (menu in listOf(binding.dockStartMenuCard, binding.dockSearchPopupCard, binding.dockContextMenuCard)) {
            menu.visibility = if (open && menu === card) View.VISIBLE else View.GONE
        }
        binding.dockOutsideBarrier.visibility = if (open) View.VISIBLE else View.GONE
        updateWindow()
    }

    /**
     * Null matches no menu, so every card closes.
     */
    private fun closeMenus() = toggleMenu(null)

    private fun setMinimized(hide: Boolean) {
        minimized = hide
        closeMenus()
    }

    /**
     * isPinned is read once per opening, and the pin listener below captures it, so each opening
     * sets up a fresh pin or unpin action.
     */
    private fun showContextMenu(app: AppItem) {
        val isPinned = app.packageName in pinned()
        binding.dockContextAppName.text = app.name
        binding.txtContextPin.text = if (isPinned) "Unpin" else "Pin"
        binding.iconContextPin.setImageResource(
            if (isPinned) android.R.drawable.star_big_on else android.R.drawable.star_big_off)
        binding.btnContextPinApp.setOnClickListener {
            closeMenus()
            // No redraw call here: the prefs write reaches applyDockCustomizations through
            // prefsListener. Example: unpinning the only pin leaves an empty list, saved as an
            // empty string, which pinned() reads back as no pins.
            val pins = if (isPinned) pinned() - app.packageName else pinned() + app.packageName
            prefs.edit().putString("pinned_apps", pins.joinToString(",")).apply()
        }
        binding.btnContextCloseApp.setOnClickListener {
            closeMenus()
            // Closing only drops the package from launched, so a pinned app keeps its tab because
            // tabPackages still lists it.
            launched.remove(app.packageName)
            applyDockCustomizations()
        }
        // Hidden first, so toggleMenu opens the card even when it is already showing for another
        // app instead of toggling it shut.
        binding.dockContextMenuCard.visibility = View.GONE
        toggleMenu(binding.dockContextMenuCard)
    }

    /**
     * Applies every setting in prefs to the dock: position, size, style, width, max apps, colour
     * theme, app names and the trigger's position. Runs at start, on every change of a setting and
     * when the device turns.
     */
    fun applyDockCustomizations() {
        // Position decides the bar's orientation, its edge gravity and the side the menus open on.
        val position = choice("dock_position")
        val vertical = position == "left" || position == "right"
        val style = choice("dock_style")
        // Example at density 2.0: medium is 80 px, large 104 px and small 64 px.
        val sizePx = px(when (choice("dock_size")) { "small" -> 32; "large" -> 52; else -> 40 })
        // "auto" follows the night-mode bits of the current configuration.
        val dark = when (choice("theme_color_mode")) {
            "dark" -> true
            "light" -> false
            else -> resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
        val cardColor = if (dark) getColor(R.color.win_card_bg) else Color.WHITE
        val textColor = if (dark) getColor(R.color.win_text_primary) else Color.BLACK
        // Gravity.CENTER sets the centre bits of both axes, and each of TOP, BOTTOM, LEFT and
        // RIGHT already includes its own axis's centre bit. So "bottom_center" gives BOTTOM or
        // CENTER_HORIZONTAL, and "left_center" gives LEFT or CENTER_VERTICAL.
        val edgeGravity = gravityOf("${position}_center")

        with(binding) {
            floatingDockBar.setBackgroundResource(when (style) {
                "mac" -> R.drawable.bg_dock_mac
                "ubuntu" -> R.drawable.bg_dock_ubuntu
                else -> R.drawable.bg_dock_windows
            })
            dockBtnStart.setImageResource(when (style) {
                "mac" -> R.drawable.ic_mac_launchpad
                "ubuntu" -> R.drawable.ic_ubuntu_logo
                else -> R.drawable.ic_windows11_logo
            })
            // In a vertical dock the bar and the right-hand action group both stack vertically,
            // and only the matching scroll view shows.
            val orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            floatingDockBar.orientation = orientation
            dockRightActionContainer.orientation = orientation
            dockHorizontalScrollView.visibility = if (vertical) View.GONE else View.VISIBLE
            dockVerticalScrollView.visibility = if (vertical) View.VISIBLE else View.GONE
            // Dividers run across the bar: 24 dp wide and 1 dp tall in a vertical bar, 1 dp wide
            // and 24 dp tall in a horizontal one.
            for (divider in listOf(dockDividerLeft, dockDividerRight)) {
                divider.layoutParams = divider.layoutParams.apply {
                    width = px(if (vertical) 24 else 1)
                    height = px(if (vertical) 1 else 24)
                }
            }
            for (button in listOf(dockBtnStart, dockBtnSearch, dockBtnSettings, dockBtnMinimize)) {
                button.layoutParams = button.layoutParams.apply { width = sizePx; height = sizePx }
            }
            // Full width stretches the bar only along its own axis: across the screen for top and
            // bottom, down it for left and right.
            val full = choice("dock_width_mode") == "full"
            floatingDockBar.layoutParams = FrameLayout.LayoutParams(
                if (full && !vertical) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (full && vertical) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                edgeGravity)

            // The menus open beside the bar, on the side away from the screen's edge.
            val barThickness = sizePx + px(8)
            dockTriggerButton.setCardBackgroundColor(cardColor)
            for (card in listOf(dockStartMenuCard, dockSearchPopupCard, dockContextMenuCard)) {
                card.setCardBackgroundColor(cardColor)
                card.layoutParams = (card.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = edgeGravity
                    // Example: medium size at density 2.0 gives a thickness of 80 + 16 = 96 px.
                    // For a left dock that becomes the left margin, with 0 on the other sides.
                    setMargins(if (position == "left") barThickness else 0, if (position == "top") barThickness else 0,
                        if (position == "right") barThickness else 0, if (position == "bottom") barThickness else 0)
                }
            }
            for (text in listOf(dockAppsCount, dockContextAppName, txtContextPin, dockSearchInput)) {
                text.setTextColor(textColor)
            }
            // The adapters apply textColor only when they bind a row, so both are rebound after it
            // changes.
            appListAdapter.textColor = textColor
            searchAdapter.textColor = textColor
            appListAdapter.notifyDataSetChanged()
            searchAdapter.notifyDataSetChanged()

            // Tabs are rebuilt from scratch in both containers on each apply, so their order and
            // style always follow tabPackages and the current settings.
            dockRunningAppsContainer.removeAllViews()
            dockRunningAppsContainerVertical.removeAllViews()
            val hideNames = prefs.getBoolean("hide_app_name", false)
            val inflater = LayoutInflater.from(root.context)
            for (packageName in tabPackages()) {
                // A package with no matching AppItem, such as a pin for an app not in the list,
                // gets no tab.
                val app = apps.firstOrNull { it.packageName == packageName } ?: continue
                val (tabRoot, tabIcon, tabTitle) = when {
                    vertical -> ItemTaskbarTabVerticalBinding.inflate(inflater, dockRunningAppsContainerVertical, true)
                        .let { Triple(it.root, it.tabIcon, it.tabTitle) }
                    // Only the Windows tab layout has the active indicator; it shows on the
                    // package launched most recently.
                    style == "windows" -> ItemTaskbarTabWindowsBinding.inflate(inflater, dockRunningAppsContainer, true)
                        .also { it.tabActiveIndicator.visibility = if (packageName == launched.firstOrNull()) View.VISIBLE else View.INVISIBLE }
                        .let { Triple(it.root, it.tabIcon, it.tabTitle) }
                    else -> ItemTaskbarTabBinding.inflate(inflater, dockRunningAppsContainer, true)
                        .let { Triple(it.root, it.tabIcon, it.tabTitle) }
                }
                tabIcon.setImageDrawable(app.icon)
                // The icon is 12 dp smaller than the buttons: medium's 40 dp gives a 28 dp icon.
                tabIcon.layoutParams = tabIcon.layoutParams.apply { width = sizePx - px(12); height = sizePx - px(12) }
                tabTitle.text = app.name
                tabTitle.visibility = if (hideNames) View.GONE else View.VISIBLE
                tabRoot.setOnClickListener { launch(packageName) }
                // Returning true consumes the long press, so no click follows it.
                tabRoot.setOnLongClickListener {
                    showContextMenu(app)
                    true
                }
            }
        }
        // Ends in updateWindow, so visibility, gravity and size match the new settings.
        updateWindow()
    }

    /**
     * Sizes and places the overlay window: the bar at its edge, or the trigger at its position when
     * minimized; the whole screen while a menu is open, so that a tap outside reaches the barrier.
     */
    private fun updateWindow() {
        // The barrier's visibility is the only record of whether a menu is open.
        val menuOpen = binding.dockOutsideBarrier.visibility == View.VISIBLE
        val position = choice("dock_position")
        val vertical = position == "left" || position == "right"
        // Full width is ignored while minimized, because then only the trigger shows.
        val full = !minimized && choice("dock_width_mode") == "full"
        binding.floatingDockBar.visibility = if (minimized) View.GONE else View.VISIBLE
        binding.dockTriggerLayout.visibility = if (minimized) View.VISIBLE else View.GONE
        binding.dockTriggerLayout.layoutParams = (binding.dockTriggerLayout.layoutParams as FrameLayout.LayoutParams)
            .apply { gravity = gravityOf(choice("trigger_position")) }
        // Example: minimized with trigger "top_right" gives TOP or RIGHT; restored at the default
        // bottom edge, it gives BOTTOM or CENTER_HORIZONTAL.
        dockParams.gravity = if (minimized) gravityOf(choice("trigger_position")) else gravityOf("${position}_center")
        dockParams.width = if (menuOpen || (full && !vertical)) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        dockParams.height = if (menuOpen || (full && vertical)) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        // The search field needs the keyboard: the window takes focus only while the search is open.
        dockParams.flags = if (binding.dockSearchPopupCard.visibility == View.VISIBLE) {
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        } else {
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
        windowManager.updateViewLayout(binding.root, dockParams)
    }

    /** Holds the screen in an ActivityInfo orientation through a zero-size overlay window. */
    fun updateRotationOverlay(orientation: Int) {
        // The view is added once, and later calls only change screenOrientation on its existing
        // params. Its window is 0 by 0, not focusable and not touchable, so it shows nothing and
        // takes no input.
        val view = rotationView
        if (view == null) {
            rotationView = View(this)
            windowManager.addView(rotationView, WindowManager.LayoutParams(0, 0,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT).apply { screenOrientation = orientation })
        } else {
            windowManager.updateViewLayout(view,
                (view.layoutParams as WindowManager.LayoutParams).apply { screenOrientation = orientation })
        }
    }

    /**
     * Example: 24 dp at density 2.75 is 66 px, rounded to the nearest pixel.
     */
    private fun px(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    /** Gravity of a place named like "top_left", "bottom_center" or "right_center". */
    private fun gravityOf(place: String): Int = place.split('_').fold(0) { gravity, part ->
        gravity or when (part) {
            "top" -> Gravity.TOP
            "bottom" -> Gravity.BOTTOM
            "left" -> Gravity.LEFT
            "right" -> Gravity.RIGHT
            else -> Gravity.CENTER
        }
    }

    /**
     * Every choice is stored as a string, max_apps included. "unlimited" fails toIntOrNull in
     * tabPackages and so means no cap, while "5" caps the tabs at five.
     */
    companion object {
        /**
         * SettingsActivity opens the same file, so what it writes is what this service reads.
         */
        const val PREFS_NAME = "dock_settings"

        /** Each choice of SettingsActivity's radio groups and trigger buttons, with its default. */
        val CHOICE_DEFAULTS = mapOf(
            "dock_position" to "bottom",
            "dock_size" to "medium",
            "dock_style" to "windows",
            "dock_width_mode" to "centered",
            "max_apps" to "7",
            "theme_color_mode" to "auto",
            "trigger_position" to "bottom_center"
        )
    }
}
