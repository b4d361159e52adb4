package com.inqbarna.sagradafamilia.di

import javax.inject.Qualifier

/**
 * Qualifier for the injected list of visit tab cards.
 */
@Qualifier
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD
)
/**
 * Marks both the provider and each injection point of the card list.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class VisitCards
