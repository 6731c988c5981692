/*
 * Returns the given job scheduler scoped to one fixed namespace string.
 */
package app.work.jobs

import android.app.job.JobScheduler

internal object WorkJobSchedulerProvider {

    fun forWorkNamespace(jobScheduler: JobScheduler): JobScheduler =
        jobScheduler.forNamespace("androidx.work.systemjobscheduler")

}
