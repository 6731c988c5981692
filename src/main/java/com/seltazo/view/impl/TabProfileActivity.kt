/*
 * Profile screen subclass whose companion start method launches it from any Context with a plain
 * Intent that carries no extras.
 */
package com.seltazo.view.impl

import android.content.Context
import android.content.Intent

class TabProfileActivity : ProfileActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TabProfileActivity::class.java)
            context.startActivity(intent)
        }
    }
}
