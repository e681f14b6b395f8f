/*
 * Stand-in for the image loader's disk cache strategy; j.a is the one that caches nothing.
 */
package com.bumptech.glide.load.o

class j private constructor() {
    companion object {
        @JvmField
        val a = j()
    }
}
