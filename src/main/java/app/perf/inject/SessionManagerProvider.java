/*
 * Provider for the SessionManager that PerfComponent fetches from the static getInstance accessor.
 * The static provideSessionManager method lets callers skip creating a provider instance.
 */
package app.perf.inject;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionManagerProvider implements Provider<SessionManager> {
  private final PerfComponent component;

  public SessionManagerProvider(PerfComponent component) {
    this.component = component;
  }

  public static SessionManagerProvider create(PerfComponent component) {
    return new SessionManagerProvider(component);
  }

  public static SessionManager provideSessionManager(PerfComponent component) {
    // A null lookup result throws NullPointerException here.
    return Preconditions.checkNotNull(component.getSessionManager());
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(component);
  }
}
