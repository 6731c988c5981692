/*
 * Holds the objects that the providers in this package hand out: four references fixed at
 * construction and three looked up from static getInstance accessors on every call. The getters
 * are package-private, so only code in this package, such as the providers, reads them.
 */
package app.perf.inject;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import cache.Cache;
import resolver.Resolver;

public class PerfComponent {
  private final com.google.firebase.FirebaseApp firebaseApp;
  private final Resolver resolver;
  private final Cache configCache;
  private final Cache secondaryCache;

  public PerfComponent(
      com.google.firebase.FirebaseApp firebaseApp,
      Resolver resolver,
      Cache configCache,
      Cache secondaryCache) {
    // None of the four arguments is checked here. A null surfaces later as a NullPointerException
    // from the matching provider.
    this.firebaseApp = firebaseApp;
    this.resolver = resolver;
    this.configCache = configCache;
    this.secondaryCache = secondaryCache;
  }

  /**
   * Not kept in a field. Each call goes back to the static ConfigResolver.getInstance() accessor.
   */
  com.google.firebase.perf.config.ConfigResolver getPerfConfig() {
    return com.google.firebase.perf.config.ConfigResolver.getInstance();
  }

  com.google.firebase.FirebaseApp getFirebaseApp() {
    return firebaseApp;
  }

  Resolver getResolver() {
    return resolver;
  }

  Cache getConfigCache() {
    return configCache;
  }

  RemoteConfigManager getRemoteConfigManager() {
    return RemoteConfigManager.getInstance();
  }

  SessionManager getSessionManager() {
    return SessionManager.getInstance();
  }

  Cache getSecondaryCache() {
    return secondaryCache;
  }
}
