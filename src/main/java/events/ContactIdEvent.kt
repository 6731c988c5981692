package events

/**
 * Posted by a contact card for the contact whose details were shown instead of being dialled;
 * the listing screen remembers the id as viewed.
 */
class ContactIdEvent(private val contactId: Int) {
    fun contactId(): Int = contactId
}
