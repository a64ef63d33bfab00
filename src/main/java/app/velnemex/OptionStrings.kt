/*
 * Maps an option type string to a code, a label or an index. "call" in any letter case picks the
 * first value; anything else, including null for the label, picks the second.
 */
package app.velnemex

import app.wallet.util.selectValue

fun String.toOptionCode(): String = selectValue(
    cond = this.equals("call", ignoreCase = true),
    caseTrue = "444",
    caseFalse = "555"
)

fun String?.toOptionLabel(): String = selectValue(
    cond = this.equals("call", ignoreCase = true),
    caseTrue = "Call",
    caseFalse = "Put"
)

fun getOptionTypeLabel(optionType: String?): String = optionType.toOptionLabel()

fun String.toOptionIndex(): Int = selectValue(
    cond = this.equals("call", ignoreCase = true),
    caseTrue = 23,
    caseFalse = 24
)
