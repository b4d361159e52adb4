/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.inqbarna.sagradafamilia;

class CustomApplication_ComponentTreeDeps {
}
