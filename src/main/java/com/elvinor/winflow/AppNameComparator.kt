/*
 * Orders app items by name, ignoring case by lowercasing both names in the device's default
 * locale.
 */
package com.elvinor.winflow

import java.util.Comparator
import java.util.Locale

class AppNameComparator : Comparator<AppItem> {
    override fun compare(a: AppItem, b: AppItem): Int {
        return compareValues(a.name.lowercase(Locale.getDefault()), b.name.lowercase(Locale.getDefault()))
    }
}
