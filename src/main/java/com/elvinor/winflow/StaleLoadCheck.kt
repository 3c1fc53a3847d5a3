package com.elvinor.winflow

import java.util.concurrent.atomic.AtomicInteger

// True once a newer load has replaced the one that owns this token.
internal class StaleLoadCheck(private val token: Int, private val loadToken: AtomicInteger) : () -> Boolean {
    /**
     * Any later increment of loadToken makes this return true, so a result from an older load can
     * be dropped.
     */
    override fun invoke(): Boolean {
        return token != loadToken.get()

    }
}
