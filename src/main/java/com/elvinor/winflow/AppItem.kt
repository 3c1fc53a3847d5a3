package com.elvinor.winflow

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** One launchable app as the desktop, the start menu, the windows and the dock show it. */
data class AppItem(
    val name: String,
    val packageName: String,
    val icon: Drawable
) {
    companion object {
        /** Every app with a MAIN/LAUNCHER activity, sorted by name with [AppNameComparator]. */
        fun launchableApps(pm: PackageManager): List<AppItem> {
            // MAIN with CATEGORY_LAUNCHER matches the entry activities a launcher shows; flags 0
            // adds no further filtering.
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            return pm.queryIntentActivities(intent, 0)
                .map { AppItem(it.loadLabel(pm).toString(), it.activityInfo.packageName, it.loadIcon(pm)) }
                .sortedWith(AppNameComparator())
        }
    }
}
