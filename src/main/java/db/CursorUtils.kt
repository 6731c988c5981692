/*
 * Static helper, callable from Java, that attaches a Bundle of extras to a Cursor.
 */
package db

import android.database.Cursor
import android.os.Bundle

object CursorUtils {

    @JvmStatic
    fun setExtras(cursor: Cursor, extras: Bundle) {
            cursor.setExtras(extras)
    }

}
