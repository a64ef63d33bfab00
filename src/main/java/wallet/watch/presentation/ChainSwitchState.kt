/*
 * Holds the texts and enabled flags of a chain selection screen: titles, helper and selection
 * text, the chain name, and toggles for selection, the address field and the logo.
 */
package wallet.watch.presentation

data class ChainSwitchState(
    val toolbarTitle: String,
    val buttonText: String,
    val blockChainSelectionHelperText: String,
    val blockChainSelectionText: String?,
    val blockChainName: String?,
    val isBlockChainSelectionEnabled: Boolean = true,
    val isAddressFieldEnabled: Boolean = false,
    val isBlockChainSelectionLogoEnabled: Boolean = true
) {
    /**
     * Replaces only the generated toString, printing all eight fields in declaration order;
     * equals, hashCode and copy stay generated.
     */
    override fun toString(): String {
        return "WalletAddRenderer(" +
                "toolbarTitle=$toolbarTitle, " +
                "buttonText=$buttonText, " +
                "blockChainSelectionHelperText=$blockChainSelectionHelperText, " +
                "blockChainSelectionText=$blockChainSelectionText, " +
                "blockChainName=$blockChainName, " +
                "isBlockChainSelectionEnabled=$isBlockChainSelectionEnabled, " +
                "isAddressFieldEnabled=$isAddressFieldEnabled, " +
                "isBlockChainSelectionLogoEnabled=$isBlockChainSelectionLogoEnabled" +
                ")"
    }
}
