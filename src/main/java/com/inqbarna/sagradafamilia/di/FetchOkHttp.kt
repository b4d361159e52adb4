/*
 * A qualifier that selects the OkHttp client DownloadModule builds for Fetch downloads, with its
 * own disk cache.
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
annotation class FetchOkHttp
