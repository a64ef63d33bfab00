package wallet.watch.presentation

/**
 * Texts and flags of the add-wallet screen for one kind of wallet: the screen title, the action
 * label, the chain selection's helper text and its text (isTestNet carries the chain's name,
 * shown when there is no subtitle), whether the address field is shown (isHiddenDropDown), and
 * whether the chevron that opens a picker and the chain icon are shown.
 */
class CountryCodeDataModel(
    titleToShow: String,
    buttonLabel: String,
    dropDownHeading: String,
    subtitleToShow: String?,
    isTestNet: String?,
    isHiddenDropDown: Boolean = false,
    isEthereumType: Boolean = true,
    isSubtitleVisible: Boolean = true
) {
    val title = titleToShow
    val actionMenuText = buttonLabel
    val helperText = dropDownHeading
    val selectionText = subtitleToShow
    val defaultSelection = isTestNet
    val addressEnabled = isHiddenDropDown
    val chevronVisible = isEthereumType
    val chainIconVisible = isSubtitleVisible
}
