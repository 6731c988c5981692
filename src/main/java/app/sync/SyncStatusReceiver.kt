/*
 * Turns sync status broadcasts into callbacks on a single listener held by the inner dispatcher;
 * when no listener is set, each status is dropped.
 */
package app.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SyncStatusReceiver : BroadcastReceiver() {

    private val dispatcher:StatusDispatcher = StatusDispatcher()

    interface StatusListener {
        fun onStatus(status:String,message:String)
    }

    inner class StatusDispatcher(){
        private var listener: StatusListener? = null

        fun setListener(listener: StatusListener?){
            this.listener = listener
        }

        fun dispatch(status : String,message: String){
            listener?.onStatus(status,message)
        }
    }
    
    fun setListener(listener : StatusListener?){
        dispatcher.setListener(listener)
    }
    
    /**
     * Intents without the status extra are ignored. A non-empty status is passed on with an empty
     * message, while a null or empty one is reported as an error.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if(intent.hasExtra("com.seltazo.service.ServiceWorker.extra.STATUS")){
            val status = intent.getStringExtra("com.seltazo.service.ServiceWorker.extra.STATUS")
            if(!status.isNullOrEmpty()){
                dispatcher.dispatch(status, "")
            } else {
                dispatcher.dispatch("Error", "Syncing Failed ")
            }
        }
    }
}
