package com.seltazo.core.restservice.model.enums

/**
 * This enum defines the types of consumers that can report an event via the mobile application.
 */
enum class ReporterTypeEnum(val value: String) {

    /**
     * Only toString is missing here, so string templates give the constant name rather than value.
     */
    Consumer("Consumer"),
    EstateAgent("EstateAgent")
}
