/*
 * Lists the allowed integer codes for kinds of lead contact; lint flags an @LeadType Int that is
 * not one of them.
 */
package com.seltazo.core.models

import androidx.annotation.IntDef

@IntDef(
    LeadType.EMAIL,
    LeadType.PHONE_CALL,
    LeadType.SMS,
    LeadType.ADD_AS_CONTACT,
    LeadType.VIEW_AGENT_EMAIL,
    LeadType.VIEW_AGENT_EMAIL_REPEAT,
    LeadType.VIEW_AGENT_TEL,
    LeadType.VIEW_AGENT_TEL_REPEAT
)
@Retention(AnnotationRetention.SOURCE)
annotation class LeadType {
    companion object {
        const val EMAIL = 2
        const val PHONE_CALL = 3
        const val SMS = 4
        /**
         * ADD_AS_CONTACT is 1 even though it is listed fourth; the codes run from 1 to 8 with no
         * gaps.
         */
        const val ADD_AS_CONTACT = 1
        const val VIEW_AGENT_EMAIL = 5
        const val VIEW_AGENT_EMAIL_REPEAT = 6
        const val VIEW_AGENT_TEL = 7
        const val VIEW_AGENT_TEL_REPEAT = 8
    }
}
