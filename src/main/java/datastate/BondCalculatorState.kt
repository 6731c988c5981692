package datastate

/**
 * Any one-time Resource, whatever its data type; the views test a ParameterFactory against it.
 */
typealias BondCalculatorState = app.resource.Resource<*>
