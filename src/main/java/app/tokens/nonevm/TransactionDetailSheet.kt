/*
 * Shows one transaction in a bottom sheet: a header built from the transaction's type code and
 * status, and below it a list holding an address or detail row, a fee and time row and a hash row.
 * newInstance packs the transaction and wallet into the fragment arguments. onViewCreated reads
 * them back, fills the header from buildUiModel and then passes the rows from buildListItems to
 * the shared ItemAdapter through bindTransaction. Both builders switch on getTypeCode and branch
 * on getStatusState().fold, whose second lambda gives the error variants. The wallet is used only
 * for the chain's fee symbol and explorer base, so the sheet still shows without it.
 */
package app.tokens.nonevm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.ui.copyToClipboard
import app.genericlist.GenericListItemModel
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import app.ui.binding.ChainHistoryBottomSheetBinding
import app.wallet.SimpleWallet
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.iconTextFromRes
import app.wallet.util.iconTextOf
import app.wallet.util.openUrl
import app.wallet.util.showToast
import app.wallet.util.showView
import app.wallet.util.textFromRes
import app.wallet.util.textOf
import app.wallet.util.toTitleCase
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import decoration.DividerDecoration
import ui.list.GenericImageListItem
import ui.list.GenericImageTwoHorizontalItem
import ui.list.GenericListItem
import ui.list.GenericTxCopyItem
import ui.list.GenericTxHistoryItem
import validator.Transaction2
import validator.fold

/**
 * Needs a non-null transaction argument and dismisses itself right after its view is created when
 * there is none. The binding is inflated in onCreateView, and every builder that touches the list
 * runs after that, from onViewCreated.
 */
class TransactionDetailSheet : BottomSheetDialogFragment() {

