/*
 * Carries language-sheet choices as type and text pairs to any observer sharing this view model.
 */
package app.currencyselection

import androidx.lifecycle.ViewModel
import app.wallet.util.MutableEvent

class LanguageEventViewModel: ViewModel() {
    val events = MutableEvent<Pair<String, String>>()

    fun postEvent(type: String, text: String) {
        events.postValue(Pair(type, text))
    }
}
