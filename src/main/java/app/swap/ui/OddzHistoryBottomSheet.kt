/*
 * Shows the details of one option, whose ID is passed through the fragment arguments by
 * newInstance, in a bottom sheet. onViewCreated sets up the list, subscribes to the view model and
 * then starts the fetch. Each result the view model posts is turned into one of four views: an
 * error view with retry, a no-network view with retry, shimmer placeholders, or a header plus a
 * list of cards. The card builders each return a GenericTxHistoryItem with a title and value pair.
 * Whether exercisable is null decides which two cards follow the strike-price card. The explorer
 * button asks the view model for a URL, which comes back through urlLiveData and is opened.
 */
package app.swap.ui

import app.listadapter.ItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.OddzHistoryBottomSheetBinding
import decoration.DividerDecoration
import ui.list.GenericTxHistoryItem
import ui.list.MarginLineDividerItem
import ui.list.ShimmerItem2
import app.velnemex.toOptionIndex
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.common.listitem.toDefaultLogo as toLogoConfig
import oddz.data.OddzOptionDetail
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.OperationResult
import app.ui.state.StatusState
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.dpToPx
import app.wallet.util.formatEpochSeconds as formatDate
import app.wallet.util.formatDecimal
import app.wallet.util.formatSignedPercentageAmount
import app.wallet.util.getColorCompat
import app.wallet.util.getDrawableByIndex
import app.wallet.util.getErrorMessageRes
import app.wallet.util.signCode as getProfitColor
import app.wallet.util.hideView
import app.wallet.util.isNotNull
import app.wallet.util.openUrl
import app.wallet.util.orZero
import app.wallet.util.selectValue as select
import app.wallet.util.setSafeClickListener
import app.wallet.util.showView
class OddzHistoryBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: OddzHistoryBottomSheetBinding
    private val viewModel: OddzHistoryBottomSheetViewModel by viewModel()
    /**
     * The one adapter is reused for both the shimmer placeholders and the real cards; each path
     * clears it before setting new items.
     */
    private var adapter = ItemAdapter()

    companion object {
        private const val EXTRA_OPTION_ID = "EXTRA_OPTION_ID"
        // The ID is read back in loadOptionId. Without these arguments no fetch ever starts.
        fun newInstance(optionId: Int): OddzHistoryBottomSheet {
            val args = Bundle()
            args.putInt(EXTRA_OPTION_ID, optionId)
            val fragment = OddzHistoryBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Break-even and profit/loss card, then size and expiration card.
     */
    private fun buildPrimarySections(
        context: Context,
        oddzHistoryData: OddzOptionDetail,
    ): List<GenericTxHistoryItem> {
        return listOf(
            buildBreakEvenCard(context, oddzHistoryData),
            buildSizeCard(context, oddzHistoryData),
        )
    }

    /**
     * Profit/loss and size card, then expiration card; size and expiration both appear here as
     * well, only paired differently.
     */
    private fun buildSecondarySections(
        context: Context,
        oddzHistoryData: OddzOptionDetail,
    ): List<GenericTxHistoryItem> {
        return listOf(
            buildProfitCard(context, oddzHistoryData),
            buildExpirationCard(context, oddzHistoryData),
        )
    }

    private fun observeViewModel() {
        // Null events are dropped. States not listed in the when fall to the else branch and leave
        // the screen unchanged.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            when (it) {
                is OperationResult.ErrorCode<OddzOptionDetail> -> showOptionError(it.errorCode)
                is OperationResult.Loading<OddzOptionDetail> -> showLoadingPlaceholders()
                is OperationResult.Success<OddzOptionDetail> -> bindHistory(it.data)
                is OperationResult.Empty<OddzOptionDetail> -> showNoWalletError()
                else -> Unit
            }
        }
        // The URL is the explorer prefix with the hash appended, built by openTransactionUrl.
        viewModel.urlLiveData.observe(viewLifecycleOwner) { url ->
            url ?: return@observe
            openUrl(url)
        }
    }

    private fun setupRecyclerView() {
        binding.oddzOptionDetail.optionsRecyclerView.layoutManager =
            LinearLayoutManager(binding.oddzOptionDetail.optionsRecyclerView.context)
        binding.oddzOptionDetail.optionsRecyclerView.adapter = adapter
        val dividerColor = binding.oddzOptionDetail.optionsRecyclerView.context.getColorCompat(R.color.dividerColor)
        // The divider uses a 1dp value and two 16dp values, the last as the end inset, applied
        // from adapter position 1 onward.
        binding.oddzOptionDetail.optionsRecyclerView.addItemDecoration(
            DividerDecoration.create(
                dividerColor,
                binding.oddzOptionDetail.optionsRecyclerView.resources.dpToPx(1),
                binding.oddzOptionDetail.optionsRecyclerView.resources.dpToPx(16),
                endInset = binding.oddzOptionDetail.optionsRecyclerView.resources.dpToPx(16),
                startPosition = 1,
            ),
        )
    }

    /**
     * resId is an error code that getErrorMessageRes maps to a message. Retry re-runs loadOptionId
     * with the same argument ID.
     */
    private fun showOptionError(resId: Int) {
        binding.oddzOptionDetail.optionsRecyclerView.hideView()
        binding.genericErrorView.showView()
        binding.genericErrorView.setConfig(
            StatusState.Error(
                resId.getErrorMessageRes(),
                ::loadOptionId,
            ),
        )
    }

    /**
     * This handles an Empty result by showing the NoNetwork status, also with loadOptionId as the
     * retry.
     */
    private fun showNoWalletError() {
        binding.oddzOptionDetail.optionsRecyclerView.hideView()
        binding.genericErrorView.showView()
        binding.genericErrorView.setConfig(StatusState.NoNetwork(::loadOptionId))
    }

    /**
     * One divider row plus four shimmer rows, five items in all. The list's visibility is not
     * changed here, so after an error it stays hidden while loading.
     */
    private fun showLoadingPlaceholders() {
        adapter.clear()
        binding.genericErrorView.hideView()
        val placeholders = buildList {
            add(MarginLineDividerItem())
            repeat(4) {
                add(ShimmerItem2())
            }
        }
        adapter.setItems(placeholders)
    }

    /**
     * A null profitAndLoss is shown as 0 and coloured by the sign of that value. Both the text and
     * the colour use the same orZero result, so they cannot disagree.
     */
    private fun buildBreakEvenCard(
        context: Context,
        oddzHistoryData: OddzOptionDetail,
    ): GenericTxHistoryItem = GenericTxHistoryItem(
        primaryTitle = context.createResourceText(R.string.label_break_even),
        primaryDescription = context.createText(oddzHistoryData.breakEven.formatDecimal()),
        secondaryTitle = context.createResourceText(R.string.label_profit_and_loss),
        secondaryDescription = TextSource.CustomText(
            singleLine = true,
            spannableTexts = context.createTextParts(
                "${oddzHistoryData.profitAndLoss.orZero()} ${oddzHistoryData.feeTokenSymbol}",
                color = oddzHistoryData.profitAndLoss.orZero().getProfitColor(),
            ),
        ),
    )

    private fun bindHistory(oddzHistoryData: OddzOptionDetail) {
        // The visibility switch happens before the context check. If the fragment is detached, the
        // list is shown but the header and items are not rebuilt.
        binding.genericErrorView.hideView()
        binding.oddzOptionDetail.optionsRecyclerView.showView()
        binding.apply {
            val context = context ?: return@apply
            // The placeholder is the first character of the name, or an empty string when the name
            // is empty.
            genericListItemView.setPrimaryImage(
                ItemLogoConfig(
                    resource = oddzHistoryData.logoUrl,
                    placeholder = oddzHistoryData.name.take(1),
                ).toLogoConfig(),
            )
            // The icon to the right of the name is a drawable picked by the index that
            // toOptionIndex derives from optionType.
            genericListItemView.setTitleText(
                context.createText(
                    oddzHistoryData.name,
                    compoundPadding = 4,
                    rightIcon = Logo.DrawableLogo(genericListItemView.context.getDrawableByIndex(oddzHistoryData.optionType.toOptionIndex())),
                ),
            )
            // The text reads premium and fee symbol, followed by the signed P&L percentage in
            // brackets. Only the bracketed part is coloured by sign.
            genericListItemView.setSummaryText(
                TextSource.CustomText(
                    singleLine = true,
                    spannableTexts = listOf(
                        SpannableText(text = "${oddzHistoryData.optionPremium} ${oddzHistoryData.feeTokenSymbol} "),
                        SpannableText(
                            "(${oddzHistoryData.profitAndLossPercentage.formatSignedPercentageAmount()})",
                            color = oddzHistoryData.profitAndLossPercentage.getProfitColor(),
                        ),
                    ),
                ),
            )
            // Clearing before setItems removes the shimmer placeholders left by the loading state.
            adapter.clear()

            // The result is always three cards: strike price first, then one of the two pairs.
            val items = buildList {
                add(buildStrikePriceCard(context, oddzHistoryData))
                val stateSections = buildPrimarySections(context, oddzHistoryData)
                val stateBasedSections = buildSecondarySections(
                    context,
                    oddzHistoryData,
                )

                // Primary sections when the value is present, secondary ones otherwise
                val exerciseSections = oddzHistoryData.exercisable.isNotNull()
                    .select(stateSections, stateBasedSections)
                addAll(exerciseSections)
            }

            adapter.setItems(items)

            actionViewOnExplorer.showView()
            // The hash is captured from this result, so a later result rebinds the listener with
            // its own hash.
            actionViewOnExplorer.setSafeClickListener {
                viewModel.openTransactionUrl(oddzHistoryData.transactionHash)
            }
        }
    }

    /**
     * expiredIn is passed to formatEpochSeconds, so it is expected in seconds since the epoch.
     */
    private fun buildExpirationCard(
        context: Context,
        oddzHistoryData: OddzOptionDetail,
    ): GenericTxHistoryItem = GenericTxHistoryItem(
        primaryTitle = context.createResourceText(R.string.label_expiration),
        primaryDescription = context.createText(oddzHistoryData.expiredIn.formatDate()),
    )

    private fun buildStrikePriceCard(
        context: Context,
        oddzHistoryData: OddzOptionDetail,
    ): GenericTxHistoryItem = GenericTxHistoryItem(
        primaryTitle = context.createResourceText(R.string.label_strike_price),
        primaryDescription = context.createText(oddzHistoryData.strikePrice.formatDecimal()),
        secondaryTitle = context.createResourceText(R.string.closure_price),
        secondaryDescription = context.createText(oddzHistoryData.closurePrice.formatDecimal()),
    )

    private fun buildProfitCard(
        context: Context,
        oddzHistoryData: OddzOptionDetail,
    ): GenericTxHistoryItem = GenericTxHistoryItem(
        primaryTitle = context.createResourceText(R.string.label_profit_and_loss),
        primaryDescription = TextSource.CustomText(
            singleLine = true,
            spannableTexts = context.createTextParts(
                "${oddzHistoryData.profitAndLoss.orZero()} ${oddzHistoryData.feeTokenSymbol}",
                color = oddzHistoryData.profitAndLoss.orZero().getProfitColor(),
            ),
        ),
        secondaryTitle = context.createResourceText(R.string.size),
        secondaryDescription = context.createText(oddzHistoryData.size.toString()),
    )

    private fun buildSizeCard(
        context: Context,
        oddzHistoryData: OddzOptionDetail,
    ): GenericTxHistoryItem = GenericTxHistoryItem(
        primaryTitle = context.createResourceText(R.string.size),
        primaryDescription = context.createText(oddzHistoryData.size.toString()),
        secondaryTitle = context.createResourceText(R.string.label_expiration),
        secondaryDescription = context.createText(oddzHistoryData.expiredIn.formatDate()),
    )

    /**
     * Bundle.getInt gives 0 when the key is absent, so only missing arguments skip the fetch. This
     * method is also the retry callback for both error views.
     */
    private fun loadOptionId() {
        val dataId = arguments?.getInt(EXTRA_OPTION_ID)
        dataId?.let {
            viewModel.fetchOptionStatus(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OddzHistoryBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers are registered before loadOptionId starts the fetch, and setupRecyclerView runs
     * before any state can be bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        loadOptionId()
    }
}
