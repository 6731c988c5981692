package app.contract

/**
 * A unit of work that can be started; AsyncTaskRunner tracks the ones still running.
 */
interface RunnableTask {
    fun run()
}
