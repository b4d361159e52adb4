/*
 * Parses a dotted string into integer parts and orders versions numerically, part by part. The
 * init block fills mParts once. equals, isHigher and isLower all reduce to compareTo, and hashCode
 * hashes canonicalString, so trailing zero parts change neither equality nor hash. toString
 * returns the text exactly as given.
 */
package com.inqbarna.sagradafamilia.utils

class Version(
    private val versionStr: String
): Comparable<Version> {

    /**
     * Parsed parts in input order, zeros included; the init block never leaves it empty.
     */
    private val mParts: IntArray

    init {
        val components = versionStr.split(".")
        val elems = mutableListOf<Int>()
        for (component in components) {
            val parsed = runCatching { Integer.valueOf(component) }
            if (parsed.isFailure) {
                // a single non-numeric component invalidates the whole version
                elems.clear()
                break
            }
            elems.add(parsed.getOrThrow())
        }
        elems.dropWhile { it == 0 }
            .dropLastWhile { it == 0 }
        // After a parse failure elems is empty, so "1.a" becomes [0] and compares equal to "0".
        mParts = elems.toIntArray()
            .takeIf { it.isNotEmpty() }
            ?: intArrayOf(0)
    }

    /**
     * These allow val (major, minor, patch) = version, with missing parts read as 0.
     */
    operator fun component1() = major
    operator fun component2() = minor
    operator fun component3() = patch

    val major: Int
        get() {
            if (mParts.isEmpty()) return 0
            return mParts[0]
        }

    val minor: Int
        get() {
            if (1 >= mParts.size) return 0
            return mParts[1]
        }

    val patch: Int
        get() {
            if (2 >= mParts.size) return 0
            return mParts[2]
        }

    /**
     * Returns this minus other at the first differing part, not just its sign. The loop runs over
     * the shorter array, and mul = -1 restores the sign after a swap. Extra parts of the longer
     * array count against that side when non-zero: "1.2" vs "1.2.3" gives -3, and "1.2.0" vs "1.2"
     * gives 0.
     */
    override operator fun compareTo(other: Version): Int {
        val otherElems = other.mParts
        var shorterArray = mParts
        var longer = otherElems
        var mul = 1
        if (shorterArray.size > longer.size) {
            shorterArray = otherElems
            longer = mParts
            mul = -1
        }
        fun elem(arr: IntArray, index: Int) = arr[index]

        fun diff(index: Int) = mul * (elem(shorterArray, index) - elem(longer, index))
        shorterArray.indices.forEach {
            val difference = diff(it)
            if (difference != 0)
                return difference
        }
        (shorterArray.size until longer.size).forEach {
            val difference = elem(longer, it) * mul * -1
            if (difference != 0)
                return difference
        }
        return 0
    }

    fun isHigher(other: Version): Boolean {
        return compareTo(other) > 0
    }

    fun isLower(other: Version): Boolean {
        return !isHigher(other) && !equals(other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return compareTo(other as Version) == 0
    }

    override fun toString(): String {
        return versionStr
    }

    /**
     * Drops trailing zero parts but keeps the first part: [1,2,0] gives "1.2" and [0,0] gives "0".
     */
    private fun canonicalString(): String {
        val buff = StringBuilder()
        val lastToShow = run {
            var lastToShow = mParts.size-1
            while (lastToShow > 0 && mParts[lastToShow] == 0) {
                lastToShow--
            }
            lastToShow
        }

        (0..lastToShow).forEach {
            if (buff.isNotEmpty()) {
                buff.append('.')
            }
            buff.append(mParts[it])
        }
        return buff.toString()
    }

    fun canonical(): Version {
        return Version(canonicalString())
    }

    // Hashes the canonical form, so versions that equals finds equal ("1.2" and "1.2.0") hash alike.
    override fun hashCode(): Int {
        return canonicalString().hashCode()
    }

    companion object {
        @JvmStatic
        fun createFromParts(major: Int, minor: Int = 0, patch: Int = 0): Version {
            // Always builds three parts, so createFromParts(2) prints "2.0.0" yet still equals
            // Version("2").
            return Version("$major.$minor.$patch")
        }
    }
}
