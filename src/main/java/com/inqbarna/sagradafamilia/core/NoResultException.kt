/*
 * Exception with a fixed message saying a cloud function returned no result.
 */
package com.inqbarna.sagradafamilia.core

class NoResultException : Exception("No result for cloud function")