    companion object Factory {
        /**
         * Both arguments may be null. The bundle keys are exact strings, including the mixed case
         * of the wallet key, and must match the keys read back in onViewCreated, or the values
         * come back null.
         */
        fun newInstance(
            transactionItem: Transaction2?,
            simpleWallet: SimpleWallet?
        ): TransactionDetailSheet = TransactionDetailSheet().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_TRANSACTION", transactionItem)
                putParcelable("EXTRA_WALLEt", simpleWallet)
            }
        }
    }

    //region binding
    lateinit var binding: ChainHistoryBottomSheetBinding
    //endregion

    //region arguments

    private var transactionItem: Transaction2? = null

    /**
     * Set in onViewCreated from the arguments and null before that or when none was passed; with
     * no wallet the fee is formatted with a null symbol and tapping the hash row does nothing.
     */
    private var simpleWallet: SimpleWallet? = null

    // endregion

    //region adapter
    private val adapter = ItemAdapter()
    //endregion

    private fun copyAddressToClipboard(address: String) {
        // Returns without copying or showing a toast when the fragment has no context, so a tap
        // that reaches a detached sheet is ignored.
        val ctx = context ?: return
        ctx.copyToClipboard(getString(R.string.copy_address), address)
        showToast(ctx.getString(R.string.address_copied))
    }


    /**
     * Sets up the list before filling it, so the adapter is attached when the items arrive.
     * setupRecyclerView adds a decoration on each call; here it runs once, from onViewCreated.
     */
    private fun bindTransaction(transactionItem: Transaction2) {
        setupRecyclerView()
        val listItems = buildListItems(transactionItem)
        adapter.setItems(listItems)
    }

    private fun setupRecyclerView() {
        binding.optionsList.apply {
            layoutManager = LinearLayoutManager(context)
            // The this@ qualifier is needed because inside apply a bare adapter would name the
            // RecyclerView's own property rather than the fragment's field.
            adapter = this@TransactionDetailSheet.adapter

            val dividerColor = context.getColorCompat(R.color.dividerColor)
            val dp1 = resources.dpToPx(1)
            val dp16 = resources.dpToPx(16)

            // 1dp vertical divider with 16dp margins on both sides
            addItemDecoration(
                DividerDecoration.create(
                    dividerColor,
                    dp1,
                    dp16,
                    endInset = resources.dpToPx(16),
                    orientation = 1
                )
            )
        }
    }

    /**
     * The text is the transaction's description and the logo is the fixed error drawable. Each
     * header case that shows a token summary uses this as the fold's second branch.
     */
    private fun buildErrorStatus(transactionItem: Transaction2): Pair<String, Logo.DrawableResLogo> =
        Pair(
            transactionItem.getDescription(),
            Logo.DrawableResLogo(R.drawable.ic_status_error)
        )

    /**
     * Reads the received side: the received summary as text, plus the received logo URL with the
     * received short symbol as the fallback initial. Header cases 1 and 7 use it, and so does the
     * logo in case 11.
     */
    private fun buildSenderInfo(transactionItem: Transaction2): Pair<String, Logo.DefaultLogo> {
        val address = transactionItem.receivedSummary()
        val symbol = transactionItem.receivedFirstAddressLabel()
        val iconUrl = transactionItem.receivedSymbolPrefix()
        return address to Logo.DefaultLogo(ItemLogoConfig(iconUrl = iconUrl, fallbackText = symbol))
    }

    /**
     * Reads the sent side: the first sent summary as text, plus the sent logo URL with the sent
     * short symbol as the fallback. Header cases 2, 6 and 8 use it.
     */
    private fun buildReceiverInfo(transactionItem: Transaction2): Pair<String, Logo.DefaultLogo> {
        val summary = transactionItem.firstSentSummary()
        val symbol = transactionItem.sentFirstAmount()
        val iconUrl = transactionItem.sentSymbolPrefix()
        return summary to Logo.DefaultLogo(ItemLogoConfig(iconUrl = iconUrl, fallbackText = symbol))
    }

    /**
     * The click opens the chain's explorer base with the hash appended directly and no separator
     * added: a base B and a hash H open B followed by H. With no wallet the click does nothing.
     * The label and value are null when the fragment is detached.
     */
    private fun buildHashItem(transactionItem: Transaction2): GenericTxCopyItem {
        val hashLabel = context?.textFromRes(R.string.label_transaction_hash)
        val hashValue = context?.iconTextOf(transactionItem.getTxHash(), textStyle = 2)
        return GenericTxCopyItem(
            hashLabel,
            hashValue,
            Logo.DrawableResLogo(R.drawable.ic_redirect)
        ) {
            simpleWallet?.let {
                openUrl(it.getChain().getExplorerTxUrl() + transactionItem.getTxHash())
            }
        }
    }

    /**
     * The fee is formatted with the chain symbol, which is null when the wallet or its chain is
     * absent. The date-time text is uppercased before it is shown.
     */
    private fun buildFeeItem(transactionItem: Transaction2): GenericTxHistoryItem {
        val feeLabel = context?.textFromRes(R.string.network_fee)
        val timeLabel = context?.textFromRes(R.string.time)
        val feeValue = context?.textOf(transactionItem.formatFee(simpleWallet?.getChain()?.getSymbol()))
        val timeValue = context?.textOf(transactionItem.getDateTimeText().uppercase())
        return GenericTxHistoryItem(feeLabel, feeValue, timeLabel, timeValue)
    }

    /**
     * Every case ends with the same fee row and hash row; only the first row differs. Codes with
     * no case of their own, which includes 4 and 9 to 12, fall to else, and that shows the
     * contract address exactly as case 5 does.
     */
    private fun buildListItems(transactionItem: Transaction2): List<ListItem<*>> {
        return when (transactionItem.getTypeCode()) {
            1 -> {
                // Tapping the row copies the same from address that the row shows.
                val address = transactionItem.from()
                listOf(
                    GenericImageListItem(
                        GenericListItemModel(
                            primaryText = context?.textFromRes(R.string.from),
                            secondaryText = context?.textOf(address, false)
                        ),
                        Logo.DrawableResLogo(R.drawable.ic_content_copy),
                        { copyAddressToClipboard(address) },
                        secondaryItemWord = R.string.copy_to_clipboard
                    ),
                    buildFeeItem(transactionItem),
                    buildHashItem(transactionItem),
                )
            }

            2 -> {
                // A token's send is a call to its contract; the recipient is the transfer's.
                val address = transactionItem.sentToAddress().ifEmpty { transactionItem.to() }
                listOf(
                    GenericImageListItem(
                        GenericListItemModel(
                            primaryText = context?.textFromRes(R.string.helper_text_to),
                            secondaryText = context?.textOf(address, false)
                        ),
                        Logo.DrawableResLogo(R.drawable.ic_content_copy),
                        { copyAddressToClipboard(address) },
                        secondaryItemWord = R.string.copy_to_clipboard
                    ),
                    buildFeeItem(transactionItem),
                    buildHashItem(transactionItem),
                )
            }

            // Shows the sold and bought amounts side by side, the first sent summary beside the
            // received summary, with no copy action.
            3 -> listOf(
                GenericImageTwoHorizontalItem(
                    GenericListItemModel(
                        primaryText = context?.textFromRes(R.string.transaction_type_sold),
                        secondaryText = context?.textOf(transactionItem.firstSentSummary())
                    ),
                    GenericListItemModel(
                        primaryText = context?.textFromRes(R.string.transaction_type_bought),
                        secondaryText = context?.textOf(transactionItem.receivedSummary())
                    ),
                    8
                ),
                buildFeeItem(transactionItem),
                buildHashItem(transactionItem),
            )

            5 -> {
                // contractAddress resolves to getToOrEmpty, the same call that to() makes, so this
                // row shows the to address under the contract label.
                val address = transactionItem.contractAddress()
                listOf(
                    GenericImageListItem(
                        GenericListItemModel(
                            primaryText = context?.textFromRes(R.string.contract_address),
                            secondaryText = context?.textOf(address, false)
                        ),
                        Logo.DrawableResLogo(R.drawable.ic_content_copy),
                        { copyAddressToClipboard(address) },
                        secondaryItemWord = R.string.copy_to_clipboard
                    ),
                    buildFeeItem(transactionItem),
                    buildHashItem(transactionItem),
                )
            }

            // Codes 6 and 7, labelled stake and unstake by getTypeLabel, share one plain row that
            // shows the validator text and has no copy action.
            6, 7 -> listOf(
                GenericListItem(
                    GenericListItemModel(
                        primaryText = context?.textFromRes(R.string.validator_apy),
                        secondaryText = context?.textOf(transactionItem.validatorText())
                    )
                ),
                buildFeeItem(transactionItem),
                buildHashItem(transactionItem),
            )

            // to() and contractAddress() both call getToOrEmpty, so both branches show the same
            // address and only the label changes with the status.
            8 -> {
                // The second branch is taken for a failed status
                val (address, labelRes) = transactionItem.getStatusState().fold(
                    { Pair(transactionItem.to(), R.string.helper_text_to) },
                    { Pair(transactionItem.contractAddress(), R.string.contract_address) }
                )
                listOf(
                    GenericImageListItem(
                        GenericListItemModel(
                            primaryText = context?.textFromRes(labelRes),
                            secondaryText = context?.textOf(address, false)
                        ),
                        Logo.DrawableResLogo(R.drawable.ic_content_copy),
                        { copyAddressToClipboard(address) },
                        secondaryItemWord = R.string.copy_to_clipboard
                    ),
                    buildFeeItem(transactionItem),
                    buildHashItem(transactionItem),
                )
            }

            else -> {
                val address = transactionItem.contractAddress()
                listOf(
                    GenericImageListItem(
                        GenericListItemModel(
                            primaryText = context?.textFromRes(R.string.contract_address),
                            secondaryText = context?.textOf(address, false)
                        ),
                        Logo.DrawableResLogo(R.drawable.ic_content_copy),
                        { copyAddressToClipboard(address) },
                        secondaryItemWord = R.string.copy_to_clipboard
                    ),
                    buildFeeItem(transactionItem),
                    buildHashItem(transactionItem),
                )
            }
        }
    }

    /**
     * Builds the header for each type code. Each title uses the label from getTypeLabel, except
     * the success title in case 3, which comes from a fixed string. Cases 5, 8 and else pass no
     * icon with the title. The second fold lambda always puts the error drawable in the image
     * slot. No case sets secondaryImage.
     */
    private fun buildUiModel(transactionItem: Transaction2): TransactionHeaderModel {
        val detail = getTypeLabel(transactionItem)
        return when (transactionItem.getTypeCode()) {
            1 -> {
                // For a received transaction, the success branch takes the received fields through
                // buildSenderInfo and the other branch takes the description and the error
                // drawable.
                val (text, logo) = transactionItem.getStatusState().fold(
                    { buildSenderInfo(transactionItem) },
                    { buildErrorStatus(transactionItem) }
                )
                TransactionHeaderModel(
                    context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_receive)),
                    context?.textOf(text, textStyle = 6),
                    logo
                )
            }

            2 -> {
                val (text, logo) = transactionItem.getStatusState().fold(
                    { buildReceiverInfo(transactionItem) },
                    { buildErrorStatus(transactionItem) }
                )
                TransactionHeaderModel(
                    context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_send)),
                    context?.textOf(text, textStyle = 6),
                    logo
                )
            }

            // Only the success branch of this case passes a fourth argument, which fills
            // secondaryIconPair: the sent token's logo goes first and the received token's logo
            // goes second. The failure branch uses the type label in place of the fixed title.
            3 -> transactionItem.getStatusState().fold(
                {
                    val title = context?.iconTextFromRes(
                        R.string.exchanged_to,
                        textStyle = 2,
                        icon = Logo.DrawableResLogo(R.drawable.ic_tx_swap)
                    )
                    val text = context?.textOf(transactionItem.getDescription(), false, textStyle = 6)
                    val sentLogo = Logo.DefaultLogo(
                        ItemLogoConfig(
                            iconUrl = transactionItem.sentSymbolPrefix(),
                            fallbackText = transactionItem.sentFirstAmount()
                        )
                    )
                    val receivedLogo = Logo.DefaultLogo(
                        ItemLogoConfig(
                            iconUrl = transactionItem.receivedSymbolPrefix(),
                            fallbackText = transactionItem.receivedFirstAddressLabel()
                        )
                    )
                    TransactionHeaderModel(title, text, sentLogo, receivedLogo)
                },
                {
                    TransactionHeaderModel(
                        context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_swap)),
                        context?.textOf(transactionItem.getDescription(), false, textStyle = 6),
                        Logo.DrawableResLogo(R.drawable.ic_status_error)
                    )
                }
            )

            // The text is always the description; only the logo depends on status, giving the
            // received token's logo or the error drawable.
            4 -> {
                val title = context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_approved))
                val text = context?.textOf(transactionItem.getDescription(), false, textStyle = 6)
                val logo = transactionItem.getStatusState().fold(
                    {
                        Logo.DefaultLogo(
                            ItemLogoConfig(
                                iconUrl = transactionItem.receivedSymbolPrefix(),
                                fallbackText = transactionItem.receivedFirstAddressLabel()
                            )
                        )
                    },
                    { Logo.DrawableResLogo(R.drawable.ic_status_error) }
                )
                TransactionHeaderModel(title, text, logo)
            }

            // contractMethod also returns the description, so both branches show the same text and
            // differ only in the icon.
            5 -> {
                val (text, iconRes) = transactionItem.getStatusState().fold(
                    { Pair(transactionItem.contractMethod(), R.drawable.ic_smart_contract) },
                    { Pair(transactionItem.getDescription(), R.drawable.ic_status_error) }
                )
                TransactionHeaderModel(
                    context?.iconTextOf(detail, textStyle = 2),
                    context?.textOf(text, textStyle = 6),
                    Logo.DrawableResLogo(iconRes)
                )
            }

            // The stake header shows the sent side through buildReceiverInfo.
            6 -> {
                val (text, logo) = transactionItem.getStatusState().fold(
                    { buildReceiverInfo(transactionItem) },
                    { buildErrorStatus(transactionItem) }
                )
                TransactionHeaderModel(
                    context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_stake)),
                    context?.textOf(text, textStyle = 6),
                    logo
                )
            }

            // The unstake header shows the received side through buildSenderInfo.
            7 -> {
                val (text, logo) = transactionItem.getStatusState().fold(
                    { buildSenderInfo(transactionItem) },
                    { buildErrorStatus(transactionItem) }
                )
                TransactionHeaderModel(
                    context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_unstake)),
                    context?.textOf(text, textStyle = 6),
                    logo
                )
            }

            // Shows the sent side like case 2, but its title has no icon.
            8 -> {
                val (text, logo) = transactionItem.getStatusState().fold(
                    { buildReceiverInfo(transactionItem) },
                    { buildErrorStatus(transactionItem) }
                )
                TransactionHeaderModel(
                    context?.iconTextOf(detail, textStyle = 2),
                    context?.textOf(text, false, textStyle = 6),
                    logo
                )
            }

            // Shows the received token's logo on success.
            9 -> {
                val title = context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_liquidity))
                val text = context?.textOf(transactionItem.getDescription(), false, textStyle = 6)
                val logo = transactionItem.getStatusState().fold(
                    {
                        Logo.DefaultLogo(
                            ItemLogoConfig(
                                iconUrl = transactionItem.receivedSymbolPrefix(),
                                fallbackText = transactionItem.receivedFirstAddressLabel()
                            )
                        )
                    },
                    { Logo.DrawableResLogo(R.drawable.ic_status_error) }
                )
                TransactionHeaderModel(title, text, logo)
            }

            // Uses the same liquidity icon as case 9 but shows the sent token's logo.
            10 -> {
                val title = context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_liquidity))
                val text = context?.textOf(transactionItem.getDescription(), false, textStyle = 6)
                val logo = transactionItem.getStatusState().fold(
                    {
                        Logo.DefaultLogo(
                            ItemLogoConfig(
                                iconUrl = transactionItem.sentSymbolPrefix(),
                                fallbackText = transactionItem.sentFirstAmount()
                            )
                        )
                    },
                    { Logo.DrawableResLogo(R.drawable.ic_status_error) }
                )
                TransactionHeaderModel(title, text, logo)
            }

            // Only the logo of the pair is kept. The text is the description in both branches,
            // which matches what buildErrorStatus would give anyway.
            11 -> {
                val logo = transactionItem.getStatusState().fold(
                    { buildSenderInfo(transactionItem) },
                    { buildErrorStatus(transactionItem) }
                ).second
                TransactionHeaderModel(
                    context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_withdraw)),
                    context?.textOf(transactionItem.getDescription(), false, textStyle = 6),
                    logo
                )
            }

            // Shows the sent token's logo on success, as case 10 does.
            12 -> {
                val title = context?.iconTextOf(detail, textStyle = 2, icon = Logo.DrawableResLogo(R.drawable.ic_tx_deposit))
                val text = context?.textOf(transactionItem.getDescription(), false, textStyle = 6)
                val logo = transactionItem.getStatusState().fold(
                    {
                        Logo.DefaultLogo(
                            ItemLogoConfig(
                                iconUrl = transactionItem.sentSymbolPrefix(),
                                fallbackText = transactionItem.sentFirstAmount()
                            )
                        )
                    },
                    { Logo.DrawableResLogo(R.drawable.ic_status_error) }
                )
                TransactionHeaderModel(title, text, logo)
            }

            else -> {
                // Unknown codes get a placeholder or the error drawable, and their title comes
                // from the raw type through getTypeLabel.
                val iconRes = transactionItem.getStatusState().fold(
                    { R.drawable.ic_status_placeholder },
                    { R.drawable.ic_status_error }
                )
                TransactionHeaderModel(
                    context?.iconTextOf(detail, textStyle = 2),
                    context?.textOf(transactionItem.getDescription(), false, textStyle = 6),
                    Logo.DrawableResLogo(iconRes)
                )
            }
        }
    }

    /**
     * Codes 1 to 12 map to fixed strings. Any other code title-cases the raw type, and an empty
     * label results when the item or its type is null.
     */
    private fun getTypeLabel(transferItem: Transaction2?): String {
        return when (transferItem?.getTypeCode()) {
            1 -> getString(R.string.transaction_type_received)
            2 -> getString(R.string.transaction_type_sent)
            3 -> getString(R.string.label_exchange)
            4 -> getString(R.string.approved)
            5 -> getString(R.string.smart_contract)
            6 -> getString(R.string.stake)
            7 -> getString(R.string.unstake)
            8 -> getString(R.string.lend)
            9 -> getString(R.string.removing_liquidity)
            10 -> getString(R.string.label_add_liquidity_full)
            11 -> getString(R.string.withdraw)
            12 -> getString(R.string.button_type_text_deposit)
            else -> transferItem?.getType()?.toTitleCase() ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; the returned root becomes the fragment's
        // view.
        binding = ChainHistoryBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read here, just before the builders that need them run, so both fields
        // are set before buildUiModel and bindTransaction.
        transactionItem = arguments?.getParcelable("EXTRA_TRANSACTION")
        simpleWallet = arguments?.getParcelable("EXTRA_WALLEt")
        // The lambda parameter shadows the nullable field with a non-null value. A missing
        // argument makes the sheet dismiss instead of showing an empty header.
        transactionItem?.let { transactionItem ->
            val uiModel = buildUiModel(transactionItem)
            binding.genericListItem.apply {
                showView()
                setTitleText(uiModel.title)
                setDetailText(uiModel.detail)
                setPrimaryImage(uiModel.primaryImage)
                // Each model field is passed through, including the null ones, so unused slots are
                // set to null explicitly.
                setSecondaryIconPair(uiModel.secondaryIconPair)
                setSecondaryImage(uiModel.secondaryImage)
            }
            // The list is bound after the header. It relies on the binding that onCreateView
            // assigned.
            bindTransaction(transactionItem)
        } ?: dismiss()
    }
}

