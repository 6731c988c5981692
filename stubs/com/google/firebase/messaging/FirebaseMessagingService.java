// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): the
// base class of the app's push service. The messaging library starts the service the app declares
// for the action com.google.firebase.MESSAGING_EVENT with a message's data as the intent's extras
// (onMessageReceived), or with a new registration token under "token" for the action
// com.google.firebase.messaging.NEW_TOKEN (onNewToken); this base class hands each on.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** A message arrived for this app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The app's registration token changed. */
    public void onNewToken(String token) {
    }
}
