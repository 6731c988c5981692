package state

/**
 * The token box's data-source state: done (true) once the suggestion sources are ready; one
 * class, kept in app.resource.
 */
typealias Resource = app.resource.Resource<Boolean>
