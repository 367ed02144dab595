/*
 * Number formatting and level arithmetic for Int values, with each extension paired with a
 * plain-argument form that Java callers can use.
 */
package com.ixnevel.quiz.utils

// Shortens large numbers with a unit suffix, keeping one decimal place when it is not zero
fun Int.abbreviate(): String {
    val sign = if (this < 0) "-" else ""
    val abs = Math.abs(this.toDouble())
    if (abs < 1000.0) {
        return sign + abs.toInt().toString()
    }
    // exp counts the groups of three digits and picks the suffix. For example, 1234 gives exp 1
    // and floor 12 and prints as 1.2K, while 2000 gives floor 20 and prints as 2K.
    val exp = (Math.log10(abs) / 3.0).toInt()
    val units = listOf("K", "M", "G", "T", "P", "E")
    val ten = 10.0
    val floor = Math.floor(abs * ten / Math.pow(1000.0, exp.toDouble()))
    if (floor % ten == 0.0) {
        return sign + (floor.toInt() / 10).toString() + units[exp - 1]
    } else {
        return sign + (floor / ten).toString() + units[exp - 1]
    }
}
fun Int.decimal(): String = "%,d".format(this)
fun Long.decimal(): String = "%,d".format(this)
// Forms taking the number as the argument, forwarding to the extensions.
@JvmName("decimalOf")
fun decimal(number: Int): String = number.decimal()
/**
 * Returns only the suffix, and 11 to 13 take th whatever their last digit is.
 */
fun Int.ordinal(): String {
    val mod1 = this % 10
    val mod100 = this % 100
    if ((11 <= mod100) && (13 >= mod100)) {
        return "th"
    } else {
        return when (mod1) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
}
@JvmName("ordinalOf")
fun ordinal(number: Int): String = number.ordinal()
/**
 * Adds 50 for each level past the first, which is 25·n·(n−1) in total. Level 3 needs 0+50+100 =
 * 150, and any level below 2 needs 0.
 */
fun Int.expAtLevel(): Int {
    if (this > 1) {
        var exp = 0
        for (level in 1..this) {
            exp += (level - 1) * 50
        }
        return exp
    }
    return 0
}
@JvmName("expAtLevelOf")
fun expAtLevel(level: Int): Int = level.expAtLevel()
