package app.inject

import com.seltazo.App

/**
 * Entry point of the dependency graph: ViewInjectors.builder().application(app)?.build() gives the
 * AppComponent for that application.
 */
object ViewInjectors {

    fun builder(): Builder = Builder()

    class Builder {
        private var application: App? = null

        fun application(application: App): Builder? {
            this.application = application
            return this
        }

        // Throws when application(...) was not called first.
        fun build(): AppComponent = AppComponent(application!!)
    }
}
