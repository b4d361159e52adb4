/*
 * Thrown when a cloud function's response can't be parsed.
 */
package com.inqbarna.sagradafamilia.core

class JsonParseException(functionName: String) : Exception("Couldn't parse response from " +
        "cloud function: $functionName")
