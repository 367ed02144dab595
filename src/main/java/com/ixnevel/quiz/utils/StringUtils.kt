package com.ixnevel.quiz.utils

import java.util.Random

object StringUtils {
    /**
     * Draws from a 64-character alphabet of letters, digits, '-' and '_'. A length of 0 or less
     * returns "".
     */
    fun randomStringWithLength(length: Int): String {
        val seed = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val rand = Random()
        var string = ""
        while (string.length < length) {
            string += seed[rand.nextInt(seed.length)]
        }
        return string
    }
}
