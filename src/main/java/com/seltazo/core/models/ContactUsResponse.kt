/*
 * Holds a contact request's resulting ticket number and integer result type.
 */
package com.seltazo.core.models

class ContactUsResponse(var crmTicketNumber: String?,
                        val contactMessageResultType: Int)
