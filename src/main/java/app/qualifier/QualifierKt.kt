/*
 * Builds StringQualifier values from plain strings or from enum constants, whose toString is
 * lowercased with the default locale.
 */
package app.qualifier

import java.util.Locale

fun stringQualifier(name: String): StringQualifier {
    return StringQualifier(name)
}

fun <E : Enum<E>> Enum<E>.enumNameQualifier(): Qualifier =
    StringQualifier(toString().lowercase(Locale.getDefault()))

fun <E : Enum<E>> enumQualifier(enum: Enum<E>): Qualifier = enum.enumNameQualifier()

fun nameQualifier(name: String): StringQualifier = StringQualifier(name)