/** The header of the sheet: the type with its icon, the summary and up to three images. */
data class TransactionHeaderModel(
    val title: TextSource?,
    val detail: TextSource?,
    val primaryImage: Logo?,
    val secondaryIconPair: Logo? = null,
    val secondaryImage: Logo? = null,
)

// The names this sheet reads the transaction and the wallet by.
private fun Transaction2.getDescription() = description
/**
 * These wrappers rename members of the transaction and chain, and several share a target:
 * contractAddress and to both call getToOrEmpty, and contractMethod and getDescription both return
 * description.
 */
private fun Transaction2.sentSymbolPrefix() = sentLogoUrl()
private fun Transaction2.sentFirstAmount() = sentSymbolShort()
private fun Transaction2.receivedSymbolPrefix() = receivedLogoUrl()
private fun Transaction2.receivedFirstAddressLabel() = receivedSymbolShort()
private fun Transaction2.contractAddress() = getToOrEmpty()
private fun Transaction2.contractMethod() = description
private fun Transaction2.from() = from
private fun Transaction2.to() = getToOrEmpty()
private fun Transaction2.getTxHash() = txHash
private fun Transaction2.getType() = type
private fun SimpleWallet.getChain() = chain
/**
 * This value is the base that buildHashItem appends the hash to.
 */
private fun app.chain2.Chain.getExplorerTxUrl() = explorerUrl
private fun app.chain2.Chain.getSymbol() = symbol
/**
 * Maps iconUrl onto imageUrl and fallbackText onto initial. The calls in this file that pass those
 * two names as arguments resolve here.
 */
private fun ItemLogoConfig(iconUrl: String?, fallbackText: String?) = ItemLogoConfig(initial = fallbackText, imageUrl = iconUrl)
/**
 * Maps primaryText onto the first-row title and secondaryText onto the second-row title, for the
 * named calls used throughout the list builders.
 */
private fun GenericListItemModel(primaryText: TextSource?, secondaryText: TextSource?) =
    GenericListItemModel(rowOneTextTitle = primaryText, rowTwoTextTitle = secondaryText)
