package resource

/**
 * A one-time signal without data, such as "hide this section"; the view model posts a bare
 * Resource.
 */
typealias Trigger = app.resource.Resource<Unit>
