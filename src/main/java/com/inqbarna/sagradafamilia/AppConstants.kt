package com.inqbarna.sagradafamilia

/**
 * All values are minutes: 7200 is 5 days, 21600 is 15 days and 3 * 60 is 180, which is 3 hours.
 */
object AppConstants {

    // Time constants in minutes

    /**
     * The start date of a scheduled event. For the current time to be considered to be shortly before,
     * the time must be within this constant minutes before the schedule event date.
     */
    const val minutesBeforeStartForSoonState: Long = 7200L

    /**
     * The start date of a scheduled event. For the current time to be considered to be now,
     * the time must be before this constant of minutes before the schedule event date.
     *
     * This should be less than minutesBeforeStartForSoonState
     */
    const val minutesBeforeStartNowState: Long = 15L

    /**
     * The start date of a scheduled event. The current time must be after the schedule event date to be
     * considered as just happened.
     */
    const val minutesAfterEndRecentState: Long = 21600L

    /**
     * The end date of a recent scheduled event. For the current time to be considered to be just happened,
     * the time must be within this constant of minutes after the schedule event date.
     *
     * This should be less than minutesAfterEndRecentState
     */
    const val minutesAfterEndNowState: Long = 3 * 60L
}
