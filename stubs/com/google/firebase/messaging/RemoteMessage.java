// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a push message as
// the app's messaging service receives it, with the data the sender put in it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new LinkedHashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) data.put(key, value.toString());
        }
    }

    /** The message's data payload (key-value pairs). */
    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }
}
