/*
 * Prepends 0x unless the string already starts with lowercase 0x.
 */
package hex

import java.util.regex.Pattern

private val HEX_DIGITS = "0123456789abcdef".toCharArray()
private val HEX_PATTERN = Pattern.compile("(0[xX])?[0-9a-fA-F]+")

fun String.addHexPrefix() = if (!this.startsWith("0x")) "0x$this" else this
