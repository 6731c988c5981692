// Stand-in for com.google.firebase.perf.config.RemoteConfigManager (firebase-perf, not served
// here): the singleton the app's perf providers hand out. Performance monitoring does not run here.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
