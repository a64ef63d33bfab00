/*
 * Shows a read-only review of a chain signing request inside a fragment. The ChainSigningData
 * parcel that newInstance puts into the arguments is read lazily. setupViews first registers an
 * observer on the shared TransactionViewModel, then fills the header, the token rows, the
 * sub-header, the recipient and the memo from that parcel. The parcel's integer fromScreen decides
 * which rows appear, which status icon is drawn and which action title is used. When the view
 * model publishes a WalletDetail state, the observer shows the signing wallet and sends the action
 * title, a success flag and the explorer value back to the view model; for some screens it also
 * rebinds the header or the sub-header.
 */
package app.ixdatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentenix.R
import app.common.listitem.AccountSource
import app.common.listitem.ItemLogoConfig
import app.common.listitem.ItemTextConfig
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.common.listitem.isExternalWallet
import app.common.listitem.getWalletAppName
import app.common.listitem.toDefaultLogo
import app.genericlist.GenericListItemData
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.InterChainData
import app.signing.SendData
import app.signing.ToTokenData
import app.signing.TransactionState
import app.tokens.nonevm.TransactionViewModel
import app.ui.binding.SimpleReviewTransactionBinding
import app.wallet.util.bindDetails
import app.wallet.util.bindText
import app.wallet.util.bindTextIfValid
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.getDrawableByIndex
import app.wallet.util.hideView
import app.wallet.util.isNotEmpty
import app.wallet.util.isNotNull
import app.wallet.util.parseOrZero
import app.wallet.util.setDrawableResource
import app.wallet.util.setImageFromState
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseFragment
import validator.shortenAddress

/**
 * Review screen for a chain signing request, filled from the [ChainSigningData]
 * passed in the arguments and the wallet details published by [TransactionViewModel].
 */
class SimpleReviewTransactionFragment : BaseFragment() {

    /**
     * Null when there are no arguments or when the stored value is not a ChainSigningData. Because
     * it is lazy, the arguments are read on first use rather than at construction, so newInstance
     * has already set them by then.
     */
    private val signingData: ChainSigningData? by lazy {
        arguments?.getParcelable<ChainSigningData>("EXTRA_SIGNING_DATA") as? ChainSigningData
    }

    /**
     * Each of these three lazies is null whenever signingData is null. They are cached after their
     * first read.
     */
    private val recipientDetails: SendData? by lazy {
        signingData?.sendData
    }

    private val senderDetails: ToTokenData? by lazy {
        signingData?.toTokenData
    }

    private val walletDetails: InterChainData? by lazy {
        signingData?.interChainData
    }

