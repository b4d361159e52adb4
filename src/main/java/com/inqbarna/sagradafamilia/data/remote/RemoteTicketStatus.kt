/*
 * Ticket states, each tied to the string resource that describes it to the user.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.R

sealed class RemoteTicketStatus(val stringRes: Int) {
	object NotRegistered : RemoteTicketStatus(R.string.ticket_not_preregistered)
	object AlreadyTaken : RemoteTicketStatus(R.string.ticket_already_linked)
	object Valid : RemoteTicketStatus(R.string.ticket_shared_status)
}
