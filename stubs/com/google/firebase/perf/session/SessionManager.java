// Stand-in for com.google.firebase.perf.session.SessionManager (firebase-perf, not served here):
// the singleton the app's perf providers hand out. Performance monitoring does not run here.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
