package model

/**
 * The value-with-load-state the launcher observes; one type, kept in app.resource (ParameterFactory).
 */
typealias Resource<T> = app.resource.ParameterFactory<T>
