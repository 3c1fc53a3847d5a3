/*
 * Reports whether this app holds the usage-stats app-op for its own uid and package, using
 * unsafeCheckOpNoThrow from API 29 and the deprecated call before. Only MODE_ALLOWED counts, so
 * MODE_DEFAULT reads as denied; any exception yields false.
 */
package com.elvinor.winflow

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process

object UsageAccess {
    fun granted(context: Context) = try {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= 29)
            ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        else
            @Suppress("DEPRECATION")
            ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        mode == AppOpsManager.MODE_ALLOWED
    } catch (_: Exception) {
        false
    }
}
