/*
 * Passes a possibly null network request straight into the job builder's required-network setting.
 */
package app.work.jobs

import android.app.job.JobInfo
import android.net.NetworkRequest

object JobInfoNetworkUtils {

    @JvmStatic
    fun applyNetworkRequest(builder: JobInfo.Builder, request: NetworkRequest?) {
        builder.setRequiredNetwork(request)
    }
}
