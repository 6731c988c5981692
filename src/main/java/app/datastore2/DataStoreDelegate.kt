/*
 * Property delegate that lazily builds one Preferences DataStore per delegate instance and returns
 * that same store to every Context it is read from.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import app.datastore.ReplaceCorruptionHandler
import app.datastore.factory.DataStoreFactory
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    private val name: String,
    private val migrations: ReplaceCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    @Volatile
    private var store: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return getStore(thisRef, property)
    }

    fun getStore(
        thisRef: Context,
        property: KProperty<*>
    ): DataStore<Preferences> {
        // Double-checked locking: the volatile read skips the lock once the store exists. The
        // second check inside the lock stops two threads from both creating a store for the same
        // file.
        return store ?: synchronized(lock) {
            if (store == null) {
                // The application context keeps the store from holding on to the calling Context,
                // such as an Activity. produceMigrations runs only during this first creation.
                val applicationContext = thisRef.applicationContext
                store = DataStoreFactory.create(
                    replaceCorruptionHandler = migrations,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    DataStoreFiles.fileFor(applicationContext, name)
                }
            }
            store!!
        }

    }
}
