package app.data

/**
 * The days-left state the home screen observes for its upgrade prompt; one type, kept in
 * app.resource (ParameterFactory).
 */
typealias ValleTiaState = app.resource.ParameterFactory<Int>
