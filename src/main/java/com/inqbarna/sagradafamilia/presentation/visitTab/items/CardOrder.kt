/*
 * Fixes, for each visit situation, the order of the visit tab's info cards, as lists of the cards'
 * fully qualified Java class names. Each list is a read-only top-level value built once, and a
 * card's place is its index in the list. Card types left out of a list are simply not named for
 * that situation. MapInfoCard and HelpInfoCard appear in all six lists, so moving a shared card
 * means editing every list that holds it.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

/**
 * Nine general cards, with no personal ticket cards such as YourVisitInfoCard, AccessInfoCard or
 * DiscountInfoCard.
 */
val noTicketsOrder = listOf(
    ScheduleInfoCard::class.java.name,
    MapInfoCard::class.java.name,
    HowToArriveInfoCard::class.java.name,
    CovidRulesInfoCard::class.java.name,
    RulesInfoCard::class.java.name,
    ClothingInfoCard::class.java.name,
    StoreInfoCard::class.java.name,
    QuestionInfoCard::class.java.name,
    HelpInfoCard::class.java.name,
)

/**
 * Sixteen cards. The three personal visit cards lead, and AccessInfoCard and DiscountInfoCard come
 * last.
 */
val withTicketsOrder = listOf(
    YourVisitInfoCard::class.java.name,
    YourGuidedTourInfoCard::class.java.name,
    YourTowerTourInfoCard::class.java.name,
    TicketHelpInfoCard::class.java.name,
    AudioGuideInfoCard::class.java.name,
    MapInfoCard::class.java.name,
    ScheduleInfoCard::class.java.name,
    HowToArriveInfoCard::class.java.name,
    CovidRulesInfoCard::class.java.name,
    RulesInfoCard::class.java.name,
    ClothingInfoCard::class.java.name,
    StoreInfoCard::class.java.name,
    QuestionInfoCard::class.java.name,
    HelpInfoCard::class.java.name,
    AccessInfoCard::class.java.name,
    DiscountInfoCard::class.java.name,
)

/**
 * Holds the same sixteen cards as withTicketsOrder. AccessInfoCard and DiscountInfoCard move up to
 * follow the three personal visit cards directly.
 */
val visitTodayOrder = listOf(
    YourVisitInfoCard::class.java.name,
    YourGuidedTourInfoCard::class.java.name,
    YourTowerTourInfoCard::class.java.name,
    AccessInfoCard::class.java.name,
    DiscountInfoCard::class.java.name,
    TicketHelpInfoCard::class.java.name,
    AudioGuideInfoCard::class.java.name,
    MapInfoCard::class.java.name,
    ScheduleInfoCard::class.java.name,
    HowToArriveInfoCard::class.java.name,
    CovidRulesInfoCard::class.java.name,
    RulesInfoCard::class.java.name,
    ClothingInfoCard::class.java.name,
    StoreInfoCard::class.java.name,
    QuestionInfoCard::class.java.name,
    HelpInfoCard::class.java.name,
)

/**
 * Eighteen cards. AudioGuideInfoCard and MapInfoCard lead, the personal visit cards drop toward
 * the end, and ThankYouInfoCard and OpinionInfoCard close the list.
 */
val visitNowOrder = listOf(
    AudioGuideInfoCard::class.java.name,
    MapInfoCard::class.java.name,
    ScheduleInfoCard::class.java.name,
    HowToArriveInfoCard::class.java.name,
    CovidRulesInfoCard::class.java.name,
    RulesInfoCard::class.java.name,
    ClothingInfoCard::class.java.name,
    StoreInfoCard::class.java.name,
    QuestionInfoCard::class.java.name,
    HelpInfoCard::class.java.name,
    TicketHelpInfoCard::class.java.name,
    YourVisitInfoCard::class.java.name,
    YourGuidedTourInfoCard::class.java.name,
    YourTowerTourInfoCard::class.java.name,
    AccessInfoCard::class.java.name,
    DiscountInfoCard::class.java.name,
    ThankYouInfoCard::class.java.name,
    OpinionInfoCard::class.java.name,
)

/**
 * Ten cards. It leaves out ScheduleInfoCard and CovidRulesInfoCard, which every other list holds.
 */
val openDoorsVisitOrder = listOf(
    YourVisitInfoCard::class.java.name,
    TicketHelpInfoCard::class.java.name,
    AudioGuideInfoCard::class.java.name,
    MapInfoCard::class.java.name,
    HowToArriveInfoCard::class.java.name,
    RulesInfoCard::class.java.name,
    ClothingInfoCard::class.java.name,
    StoreInfoCard::class.java.name,
    QuestionInfoCard::class.java.name,
    HelpInfoCard::class.java.name,
)

/**
 * Eleven cards, led by ThankYouInfoCard, OpinionInfoCard and StoreInfoCard, with no personal
 * ticket, audio guide or ticket help card.
 */
val afterVisitOrder = listOf(
    ThankYouInfoCard::class.java.name,
    OpinionInfoCard::class.java.name,
    StoreInfoCard::class.java.name,
    ScheduleInfoCard::class.java.name,
    MapInfoCard::class.java.name,
    HowToArriveInfoCard::class.java.name,
    CovidRulesInfoCard::class.java.name,
    RulesInfoCard::class.java.name,
    ClothingInfoCard::class.java.name,
    QuestionInfoCard::class.java.name,
    HelpInfoCard::class.java.name,
)
