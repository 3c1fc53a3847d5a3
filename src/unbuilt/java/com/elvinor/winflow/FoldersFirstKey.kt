/*
 * Sort key false for directories, so ascending order lists folders first.
 */
package com.elvinor.winflow

internal val FoldersFirstKey: (CustomFileManagerFactory.Entry) -> Comparable<*> = { !it.isDir }
