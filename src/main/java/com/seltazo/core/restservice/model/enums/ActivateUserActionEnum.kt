/*
 * Names two user activation actions, each printing as its stored text value.
 */
package com.seltazo.core.restservice.model.enums

enum class ActivateUserActionEnum(val value: String) {
    REGISTER("Register"),
    SENDACTIVATION("SendActivation");

    override fun toString(): String {
        return this.value
    }

}
