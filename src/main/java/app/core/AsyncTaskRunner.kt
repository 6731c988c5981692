/*
 * Runs ActionCallback work on an Android AsyncTask and tracks each started task in a set shared by
 * all tasks of this runner. Calling run registers the task under a lock on that set and then
 * starts a new AsyncTask. In the background, doInBackground calls doWork and keeps any throwable.
 * On the main thread, onPostExecute then calls onSuccess or reports the kept error. The task is
 * removed from the set in the finally blocks of doInBackground and of onPostExecute or
 * onCancelled. Removing an entry that is already gone changes nothing.
 */
package app.core

import android.os.AsyncTask
import app.contract.ActionCallback
import app.contract.ErrorHandler
import app.contract.RunnableTask
import app.reporting.ErrorReporter
import com.seltazo.App

class AsyncTaskRunner @JvmOverloads constructor(errorHandler: ErrorHandler? = null) {
    private val runningTasks: MutableSet<RunnableTask> = HashSet()

    fun execute(work: ActionCallback) {
        createTask(work).run()
    }

    companion object {
        private fun resolveError(@Suppress("UNUSED_PARAMETER") runner: AsyncTaskRunner): ErrorHandler? {
            return null
        }
    }

    fun createTask(work: ActionCallback): RunnableTask {
        return TrackedTask(work)
    }

    /**
     * Returns the same set instance the tasks add to and remove from, not a copy, so callers see
     * later changes.
     */
    val tasks: Set<RunnableTask>
        get() = runningTasks

    inner class TrackedTask internal constructor(private val work: ActionCallback) : RunnableTask {

        private var asyncTask: AsyncTask<Any, Any, Any>? = null
        val self: RunnableTask = this

        override fun run() {
            // A new AsyncTask is built on each run because an Android AsyncTask can only be
            // executed once.
            asyncTask = WorkAsyncTask()

            // Registration happens before execute, so the background step's unregister cannot run
            // before the add.
            synchronized(runningTasks) { runningTasks.add(self) }

            asyncTask!!.execute()
        }

        private fun unregister() {
            synchronized(runningTasks) { runningTasks.remove(self) }
        }

        internal inner class WorkAsyncTask : AsyncTask<Any, Any, Any>() {
            private var error: Throwable? = null

            override fun doInBackground(vararg params: Any): Any? {
                try {
                    work.doWork()
                } catch (t: Throwable) {
                    // The throwable is kept rather than rethrown so that onPostExecute, on the
                    // main thread, can choose between success and error reporting.
                    error = t
                } finally {
                    unregister()
                }
                return null
            }

            override fun onCancelled() {
                try {
                    work.onCancelled()
                } finally {
                    unregister()
                }
            }

            override fun onPostExecute(result: Any?) {
                try {
                    if (error == null) {
                        work.onSuccess()
                    } else {
                        ErrorReporter.getInstance().logError(error!!,
                            "AsyncManager",
                            App.currentActivityHolder)
                        resolveError(this@AsyncTaskRunner)
                    }
                } finally {
                    unregister()
                }
            }
        }

    }
}
