/*
 * Selector that ignores its string and always returns a question mark.
 */
package com.elvinor.winflow

internal val QuestionMarkSelector: (String) -> CharSequence = { "?" }
