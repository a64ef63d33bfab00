/*
 * Pairs each risk level with its display text and a color resource; NA has empty text.
 */
package analytics

import com.rentenix.R

enum class RiskStatus(val status: String, val colorResId: Int) {
    DANGER("Danger", R.color.red_A700),
    RISKY("Risky", R.color.md_amber_900),
    SAFE("Safe", R.color.green_900),
    NA("", R.color.primaryTextColor)
}
