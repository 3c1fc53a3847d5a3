/*
 * Orders entries by label, ignoring case via default-locale lowercasing; a null entry throws
 * instead of sorting.
 */
package com.elvinor.winflow

import java.util.Locale

internal class LabelComparator : Comparator<CustomFileManagerFactory.Entry> {
    override fun compare(o1: CustomFileManagerFactory.Entry?, o2: CustomFileManagerFactory.Entry?) =
        compareValues(o1!!.label.lowercase(Locale.getDefault()), o2!!.label.lowercase(Locale.getDefault()))
}
