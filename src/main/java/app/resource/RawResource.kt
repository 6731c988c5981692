package app.resource

/**
 * A Resource whose data type the holder does not fix (the sign-in and account screens post
 * data-less signals and messages through it).
 */
typealias RawResource = Resource<Any?>
