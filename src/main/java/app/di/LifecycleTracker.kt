package app.di

import android.content.Context

/**
 * Receives the app's start, resume, pause and stop; LifecycleTrackers forwards each to its trackers.
 */
interface LifecycleTracker {
    fun onStart(context: Context?)
    fun onResume(context: Context?)
    fun onStop()
    fun onPause(context: Context?)
}
