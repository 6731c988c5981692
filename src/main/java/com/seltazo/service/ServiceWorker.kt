/*
 * Runs a background sync as a JobScheduler job. schedule() queues job 150 with extras that mark it
 * as a sync and say whether errors are reported, and onStartJob passes such jobs to runSync.
 * runSync works on an IO coroutine and calls the repository steps in a fixed order: the blocking
 * data load, bond and listing fetches subscribed on RxJava's io scheduler, the user expiry check,
 * and a Realm migration when a Realm file exists. It broadcasts status strings locally as it goes.
 * The nested observers receive the asynchronous fetch results and save them through the same
 * repository.
 */
package com.seltazo.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import app.lifecycle.ErrorHandlingPresenter
import app.search.FavouritesRepository
import search.FavouritesRepositoryImpl
import app.search.GeneralRepository
import app.search.SearchService
import app.search.UserRepository
import app.search.UserRepositoryImpl
import app.search.migration.SearchRealmMigration
import com.seltazo.App
import com.seltazo.core.exceptions.DatabaseException
import com.seltazo.core.exceptions.ServiceReturnedNotFoundException
import com.seltazo.core.models.ZoomLevel
import com.seltazo.core.models.bond.BondCalculationData
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import reporting.ErrorReporter

class ServiceWorker : JobService() {

    init {
        Configuration.Builder()
            .setJobSchedulerJobIdRange(0, 1000)
            .build()
    }

    companion object Scheduler {
        /**
         * Used as the log tag and as the source name passed to ErrorReporter.
         */
        private val tag = ServiceWorker::class.java.simpleName

        private const val ACTION = "com.seltazo.service.ServiceWorker.action"
        /**
         * Stored under the key ACTION itself, so onStartJob compares the ACTION extra with this
         * value.
         */
        private const val PERFORM_SYNC = "$ACTION.PERFORM_SYNC"
        private const val LOG_ERROR = "log"
        /**
         * Fixed ID, so scheduling again replaces any pending sync job instead of adding a second
         * one.
         */
        private const val JOB_ID = 150

        fun schedule(context: Context?, error:Boolean){
            // A null context is ignored without scheduling anything.
            if (context == null) return

            val serviceComponent = ComponentName(context, ServiceWorker::class.java)
            val bundle = PersistableBundle()
            bundle.putString(ACTION, PERFORM_SYNC)
            bundle.putBoolean(LOG_ERROR, error)

            val builder = JobInfo.Builder(JOB_ID, serviceComponent)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setExtras(bundle)
            val jobInfo = builder.build()

            val scheduler2 = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
            scheduler2.schedule(jobInfo)
        }

    }

    /**
     * Broadcasts the sync status locally.
     * @param status the status name
     */
    private fun broadcast(status: String) {
        // Receivers must match this action string and the status extra key exactly.
        val intent = Intent("com.seltazo.service.ServiceWorker.BROADCAST")
        intent.putExtra("com.seltazo.service.ServiceWorker.extra.STATUS", status)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun migrateDatabaseLocally() {
        broadcast("Migrating_Database")
        SearchRealmMigration.syncSearchData()
    }

    private fun migrateUserLocally(userRepository: UserRepository) {
        broadcast("Migrating_User")
        userRepository.logoutIfExpired()
    }

    /**
     * Returns once subscribed; ListObserver later saves the zoom levels from the result.
     */
    private fun loadListings(generalRepository: GeneralRepository) {
        generalRepository
                .fetchRemoteConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(ListObserver(generalRepository))
    }

    private fun loadBondData(generalRepository: GeneralRepository)
    {
        // Returns once subscribed; BondObserver decides whether the result is saved.
        generalRepository
                .syncSinceLastUpdate()
                .subscribeOn(Schedulers.io())
                .subscribe(BondObserver(generalRepository))
    }

    @Throws(DatabaseException::class)
    private fun loadGeneralData(generalRepository: GeneralRepository) {
        // Runs synchronously, so if it throws, runSync skips all later steps and goes to its catch
        // block.
        generalRepository.initializeData()
    }

    private fun syncFavoritesLocally(repository: FavouritesRepository) {
        broadcast("InProgressFavorites")

        try {
            repository.performSync()
        }
        catch (e: Exception) {
            val message = """
                    Error fetching updateUserFavourites data:
                    ${e.message}
                    """.trimIndent()

            // Logged here and rethrown so the caller's catch still reports the error.
            Log.e(tag, message)

            throw e
        }
    }

    fun runSync(params: JobParameters) {
        // A missing flag reads as false, so errors are then neither reported nor broadcast as
        // Error.
        val log = params.extras.getBoolean(LOG_ERROR)
        broadcast("InProgress")

        // launch returns at once, which is why onStartJob returns true while this work continues.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // One repository instance is shared by the data, bond and listing steps.
                val generalRepository = SearchService()
                loadGeneralData(generalRepository)
                loadBondData(generalRepository)
                loadListings(generalRepository)
                migrateUserLocally(UserRepositoryImpl())
                if (false) syncFavoritesLocally(FavouritesRepositoryImpl())
                if (SearchRealmMigration.realmFileExists()) migrateDatabaseLocally()
                broadcast("Done")
                // The bond and listing subscriptions may still be running when the job is reported
                // finished.
                jobFinished(params, false)
            } catch(e: Exception) {

                // A 410 response still broadcasts Done; with log set, Error follows, so listeners
                // see Done and then Error.
                if (e is HttpException && e.code() == 410){
                    broadcast("Done")
                }

                if(log) {
                    ErrorReporter.getInstance().reportError(e, tag, App.currentActivityHolder)
                    broadcast("Error")
                }
                // Reported finished without reschedule on the failure path too.
                jobFinished(params, false)
            }
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // Without params there is nothing to run, so the job is reported as not started.
        if (params == null) return false
        val key = params.extras.getString(ACTION)
        if (key == null) {
            jobFinished(params, false)
            return false
        }

        // Only PERFORM_SYNC starts work; any other action returns true without running a step.
        if (key == PERFORM_SYNC) {
            runSync(params)
        }

        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the scheduler to retry the job if it is stopped early.
        return true
    }

    class ListObserver(private val generalRepository: GeneralRepository) : ErrorHandlingPresenter(false) {
        override fun onResultChanged() {
            (getResult() as List<ZoomLevel>?)?.let {
                generalRepository.saveMapZoomLevels(it)
            }
        }
    }

    class BondObserver(private val generalRepository: GeneralRepository) : ErrorHandlingPresenter() {

        override fun handleError(e: Throwable) {
            // A missing bond calculation is not reported as an error
            if (e is ServiceReturnedNotFoundException) {
                return
            }
            super.handleError(e)
        }

        override fun onResultChanged() {
            // Comparing with true makes a null result count as invalid, so nothing is saved.
            if ((getResult() as BondCalculationData?)?.isValid() == true) {
                // Only valid bond calculation data is saved
                (getResult() as BondCalculationData?)?.let {
                    generalRepository.saveBondCalculationData(it)
                }
            }
        }
    }
}
