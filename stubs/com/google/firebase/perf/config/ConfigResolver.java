// Stand-in for com.google.firebase.perf.config.ConfigResolver (firebase-perf, not served here):
// the singleton the app's perf providers hand out. Performance monitoring does not run here.
package com.google.firebase.perf.config;

public class ConfigResolver {
    private static ConfigResolver instance;

    private ConfigResolver() {
    }

    public static synchronized ConfigResolver getInstance() {
        if (instance == null) {
            instance = new ConfigResolver();
        }
        return instance;
    }
}