    /**
     * The key written here must match the one signingData reads. A null chainSigningData still
     * produces a Bundle, but nothing from the parcel gets bound.
     */
    companion object {
        fun newInstance(chainSigningData: ChainSigningData?) =
            SimpleReviewTransactionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_SIGNING_DATA", chainSigningData)
                }
            }
    }

    /**
     * Obtained with Koin's sharedViewModel, so this fragment shares the instance with the hosting
     * activity. The review content is passed back through setInput and setExplorer.
     */
    private val viewModel: TransactionViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SimpleReviewTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The observer is registered before the parcel is bound. For screen 1030, a WalletDetail state
     * then rebinds the header with the chain symbol, replacing the fromTokenData values.
     */
    override fun setupViews() {
        observeViewModel()
        viewModel.dismiss()
        bindSigningData(signingData)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_simple_review_transaction
    }

    /**
     * Assigned in onCreateView. Any use of binding before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SimpleReviewTransactionBinding


    /**
     * Maps fromScreen to a title resource; codes not listed, and a null signingData, fall back to
     * action_confirm. For an external wallet the title is merged with the wallet app name through
     * text_with_text_wallet. The result is only handed to the view model and is not shown here.
     */
    private fun bindActionTitle(accountSource: AccountSource) {
        val actionLogText = when (signingData?.fromScreen) {
            1033, 1037 -> { R.string.confirm_transfer }
            1001, 1036 -> { R.string.label_swap }
            1006, 1007 -> { R.string.stake }
            1014, 1016 -> { R.string.withdraw }
            1013, 1015 -> { R.string.claim_rewards }
            1011 -> { R.string.label_title_supply_liquidity }
            1012 -> { R.string.label_title_remove_liquidity }
            1017, 1018 -> { R.string.unstake }
            1019 -> { R.string.redelegate }
            1035 -> { R.string.action_continue }
            else -> { R.string.action_confirm }
        }

        val actionText = getString(actionLogText)
        val actionDescription = if (accountSource.isExternalWallet()) {
            val walletName = accountSource.getWalletAppName()
            getString(R.string.text_with_text_wallet, actionText, walletName)
        } else {
            actionText
        }

        viewModel.setInput(actionDescription)
    }

    private fun showSuccessIcon() {
        with(binding.header.ivMiddle) {
            showView()
            setImageDrawable(context.getDrawableByIndex(8))
        }
    }

    /**
     * Fills the first token row of the header. A null headerText falls back to the sending label,
     * and the whole header group is hidden when data is null.
     */
    private fun bindHeader(headerText: String?, data: FromTokenData?) = with(binding) {
        // Header
        headerGroup.setVisibleOrGone(data.isNotNull())
        val tokenAmount = data?.tokenQuantity

        this.headerText.text = headerText ?: getString(R.string.sending)

        val imageIncluded = header.firstGenericListItemView
        imageIncluded.imageOne.setImageFromState(
            ItemLogoConfig(
                initial = data?.tokenSymbol?.take(1),
                imageUrl = data?.tokenLogo,
                resource = data?.tokenLogoResId,
            ).toDefaultLogo()
        )
        imageIncluded.imageBadge.setImageFromState(
            ItemLogoConfig(resource = data?.tokenBadgeResId).toDefaultLogo()
        )

        imageIncluded.genericListItemView.let {
            it.showView()
            it.setTitleText(TextSource.DefaultText(data?.tokenSymbol))
            it.setExtraText(TextSource.DefaultText(tokenAmount))
            // The worth line appears only when a currency rate exists, and it is the rate times
            // the quantity. For example, a rate of 2.5 and a quantity of 4 give 10, which is
            // formatted and placed into text_worth_value.
            data?.tokenCurrencyRate?.let { price ->
                val total = price.parseOrZero().multiply(tokenAmount.parseOrZero())
                val formattedTotal = total.formatCurrencyAmount()
                val value = getString(R.string.text_worth_value, formattedTotal)
                it.setSummaryText(TextSource.DefaultText(value))
            }
        }
    }

    private fun showErrorIcon() {
        with(binding.header.ivMiddle) {
            showView()
            setImageDrawable(context.getDrawableByIndex(9))
        }
    }

    /**
     * An empty memo hides the group, but the title and text are still written, so the views stay
     * consistent if the group is shown later.
     */
    private fun bindMemo() = with(binding) {
        val memo = signingData?.sendData?.memoId.orEmpty()
        messageGroup.setVisibleOrGone(memo.isNotEmpty())
        messageText.text = getString(R.string.memo)
        messageView.setTitleText(TextSource.DefaultText(memo))
    }

    /**
     * Fills the second token row from toTokenData. Unlike bindHeader, its logo uses only the
     * symbol initial and the URL, with no resource id.
     */
    private fun bindSenderInfo() = with(binding) {
        // Second token row of the header
        val senderHeader = header.secondGenericListItemView
        val tokenQuantity = senderDetails?.tokenQuantity
        val imageOne = senderHeader.imageOne
        imageOne.setImageFromState(
            ItemLogoConfig(
                initial = senderDetails?.tokenSymbol?.take(1),
                imageUrl = senderDetails?.tokenLogo,
            ).toDefaultLogo()
        )
        senderHeader.imageBadge.setImageFromState(
            ItemLogoConfig(resource = senderDetails?.tokenBadgeResId).toDefaultLogo()
        )
        senderHeader.genericListItemView.let {
            it.showView()
            it.setTitleText(TextSource.DefaultText(senderDetails?.tokenSymbol))
            it.setExtraText(TextSource.DefaultText(tokenQuantity))
        }
    }

    /**
     * A null data hides the whole sub-header group, whatever headerText is.
     */
    private fun bindSubHeader(headerText: String?, data: GenericListItemData?) = with(binding) {
        subHeaderText.bindText(headerText)
        if (data == null) {
            subHeaderGroup.hideView()
        } else {
            subHeaderGroup.showView()
            subHeaderView.bindDetails(data)
        }
    }

    /**
     * Only screens 1008/1009 (address from send data), 1028/1029 (inter-chain target address) and
     * 1030 (a dapp's transaction) show a recipient. All others hide the group.
     */
    private fun bindRecipient() = when (signingData?.fromScreen) {
        1008, 1009 -> {
            val headerText: String = getString(R.string.to)
            val recipientAddress: String? = recipientDetails?.toWalletAddressOrEns
            bindToAddressGroup(headerText, recipientAddress)
        }
        1030 -> bindToAddressGroup(getString(R.string.to), signingData?.transactionParams?.to)
        1029, 1028 -> {
            val headerText: String = getString(R.string.to_wallet)
            val recipientAddress: String? = walletDetails?.toChainAddress
            bindToAddressGroup(headerText, recipientAddress)
        }
        else -> {
            // A null address hides the recipient group, and the header text is ignored.
            bindToAddressGroup(null, null)
        }
    }

    /**
     * Screens 1001, 1036, 1033 and 1037 show the second row with the success icon, 1011 shows it
     * with the error icon, and 1012 shows it with no icon. Every other screen hides the second
     * row.
     */
    private fun bindHeaderState() =
        when (signingData?.fromScreen) {
            1001, 1036, 1033, 1037 -> {
                bindStatusIcon(true)
            }

            1011 -> {
                bindStatusIcon(false)
            }

            1012 -> {
                bindSenderInfo()
            }

            else -> {
                binding.header.secondGenericListItemView.root.hideView()
            }
        }

    /**
     * Does nothing when signingData is null, which leaves every view in its layout default.
     * Otherwise the sections are bound in a fixed order, each with its own visibility rule.
     */
    private fun bindSigningData(signingData: ChainSigningData?) {
        signingData?.let {
            bindHeader(it.headerText, it.fromTokenData)
            bindHeaderState()
            bindSubHeader(it.subHeaderText, it.subHeaderData)
            bindRecipient()
            bindMemo()
        }
    }

    private fun bindStatusIcon(showSuccessIcon: Boolean) {
        bindSenderInfo()
        if (showSuccessIcon) showSuccessIcon() else showErrorIcon()
    }

    private fun observeViewModel() {
        // Only WalletDetail states are handled; all other states are ignored. The observer is tied
        // to the view lifecycle, so it stops when the view is destroyed.
        viewModel.transactionState.observe(viewLifecycleOwner) { transactionState ->
            when (transactionState) {
                is TransactionState.WalletDetail -> {
                    val walletName = transactionState.walletName
                    val walletAddress = transactionState.walletAddress
                    val shortAddress = walletAddress?.shortenAddress()
                    val chainDrawable = transactionState.chainDrawable
                    val explorerLink = transactionState.explorerChain
                    // A null or empty wallet name falls back to the shortened address, which is
                    // itself null when walletAddress is null.
                    val nameResult = if (walletName.isNullOrEmpty()) shortAddress else walletName
                    with(binding) {
                        textUsingChainView.bindTextIfValid(nameResult)
                        imageUsingChain.setDrawableResource(chainDrawable)
                    }
                    // A null importType is treated as AccountSource.NA, which gives the plain
                    // action title without a wallet name.
                    bindActionTitle(transactionState.importType ?: AccountSource.NA)
                    // A dapp's transaction brings only its parameters: the value it sends (in wei of
                    // the EVM chain's coin) is shown in the chain's symbol.
                    if (signingData?.fromScreen == 1030) bindHeader(null, FromTokenData(
                        tokenSymbol = transactionState.symbol,
                        tokenQuantity = signingData?.transactionParams?.value.parseOrZero().movePointLeft(18).stripTrailingZeros().toPlainString(),
                    ))

                    when (signingData?.fromScreen) {
                        // Screens 1013/1014 report success and 1015/1016 report failure. Both
                        // pairs also replace the sub-header from the parcel with a "to wallet" row
                        // for the signing wallet.
                        1014, 1013 -> {
                            addToWalletRow(
                                walletName,
                                shortAddress,
                                chainDrawable,
                            )
                            setSigningStatus(true, explorerLink)
                        }
                        1015, 1016 -> {
                            addToWalletRow(
                                walletName,
                                shortAddress,
                                chainDrawable,
                            )
                            setSigningStatus(false, explorerLink)
                        }
                        // These screens report failure without adding a wallet row. Every code not
                        // listed, including null, reports success.
                        1009, 1007,
                        1018, 1019,
                        1020, 1021, 1022, 1023, 1024, 1025,
                        1028,
                        1036 -> {
                            setSigningStatus(false, explorerLink)
                        }
                        else -> {
                            setSigningStatus(true, explorerLink)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Builds a one- or two-line sub-header item. The wallet-name line is left out when the name is
     * empty, and the address line is always present even if the address is null.
     */
    private fun addToWalletRow(
        walletName: String?,
        walletAddress: String?,
        chainDrawable: Int
    ) {
        val data = GenericListItemData(
            rowOneTextTitle = if (walletName.isNotEmpty()) {
                ItemTextConfig(spannableTexts = listOf(SpannableText(text = walletName)))
            } else {
                null
            },
            rowTwoTextTitle = ItemTextConfig(spannableTexts = listOf(SpannableText(text = walletAddress))),
            firstImage = ItemLogoConfig(
                resource = chainDrawable
            ),
        )
        val headerText = getString(R.string.to_wallet)
        bindSubHeader(headerText, data)
    }

    /**
     * A null explorer is sent as an empty string, so setExplorer always receives a non-null value.
     */
    private fun setSigningStatus(isActionSuccessful: Boolean, explorer: String?) {
        viewModel.setExplorer(isActionSuccessful, explorer.orEmpty())
    }

    /**
     * Visibility depends only on the address. A non-null address with a null headerText shows the
     * group with an empty header.
     */
    private fun bindToAddressGroup(headerText: String?, address: String?) = with(binding) {
        if (address == null) {
            toAddressGroup.hideView()
        } else {
            toAddressGroup.showView()
            toAddressHeaderText.text = headerText
            toAddress.text = address
        }
    }
}
