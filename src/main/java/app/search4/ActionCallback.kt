package app.search4

/**
 * Work handed to AsyncTaskRunner. The runner calls doWork on a worker thread, then onSuccess on the
 * main thread, or onCancelled when the task is cancelled. Callers override only the steps they
 * need, under the names they use: doWork runs the start hooks and then the work hooks, onSuccess
 * runs the completion hooks, onCancelled the cancel hooks. Every step does nothing by default.
 */
interface ActionCallback {

    fun doWork() {
        onStart()
        onPreExecute()
        doInBackground()
        onAction()
        onConfirm()
        onApproved()
    }

    fun onSuccess() {
        onPostExecute()
        onFinish()
    }

    fun onCancelled() {
        onCancel()
        onDismiss()
    }

    fun onFailed() {}

    fun onStart() {}

    fun onPreExecute() {}

    fun doInBackground() {}

    fun onAction() {}

    fun onConfirm() {}

    fun onApproved() {}

    fun onPostExecute() {}

    fun onFinish() {}

    fun onCancel() {}

    fun onDismiss() {}
}
