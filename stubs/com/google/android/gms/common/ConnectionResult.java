// Stand-in for com.google.android.gms.common.ConnectionResult (play-services-base): the status
// codes of the availability check.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
