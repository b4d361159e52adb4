package com.inqbarna.sagradafamilia.presentation.ticketsTab.items

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.TicketsInterCard.Help
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.TicketsInterCard.HelpOpenDay
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.TicketsInterCard.TicketRemainder

/**
 * Help group
 */
fun helpInterCard(navigationDispatcher: NavigationDispatcher) = InterCardItem(Help, navigationDispatcher)
/**
 * Each factory call builds a new item; only the NavigationDispatcher differs between calls.
 */
fun helpOpenDayInterCard(navigationDispatcher: NavigationDispatcher) = InterCardItem(HelpOpenDay, navigationDispatcher)

/**
 * TicketRemainder is the card whose click navigates instead of composing an email.
 */
fun remainderInterCard(navigationDispatcher: NavigationDispatcher) = InterCardItem(
    ticketsInterCard = TicketRemainder,
    navigationDispatcher
)
