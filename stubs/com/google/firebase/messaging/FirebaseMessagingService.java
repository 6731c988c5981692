// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): the
// base class of the app's push service. No messages arrive on this machine, so nothing binds to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
