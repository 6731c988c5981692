/*
 * Stores a Dagger DispatchingAndroidInjector into an App's injector field, replacing whatever it
 * held.
 */
package app.resources;

import com.seltazo.App;

import dagger.android.DispatchingAndroidInjector;

public abstract class InjectorBinder {
    public static void setActivityInjector(App app, DispatchingAndroidInjector activityInjector) {
        app.injector = activityInjector;
    }
}
