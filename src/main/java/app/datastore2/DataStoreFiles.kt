package app.datastore2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * Where a named preferences DataStore keeps its file (files/datastore/<name>.preferences_pb).
 */
object DataStoreFiles {
    fun fileFor(context: Context, name: String): File = context.preferencesDataStoreFile(name)
}
