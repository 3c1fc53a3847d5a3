/*
 * Runs FloatingDockService under Robolectric and drives the dock's overlay view directly, with
 * clicks, long clicks and prefs commits standing in for the user and for SettingsActivity. Each
 * test starts a fresh service after TestApps.install, and the assertions expect exactly five
 * launchable apps. The helpers find views in the dock root, settle the main looper so posted work
 * and RecyclerView layout finish, and read launches back from the shadow application's started
 * activities. Assertions follow prefs commits at once, because the service's prefs listener
 * re-applies the dock on each change.
 */
package com.elvinor.winflow

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class FloatingDockServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val app = shadowOf(context)
    private val prefs = context.getSharedPreferences(FloatingDockService.PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Its shadow lists the overlays the service adds, which overlays() reads.
     */
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private lateinit var controller: ServiceController<FloatingDockService>
    private lateinit var dock: View

    @Before
    fun setUp() {
        // Runs before startDock, because the service reads the launchable apps once, in onCreate.
        TestApps.install()
    }

    private fun startDock() {
        // create runs onCreate, which adds the dock window; startCommand then delivers a start
        // command to the service.
        controller = Robolectric.buildService(FloatingDockService::class.java).create().startCommand(0, 1)
        // The dock is the first overlay: onCreate adds it, and the rotation view appears only
        // after an updateRotationOverlay call.
        dock = overlays().first()
        settle()
    }

    private fun overlays(): List<View> = (shadowOf(windowManager) as ShadowWindowManagerImpl).views

    /**
     * Runs all pending main-looper work, such as posted layout passes.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> find(id: Int): T = dock.findViewById(id)

    private fun click(id: Int) = find<View>(id).performClick()

    /**
     * Settles first, so the RecyclerView has laid out its rows before its children are read.
     */
    private fun rows(listId: Int): List<View> {
        settle()
        val list = find<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun launchFromMenu(name: String) {
        // Opens the start menu only when it is closed, since the start button toggles it.
        if (find<View>(R.id.dockStartMenuCard).visibility != View.VISIBLE) click(R.id.dockBtnStart)
        rows(R.id.dockAppList).first { it.text(R.id.txtAppName) == name }.performClick()
    }

    private fun tabs(): List<View> {
        // Exactly one container must hold tabs, so callers need at least one tab shown; otherwise
        // single fails.
        val container = listOf(find<LinearLayout>(R.id.dockRunningAppsContainer),
            find<LinearLayout>(R.id.dockRunningAppsContainerVertical)).single { it.childCount > 0 }
        return (0 until container.childCount).map { container.getChildAt(it) }
    }

    private fun tabNames() = tabs().map { it.text(R.id.tabTitle) }

    /**
     * nextStartedActivity takes the intent off the queue, so each call sees the next launch.
     */
    private fun launchedPackage(): String? = app.nextStartedActivity?.component?.packageName

    /**
     * The dock's layout params as the service's last updateViewLayout left them.
     */
    private fun params() = dock.layoutParams as WindowManager.LayoutParams

    @Test
    fun startAddsTheOverlayAndTheOrientationListenerAndDestroyRemovesThem() {
        val sensors = shadowOf(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // An accelerometer is added so the orientation listener has a sensor to register on; the
        // listener count then goes from one to zero across destroy.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        startDock()
        assertEquals(R.id.dockOverlayRoot, dock.id)
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params().type)
        assertEquals(1, sensors.listeners.size)

        // Adds the rotation view as well, so the empty overlay list after destroy shows that both
        // windows were removed.
        controller.get().updateRotationOverlay(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        controller.destroy()
        assertEquals(emptyList<View>(), overlays())
        assertEquals(0, sensors.listeners.size)
    }

    @Test
    fun startMenuListsEveryAppAndLaunchesTheTappedOne() {
        startDock()
        click(R.id.dockBtnStart)
        assertEquals(View.VISIBLE, find<View>(R.id.dockStartMenuCard).visibility)
        // Sorted by name; five rows, matching the count shown below.
        assertEquals(listOf("Calculator", "Files", "Terminal", "WinFlow", "YouTube"),
            rows(R.id.dockAppList).map { it.text(R.id.txtAppName) })
        assertEquals("5 apps", find<TextView>(R.id.dockAppsCount).text.toString())

        launchFromMenu("Terminal")
        assertEquals("com.termux", launchedPackage())
        assertEquals(View.GONE, find<View>(R.id.dockStartMenuCard).visibility)

        // Two taps: the first opens the menu and the second closes it.
        click(R.id.dockBtnStart)
        click(R.id.dockBtnStart)
        assertEquals(View.GONE, find<View>(R.id.dockStartMenuCard).visibility)
    }

    @Test
    fun searchFiltersTheAppsByNameAndLaunchesTheTappedOne() {
        startDock()
        click(R.id.dockBtnSearch)
        assertEquals(View.VISIBLE, find<View>(R.id.dockSearchPopupCard).visibility)
        // The search field can take the keyboard only while the search is open.
        assertEquals(0, params().flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // Lower-case "tube" still matches YouTube, because the filter ignores case.
        find<EditText>(R.id.dockSearchInput).setText("tube")
        val results = rows(R.id.dockSearchResultsList)
        assertEquals(listOf("YouTube"), results.map { it.text(R.id.txtAppName) })

        results.single().performClick()
        assertEquals("com.google.android.youtube", launchedPackage())
        assertEquals(View.GONE, find<View>(R.id.dockSearchPopupCard).visibility)
        // Once the launch closes the search, the window is not focusable again.
        assertTrue(params().flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE != 0)
    }

    @Test
    fun tabsShowPinnedThenLaunchedAppsAndRelaunchOnTap() {
        // Committed before start, so the first apply already shows the pin.
        prefs.edit().putString("pinned_apps", "com.android.documentsui").commit()
        startDock()
        assertEquals(listOf("Files"), tabNames())
        launchFromMenu("Terminal")
        launchFromMenu("Calculator")
        // Pins come first, then launched apps, newest first.
        assertEquals(listOf("Files", "Calculator", "Terminal"), tabNames())
        // The Windows style marks the app launched last.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE),
            tabs().map { it.findViewById<View>(R.id.tabActiveIndicator).visibility })

        app.clearNextStartedActivities()
        // Tapping Terminal's tab relaunches it and moves it ahead of Calculator.
        tabs()[2].performClick()
        assertEquals("com.termux", launchedPackage())
        assertEquals(listOf("Files", "Terminal", "Calculator"), tabNames())
    }

    @Test
    fun maxAppsCapsTheTabsAndPinsComeFirst() {
        prefs.edit().putString("max_apps", "5").commit()
        startDock()
        // Six launches with Calculator twice: the second launch moves it to the front, so five
        // distinct apps fill the cap of 5 exactly.
        for (name in listOf("Calculator", "Files", "Terminal", "WinFlow", "YouTube", "Calculator")) {
            launchFromMenu(name)
        }
        assertEquals(listOf("Calculator", "YouTube", "WinFlow", "Terminal", "Files"), tabNames())

        // The pinned Terminal moves first, and distinct keeps its launched entry from adding a
        // second tab.
        prefs.edit().putString("pinned_apps", "com.termux").putString("max_apps", "unlimited").commit()
        assertEquals(listOf("Terminal", "Calculator", "YouTube", "WinFlow", "Files"), tabNames())
    }

    @Test
    fun contextMenuPinsUnpinsAndClosesATab() {
        startDock()
        launchFromMenu("Terminal")
        launchFromMenu("Files")
        // Index 1 is Terminal, because Files was launched last.
        tabs()[1].performLongClick()
        assertEquals(View.VISIBLE, find<View>(R.id.dockContextMenuCard).visibility)
        assertEquals("Terminal", find<TextView>(R.id.dockContextAppName).text.toString())
        assertEquals("Pin", find<TextView>(R.id.txtContextPin).text.toString())

        // The pin reaches the tabs through the prefs listener, which moves Terminal first.
        click(R.id.btnContextPinApp)
        assertEquals("com.termux", prefs.getString("pinned_apps", ""))
        assertEquals(listOf("Terminal", "Files"), tabNames())
        assertEquals(View.GONE, find<View>(R.id.dockContextMenuCard).visibility)

        tabs()[0].performLongClick()
        assertEquals("Unpin", find<TextView>(R.id.txtContextPin).text.toString())
        click(R.id.btnContextPinApp)
        // Unpinning the only pin saves an empty string, and the tabs fall back to launch order.
        assertEquals("", prefs.getString("pinned_apps", null))
        assertEquals(listOf("Files", "Terminal"), tabNames())

        tabs()[0].performLongClick()
        // Closing drops Files from launched, so only Terminal remains.
        click(R.id.btnContextCloseApp)
        assertEquals(listOf("Terminal"), tabNames())
    }

    @Test
    fun barrierShowsWithAnOpenMenuAndATapOnItClosesIt() {
        startDock()
        click(R.id.dockBtnStart)
        assertEquals(View.VISIBLE, find<View>(R.id.dockOutsideBarrier).visibility)
        // With a menu open the window is MATCH_PARENT, so the barrier can catch a tap anywhere.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params().height)
        // Opening search while the start menu is open swaps the two cards.
        click(R.id.dockBtnSearch)
        assertEquals(View.GONE, find<View>(R.id.dockStartMenuCard).visibility)

        click(R.id.dockOutsideBarrier)
        assertEquals(View.GONE, find<View>(R.id.dockSearchPopupCard).visibility)
        assertEquals(View.GONE, find<View>(R.id.dockOutsideBarrier).visibility)
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params().height)
    }

    @Test
    fun minimizeShowsTheTriggerAtItsPositionAndTheTriggerBringsTheBarBack() {
        prefs.edit().putString("trigger_position", "top_right").commit()
        startDock()
        click(R.id.dockBtnMinimize)
        assertEquals(View.GONE, find<View>(R.id.floatingDockBar).visibility)
        assertEquals(View.VISIBLE, find<View>(R.id.dockTriggerLayout).visibility)
        // While minimized, the window takes its gravity from the trigger's "top_right".
        assertEquals(Gravity.TOP or Gravity.RIGHT, params().gravity)

        click(R.id.dockTriggerButton)
        assertEquals(View.VISIBLE, find<View>(R.id.floatingDockBar).visibility)
        assertEquals(View.GONE, find<View>(R.id.dockTriggerLayout).visibility)
        // Once restored, the bar returns to the default bottom edge.
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, params().gravity)

        prefs.edit().putBoolean("auto_hide", true).commit()
        // With auto_hide on, a launch minimizes the dock again.
        launchFromMenu("Files")
        assertEquals(View.GONE, find<View>(R.id.floatingDockBar).visibility)
    }

    @Test
    fun settingsButtonOpensTheSettingsScreen() {
        startDock()
        click(R.id.dockBtnSettings)
        val intent = app.nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        // NEW_TASK is required to start an activity from a service.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun positionPutsTheTabsInTheHorizontalOrVerticalContainer() {
        startDock()
        launchFromMenu("Files")
        assertEquals(R.id.dockRunningAppsContainer, (tabs()[0].parent as View).id)
        assertEquals(View.GONE, find<View>(R.id.dockVerticalScrollView).visibility)

        // Left and right move the tabs to the vertical container, turn the bar vertical and centre
        // the window on that edge.
        for ((position, gravity) in listOf("left" to (Gravity.LEFT or Gravity.CENTER_VERTICAL),
                "right" to (Gravity.RIGHT or Gravity.CENTER_VERTICAL))) {
            prefs.edit().putString("dock_position", position).commit()
            assertEquals(R.id.dockRunningAppsContainerVertical, (tabs()[0].parent as View).id)
            assertEquals(View.GONE, find<View>(R.id.dockHorizontalScrollView).visibility)
            assertEquals(LinearLayout.VERTICAL, find<LinearLayout>(R.id.floatingDockBar).orientation)
            assertEquals(gravity, params().gravity)
        }
        // Back on a horizontal edge, the tabs return to the horizontal container.
        prefs.edit().putString("dock_position", "top").commit()
        assertEquals(R.id.dockRunningAppsContainer, (tabs()[0].parent as View).id)
        assertEquals(Gravity.TOP or Gravity.CENTER_HORIZONTAL, params().gravity)
    }

    /**
     * Compares drawables by constant state, which two loads of one resource share.
     */
    private fun sameImage(view: ImageView, drawableId: Int) =
        view.drawable.constantState == context.getDrawable(drawableId)!!.constantState

    @Test
    fun customizationsApplyStyleSizeWidthThemeAndNames() {
        startDock()
        launchFromMenu("Files")
        val start = find<ImageView>(R.id.dockBtnStart)
        assertTrue(sameImage(start, R.drawable.ic_windows11_logo))

        prefs.edit().putString("dock_style", "mac").commit()
        assertTrue(sameImage(start, R.drawable.ic_mac_launchpad))
        // Only the Windows tab layout has an active indicator.
        assertEquals(null, tabs()[0].findViewById<View>(R.id.tabActiveIndicator))
        prefs.edit().putString("dock_style", "ubuntu").commit()
        assertTrue(sameImage(start, R.drawable.ic_ubuntu_logo))
        assertTrue(find<View>(R.id.floatingDockBar).background.constantState ==
            context.getDrawable(R.drawable.bg_dock_ubuntu)!!.constantState)

        val density = context.resources.displayMetrics.density
        prefs.edit().putString("dock_size", "large").commit()
        // Sizes are dp times density: 52 dp for large and 32 dp for small.
        assertEquals((52 * density).toInt(), start.layoutParams.width)
        prefs.edit().putString("dock_size", "small").commit()
        assertEquals((32 * density).toInt(), start.layoutParams.width)

        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params().width)
        prefs.edit().putString("dock_width_mode", "full").commit()
        // Full width on a horizontal dock stretches the window across the screen.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params().width)

        // Light mode gives white cards and black text; dark mode gives the app's card colour.
        prefs.edit().putString("theme_color_mode", "light").commit()
        assertEquals(Color.WHITE, find<CardView>(R.id.dockStartMenuCard).cardBackgroundColor.defaultColor)
        assertEquals(Color.BLACK, find<TextView>(R.id.dockAppsCount).currentTextColor)
        prefs.edit().putString("theme_color_mode", "dark").commit()
        assertEquals(context.getColor(R.color.win_card_bg),
            find<CardView>(R.id.dockStartMenuCard).cardBackgroundColor.defaultColor)

        prefs.edit().putBoolean("hide_app_name", true).commit()
        // Hiding names hides every tab title.
        assertEquals(View.GONE, tabs()[0].findViewById<View>(R.id.tabTitle).visibility)
    }

    @Test
    fun rotationOverlayIsAddedOnceThenUpdated() {
        startDock()
        val service = controller.get()
        // Two calls add a single extra overlay, which holds the last orientation.
        service.updateRotationOverlay(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
        service.updateRotationOverlay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        val overlay = overlays().single { it !== dock }.layoutParams as WindowManager.LayoutParams
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, overlay.screenOrientation)
        // Zero size, so the overlay covers nothing.
        assertEquals(0, overlay.width)
    }

    @Test
    fun orientationListenerTurnsTheScreenByAngleBucketUnlessSwitchedOff() {
        startDock()
        val service = controller.get()
        // A second listener on the same service, fed angles directly instead of sensor events.
        val listener = OrientationLockListener(service)
        // 134 lands in the same bucket as 90, and 315 in the same bucket as 0.
        for ((angle, orientation) in listOf(90 to 8, 180 to 9, 270 to 0, 0 to 1, 134 to 8, 315 to 1)) {
            listener.onOrientationChanged(angle)
            assertEquals(orientation, service.currentOrientation)
        }
        // An unknown angle keeps the last orientation, and the rotation overlay holds that same
        // value.
        listener.onOrientationChanged(android.view.OrientationEventListener.ORIENTATION_UNKNOWN)
        assertEquals(1, service.currentOrientation)
        val overlay = overlays().single { it !== dock }.layoutParams as WindowManager.LayoutParams
        assertEquals(1, overlay.screenOrientation)

        // With gyro_auto_rotate off, new angles no longer change the orientation.
        prefs.edit().putBoolean("gyro_auto_rotate", false).commit()
        listener.onOrientationChanged(90)
        assertEquals(1, service.currentOrientation)
    }
}
