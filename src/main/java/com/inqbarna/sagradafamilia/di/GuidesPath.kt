/*
 * A qualifier marking the injected File directory that DownloadModule supplies from
 * Downloadable.getDir.
 */
package com.inqbarna.sagradafamilia.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
  AnnotationTarget.FUNCTION,
  AnnotationTarget.PROPERTY_GETTER,
  AnnotationTarget.PROPERTY_SETTER,
  AnnotationTarget.VALUE_PARAMETER,
  AnnotationTarget.FIELD
)
annotation class GuidesPath
