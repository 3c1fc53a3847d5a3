/*
 * Sort key: the entry's file name lowercased in the default locale.
 */
package com.elvinor.winflow

import java.util.Locale

internal val FileNameKey: (CustomFileManagerFactory.Entry) -> Comparable<*> = { it.file.name.lowercase(Locale.getDefault()) }
