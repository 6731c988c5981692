package app.util;

import app.lifecycle.Refreshable;
import com.seltazo.core.models.ApplicationExpired;

/**
 * Holds the application expiry info and checks it against the server. Kept in Java so that Kotlin
 * callers can read it both as getExpiredInfo() and as the expiredInfo property.
 */
public interface ApplicationExpiryStore {
    ApplicationExpired getExpiredInfo();

    void setExpiredInfo(ApplicationExpired expiredInfo);

    Refreshable checkExpiry(ApplicationExpiryManager.ExpiryCallback callback);
}
