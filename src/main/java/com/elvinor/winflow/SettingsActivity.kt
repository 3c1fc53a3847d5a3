/*
 * Binds each control to a key in the dock's prefs: radio groups and trigger pills store string
 * choices, and switches store booleans. Each control first shows the saved value, or the default
 * from FloatingDockService.CHOICE_DEFAULTS, and then saves every change with apply. A running dock
 * picks up each change through its prefs listener. One button stops the dock service, and the
 * other opens the system developer settings.
 */
package com.elvinor.winflow

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.elvinor.winflow.databinding.ActivitySettingsBinding

/**
 * The dock's settings. Every control is saved at once in the prefs that FloatingDockService reads,
 * and a running dock applies each change as it is saved.
 */
class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be the same file the dock reads, or no setting would reach it.
        prefs = getSharedPreferences(FloatingDockService.PREFS_NAME, MODE_PRIVATE)

        with(binding) {
            bindChoice(rgDockPosition, "dock_position",
                mapOf(rbPosTop to "top", rbPosBottom to "bottom", rbPosLeft to "left", rbPosRight to "right"))
            bindChoice(rgDockSize, "dock_size",
                mapOf(rbSizeSmall to "small", rbSizeMedium to "medium", rbSizeLarge to "large"))
            bindChoice(rgDockStyle, "dock_style",
                mapOf(rbStyleWindows to "windows", rbStyleMac to "mac", rbStyleUbuntu to "ubuntu"))
            bindChoice(rgDockWidthMode, "dock_width_mode", mapOf(rbWidthFull to "full", rbWidthCentered to "centered"))
            // Stored as strings; "unlimited" fails the dock's number parse and so means no cap.
            bindChoice(rgMaxApps, "max_apps",
                mapOf(rbMax5 to "5", rbMax7 to "7", rbMax10 to "10", rbMaxUnlimited to "unlimited"))
            bindChoice(rgThemeColorMode, "theme_color_mode",
                mapOf(rbThemeAuto to "auto", rbThemeDark to "dark", rbThemeLight to "light"))

            // auto_hide and hide_app_name default to off, the same fallback the dock uses when it
            // reads them.
            bindSwitch(switchAutoHide, "auto_hide", false)
            bindSwitch(switchGyroAutoRotate, "gyro_auto_rotate", true)
            bindSwitch(switchHideAppName, "hide_app_name", false)

            val triggerButtons = mapOf(
                btnPosTopLeft to "top_left", btnPosTopCenter to "top_center", btnPosTopRight to "top_right",
                btnPosLeftCenter to "left_center", btnPosRightCenter to "right_center",
                btnPosBottomLeft to "bottom_left", btnPosBottomCenter to "bottom_center",
                btnPosBottomRight to "bottom_right")
            // Highlights the pill for place, leaves the others unselected, and names the trigger
            // in the status line using that pill's label. A place that matches no pill leaves
            // every pill unselected and the status text unchanged.
            fun showTrigger(place: String) {
                for ((button, value) in triggerButtons) {
                    button.setBackgroundResource(
                        if (value == place) R.drawable.bg_pos_pill_selected else R.drawable.bg_pos_pill_unselected)
                    if (value == place) txtTriggerPosStatus.text = "Trigger: ${button.text}"
                }
            }
            for ((button, value) in triggerButtons) {
                button.setOnClickListener {
                    prefs.edit().putString("trigger_position", value).apply()
                    showTrigger(value)
                }
            }
            // Shows the saved place, or bottom_center when nothing is saved yet.
            showTrigger(prefs.getString("trigger_position", FloatingDockService.CHOICE_DEFAULTS["trigger_position"])!!)

            btnStopDock.setOnClickListener {
                stopService(Intent(this@SettingsActivity, FloatingDockService::class.java))
            }
            btnDevSettings.setOnClickListener {
                startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
            }
        }
    }

    /** Checks the saved choice of key (or its default) and saves each one checked after. */
    private fun bindChoice(group: RadioGroup, key: String, choices: Map<RadioButton, String>) {
        // The button is checked before the listener is attached, so restoring the saved value
        // writes nothing. A saved value that matches no button leaves the group as the layout set
        // it.
        val saved = prefs.getString(key, FloatingDockService.CHOICE_DEFAULTS[key])
        choices.entries.firstOrNull { it.value == saved }?.key?.isChecked = true
        group.setOnCheckedChangeListener { _, checkedId ->
            choices.entries.firstOrNull { it.key.id == checkedId }?.let {
                prefs.edit().putString(key, it.value).apply()
            }
        }
    }

    /**
     * Same order as bindChoice: the state is restored before the listener is set, so only the
     * user's changes are written.
     */
    private fun bindSwitch(switch: SwitchCompat, key: String, default: Boolean) {
        switch.isChecked = prefs.getBoolean(key, default)
        switch.setOnCheckedChangeListener { _, checked -> prefs.edit().putBoolean(key, checked).apply() }
    }
}
