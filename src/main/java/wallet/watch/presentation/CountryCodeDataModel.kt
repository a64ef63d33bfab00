package wallet.watch.presentation

/**
 * Texts and flags of the add-wallet screen for one kind of wallet: the screen title, the action
 * label, the chain selection's helper text, its text (or, without one, the default selection), and
 * whether the address field, the chevron that opens a picker and the chain icon are shown.
 */
data class CountryCodeDataModel(
    val title: String,
    val actionMenuText: String,
    val helperText: String,
    val selectionText: String?,
    val defaultSelection: String? = null,
    val addressEnabled: Boolean = false,
    val chevronVisible: Boolean = true,
    val chainIconVisible: Boolean = true
)
