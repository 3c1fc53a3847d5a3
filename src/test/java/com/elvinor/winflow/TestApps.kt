/*
 * Makes chosen packages appear on Robolectric's package manager as launchable apps, so code that
 * queries for MAIN/LAUNCHER activities finds them with their labels.
 */
package com.elvinor.winflow

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Puts apps with a MAIN/LAUNCHER activity on Robolectric's package manager, as a device has them. */
object TestApps {
    /**
     * Pairs of package name and label; tests expect these labels back, such as "Files" for the
     * documents package.
     */
    val DEVICE = listOf(
        "com.android.calculator2" to "Calculator",
        "com.termux" to "Terminal",
        "com.android.documentsui" to "Files",
        "com.google.android.youtube" to "YouTube"
    )

    fun install(apps: List<Pair<String, String>> = DEVICE) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for ((packageName, label) in apps) {
            pm.installPackage(PackageInfo().apply {
                this.packageName = packageName
                applicationInfo = ApplicationInfo().apply {
                    this.packageName = packageName
                    // A non-localized label is used as is, with no string resource behind it.
                    nonLocalizedLabel = label
                }
            })
            // Each package gets one activity named after the package, with the launcher intent
            // filter attached.
            val component = ComponentName(packageName, "$packageName.MainActivity")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }
}
