package androidx.activity

import java.util.concurrent.Executor

class FullyDrawnReporter(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit
) {
    private val lock = Any()

    // This is accessed on multiple threads - synchronize on this before access.
    private var reportingCount = 0

    // This is accessed on multiple threads - synchronize on this before access.
    private var fullyDrawnReported = false

    // This is accessed on multiple threads - synchronize on this before access.
    private var reportPending = false

    // This is accessed on multiple threads - synchronize on this before access.
    private val reporters = mutableListOf<() -> Unit>()

    private val reportRunnable = Runnable {
        reportIfIdle()
    }

    /**
     * The report fires at most once. It needs no active reporters, and markFullyDrawn() then sets
     * the flag that blocks later calls.
     */
    private fun reportIfIdle() {
        synchronized(lock) {
            reportPending = false
            if (reportingCount == 0 && !fullyDrawnReported) {
                reportFullyDrawn()
                // Calling this while holding the lock is fine because synchronized is reentrant.
                markFullyDrawn()
            }
        }
    }

    fun markFullyDrawn() {
        synchronized(lock) {
            fullyDrawnReported = true
            // Callbacks run under the lock and are cleared afterwards, so each one runs only once.
            reporters.forEach { it() }
            reporters.clear()
        }
    }

    fun isFullyDrawnReported(): Boolean {
        synchronized(lock) {
            return fullyDrawnReported
        }
    }
}
