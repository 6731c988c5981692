/*
 * Wraps PreferenceDataStoreFactory.create so callers can pass the app's own
 * ReplaceCorruptionHandler. Migrations, scope and the file producer pass through unchanged.
 */
package app.datastore.factory

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.datastore.ReplaceCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Builds the preferences DataStore (androidx PreferenceDataStoreFactory); the app's corruption
 * handler is handed on as the library's file-corruption handler.
 */
object DataStoreFactory {
    /**
     * A null handler gives the library no corruption handler. Otherwise runBlocking waits on
     * handleCorruption inside the library's handler, blocking the calling thread until the
     * replacement Preferences are returned.
     */
    fun create(
        replaceCorruptionHandler: ReplaceCorruptionHandler<Preferences>?,
        migrations: List<DataMigration<Preferences>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = replaceCorruptionHandler?.let { handler ->
            ReplaceFileCorruptionHandler { ex -> runBlocking { handler.handleCorruption(ex) } }
        },
        migrations = migrations,
        scope = scope,
        produceFile = produceFile
    )
}
