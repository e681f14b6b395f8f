/*
 * Computes the greatest common divisor of two Ints by recursive Euclidean remainders.
 */
package com.sytenia.christmaslivewallpaper

internal object Gcd : (Int, Int) -> Int {
    override fun invoke(a: Int, b: Int): Int {
        return if (b != 0) invoke(b, a % b) else a
    }
}
