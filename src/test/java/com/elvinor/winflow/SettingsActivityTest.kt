/*
 * Checks that SettingsActivity shows and writes the dock preferences stored under
 * FloatingDockService.PREFS_NAME. Radio groups and switches show the saved value or a default, and
 * a click stores a string or boolean at once. A newly opened activity then reads the stored values
 * back. The trigger-position buttons also update a status text and a selected background. The last
 * test shows a running FloatingDockService re-laying out its dock when a setting changes.
 */
package com.elvinor.winflow

import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences(FloatingDockService.PREFS_NAME, Context.MODE_PRIVATE)

    private fun open(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Returns those of the given ids whose radio button is checked, in argument order, so one list
     * assertion covers every group.
     */
    private fun SettingsActivity.checked(vararg ids: Int) = ids.filter { findViewById<RadioButton>(it).isChecked }

    @Test
    fun radioGroupsShowTheSavedChoiceOrTheDefaultAndSaveANewOne() {
        // Only two groups are preset; the rest must fall back to bottom, medium, centered and
        // auto.
        prefs.edit().putString("dock_style", "ubuntu").putString("max_apps", "unlimited").commit()
        val activity = open()
        assertEquals(listOf(R.id.rbPosBottom, R.id.rbSizeMedium, R.id.rbStyleUbuntu, R.id.rbWidthCentered,
                R.id.rbMaxUnlimited, R.id.rbThemeAuto),
            activity.checked(R.id.rbPosBottom, R.id.rbPosTop, R.id.rbPosLeft, R.id.rbPosRight,
                R.id.rbSizeSmall, R.id.rbSizeMedium, R.id.rbSizeLarge,
                R.id.rbStyleWindows, R.id.rbStyleMac, R.id.rbStyleUbuntu,
                R.id.rbWidthFull, R.id.rbWidthCentered,
                R.id.rbMax5, R.id.rbMax7, R.id.rbMax10, R.id.rbMaxUnlimited,
                R.id.rbThemeAuto, R.id.rbThemeDark, R.id.rbThemeLight))

        // Each click must store its value under the group's key right away; every value is a
        // string, including max_apps "10".
        for ((id, key, value) in listOf(Triple(R.id.rbPosLeft, "dock_position", "left"),
                Triple(R.id.rbSizeLarge, "dock_size", "large"), Triple(R.id.rbStyleMac, "dock_style", "mac"),
                Triple(R.id.rbWidthFull, "dock_width_mode", "full"), Triple(R.id.rbMax10, "max_apps", "10"),
                Triple(R.id.rbThemeLight, "theme_color_mode", "light"))) {
            activity.findViewById<RadioButton>(id).performClick()
            assertEquals(value, prefs.getString(key, null))
        }
        // A new activity must show the saved choices rather than the defaults.
        assertEquals(listOf(R.id.rbPosLeft, R.id.rbMax10), open().checked(R.id.rbPosLeft, R.id.rbMax10))
    }

    @Test
    fun switchesShowTheSavedValueOrTheDefaultAndSaveChanges() {
        val activity = open()
        val switches = listOf(R.id.switchAutoHide to "auto_hide", R.id.switchGyroAutoRotate to "gyro_auto_rotate",
            R.id.switchHideAppName to "hide_app_name").map { (id, key) -> activity.findViewById<SwitchCompat>(id) to key }
        // Defaults are off for auto hide and app-name hiding, and on for gyro rotation.
        assertEquals(listOf(false, true, false), switches.map { it.first.isChecked })
        for ((switch, key) in switches) {
            switch.performClick()
            // The default passed is the opposite of the new state, so a missing key fails the
            // check instead of matching by chance.
            assertEquals(switch.isChecked, prefs.getBoolean(key, !switch.isChecked))
        }
        // Reopening shows each switch flipped from its default; views are found in the new
        // activity by the old ids.
        assertEquals(listOf(true, false, true), open().let { again ->
            switches.map { again.findViewById<SwitchCompat>(it.first.id).isChecked } })
    }

    @Test
    fun triggerButtonsMarkSaveAndNameTheChosenPosition() {
        val activity = open()
        val status = activity.findViewById<TextView>(R.id.txtTriggerPosStatus)
        // With nothing saved, the trigger is bottom center.
        assertEquals("Trigger: Bottom center", status.text.toString())
        activity.findViewById<View>(R.id.btnPosLeftCenter).performClick()
        assertEquals("left_center", prefs.getString("trigger_position", null))
        assertEquals("Trigger: Left center", status.text.toString())

        val container = activity.findViewById<LinearLayout>(R.id.layoutTriggerPositionContainer)
        // Drawables loaded from one resource share a ConstantState, so comparing it finds the
        // buttons showing the selected pill.
        val selected = context.getDrawable(R.drawable.bg_pos_pill_selected)!!.constantState
        val marked = (0 until container.childCount).map { container.getChildAt(it) }
            .filter { it.background.constantState == selected }.map { it.id }
        // Only the clicked button carries the selected background.
        assertEquals(listOf(R.id.btnPosLeftCenter), marked)
    }

    @Test
    fun stopDockStopsTheServiceAndDevSettingsOpensDeveloperOptions() {
        val activity = open()
        activity.findViewById<View>(R.id.btnStopDock).performClick()
        assertEquals(FloatingDockService::class.java.name,
            shadowOf(context).nextStoppedService.component?.className)
        activity.findViewById<View>(R.id.btnDevSettings).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
            shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aChangeReachesTheRunningDock() {
        TestApps.install()
        // One pinned package gives the dock one app to show.
        prefs.edit().putString("pinned_apps", "com.termux").commit()
        Robolectric.buildService(FloatingDockService::class.java).create()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
        // The service must have added exactly one view to the window manager; single() fails
        // otherwise.
        val dock = (shadowOf(windowManager as android.view.WindowManager) as ShadowWindowManagerImpl).views.single()
        val vertical = dock.findViewById<LinearLayout>(R.id.dockRunningAppsContainerVertical)
        // With the default bottom position, the vertical container is empty.
        assertFalse(vertical.childCount > 0)

        // A separate SettingsActivity switches the position to right while the service keeps
        // running; the one app must move into the vertical container and leave the horizontal one
        // empty.
        open().findViewById<View>(R.id.rbPosRight).performClick()
        assertEquals(1, vertical.childCount)
        assertTrue(dock.findViewById<LinearLayout>(R.id.dockRunningAppsContainer).childCount == 0)
    }
}
