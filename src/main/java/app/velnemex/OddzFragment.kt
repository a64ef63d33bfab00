/*
 * Renders the view model's history as a recycler of option positions, switching to a full-screen
 * error view on failure. setupViews wires the recycler and swipe refresh, starts a load through
 * reload and then observes history, sending each OperationResult variant to one show method. Each
 * list state rebuilds the adapter from scratch with a header and divider first. Retry buttons and
 * pull-to-refresh all go back through reload, and tapping a position opens its history bottom
 * sheet.
 */
package app.velnemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.listitem.toDefaultLogo
import app.genericlist.GenericListItemModel
import app.network.OperationResult
import oddz.data.OddzOption
import app.swap.ui.OddzHistoryBottomSheet
import app.ui.binding.FragmentOddzBinding
import app.ui.state.StatusState
import app.wallet.util.createLossText
import app.wallet.util.createProfitText
import app.wallet.util.createText
import app.wallet.util.createTitleText
import app.wallet.util.formatEpochSeconds
import app.wallet.util.formatSignedPercentageAmount
import app.wallet.util.getDrawableByIndex
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hide
import app.wallet.util.isNonNegative
import app.wallet.util.selectValue
import app.wallet.util.show
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listadapter.ItemAdapter
import ui.base.BaseFragment
import ui.list.EmptyStateItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.ShimmerItem2
import java.math.BigDecimal

class OddzFragment : BaseFragment() {

    private lateinit var binding: FragmentOddzBinding
    private val viewModel: OddzHistoryViewModel by viewModel()
    private var adapter = ItemAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_oddz

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOddzBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The recycler is set up first so the adapter is attached before reload submits placeholder
     * rows; the observer is registered last and then renders whatever history holds.
     */
    override fun setupViews() {
        setupRecycler()
        setupSwipeRefresh()
        reload()
        observeState()
    }

    private fun showContent() = with(binding) {
        genericErrorView.hide()
        recyclerviewOddz.show()
    }

    /**
     * Keeps the header row so the empty message sits under the same column titles as real
     * positions.
     */
    private fun showEmptyState() {
        showContent()
        adapter.clear()

        val items = mutableListOf<Any>()
        items.add(createHeaderItem())
        items.add(MarginLineDividerItem())
        items.add(createEmptyItem())

        adapter.submit(items)
    }

    private fun showErrorState() = with(binding) {
        genericErrorView.show()
        recyclerviewOddz.hide()
    }

    /**
     * Used for ErrorCode results: getErrorMessageRes turns the numeric code into the title
     * resource, and clicking the error view retries through reload.
     */
    private fun showErrorWithCode(errorCode: Int) {
        showErrorState()

        val errorView = binding.genericErrorView
        errorView.show()
        errorView.setConfig(
            StatusState.Error(
                titleId = getErrorMessageRes(errorCode),
                onClick = { reload() }
            )
        )
    }

    /**
     * Adds a divider after every position, so for two positions the adapter receives six items:
     * header, divider, row, divider, row, divider.
     */
    private fun showPositions(positions: List<OddzOption>) {
        showContent()
        adapter.clear()

        val items = mutableListOf<Any>()
        items.add(createHeaderItem())
        items.add(MarginLineDividerItem())

        positions.forEach { position ->

            items.add(
                createPositionItem(option = position) {
                    showHistory(position.id)
                }
            )

            items.add(MarginLineDividerItem())
        }

        adapter.submit(items)
    }

    /**
     * Used for plain Error results, which are always shown as the no-network state with a retry
     * that calls reload.
     */
    private fun showGenericError() {
        showErrorState()

        val errorView = binding.genericErrorView
        errorView.show()
        errorView.setConfig(
            StatusState.NoNetwork(
                onClick = { reload() }
            )
        )
    }

    private fun createEmptyItem(): EmptyStateItem = EmptyStateItem(
        imageType = Logo.DrawableResLogo(R.drawable.ic_empty_transactions),
        textTitle = TextSource.DefaultText(getString(R.string.there_are_no_expired_oddz_positions_available))
    )

    /**
     * The header texts come from context extensions, so they are null while the fragment has no
     * context.
     */
    private fun createHeaderItem(): GenericListItem {
        val model = GenericListItemModel(
            rowOneTextTitle = context?.createText(
                text = getString(R.string.asset),
                isSingleLine = true,
                leftIcon = Logo.DrawableLogo(null)
            ),
            rowOneTextSubTitle = context?.createText(
                text = getString(R.string.percentage_profit_and_loss),
                isSingleLine = true
            )
        )
        return GenericListItem(model)
    }

    /**
     * Both styled texts are built from the same signed percentage, and selectValue keeps the
     * profit one when isNonNegative() holds and the loss one otherwise.
     */
    private fun buildPnlLabel(percentage: BigDecimal): TextSource? {
        val isNonNegative = percentage.isNonNegative()
        val profit = context?.createProfitText(
            text = percentage.formatSignedPercentageAmount(),
            maxLines = 2
        )
        val loss = context?.createLossText(
            text = percentage.formatSignedPercentageAmount(),
            maxLines = 2
        )
        return selectValue(cond = isNonNegative, caseTrue = profit, caseFalse = loss)
    }

    /**
     * Row one shows "#id name" with a logo picked by the index toOptionIndex gives for the option
     * type, plus the P&L label. Row two pairs the expiry, formatted from epoch seconds, with the
     * strike price and fee token symbol shown as the cost. onActionClick becomes the row's click
     * action.
     */
    private fun createPositionItem(option: OddzOption, onActionClick: () -> Unit): GenericListItem {
        val model = GenericListItemModel(
            rowOneTextTitle = context?.createTitleText(
                text = "#${option.id} ${option.name}",
                maxLines = 2,
                logo = Logo.DrawableLogo(context?.getDrawableByIndex(option.optionType.toOptionIndex()))
            ),
            rowOneTextSubTitle = buildPnlLabel(percentage = option.profitAndLossPercentage),
            rowTwoTextTitle = TextSource.SecondaryColorSpan(
                getString(R.string.expired),
                option.expiredIn.formatEpochSeconds("dd MMM yyyy"),
                true
            ),
            rowTwoTextSubTitle = TextSource.SecondaryColorSpan(
                getString(R.string.cost),
                "${option.strikePrice} ${option.feeTokenSymbol}",
                true
            ),
            firstImage = ItemLogoConfig(
                placeholder = option.name.take(1),
                resource = option.logoUrl
            ).toDefaultLogo(),
        )
        return GenericListItem(model, onActionClick)
    }

    /**
     * Shows shimmer placeholders at once and then asks the view model to load; the outcome arrives
     * later through the history observer, not as a return value.
     */
    private fun reload() {
        with(viewModel) {
            showLoadingPlaceholders()
            loadHistory()
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity; otherwise it shows the sheet
     * for that option id on the activity's fragment manager.
     */
    private fun showHistory(optionId: Int) {
        activity?.let { activity ->
            OddzHistoryBottomSheet.newInstance(optionId)
                .show(activity.supportFragmentManager, "ODDZ_HISTORY_FRAGMENT_TAG")
        }
    }

    private fun setupRecycler() = with(binding) {
        recyclerviewOddz.layoutManager = LinearLayoutManager(recyclerviewOddz.context)
        recyclerviewOddz.adapter = adapter
    }

    private fun setupSwipeRefresh() = with(binding) {
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary)
        swipeRefreshLayout.setColorSchemeResources(R.color.accent)
        // The spinner is cleared right after reload starts, so the shimmer rows, not the refresh
        // indicator, show that a load is pending.
        swipeRefreshLayout.setOnRefreshListener {
            reload()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop once the view is destroyed. Idle is drawn as
     * loading placeholders, and any variant not listed leaves the screen unchanged.
     */
    private fun observeState() {
        viewModel.history.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Error -> showGenericError()
                is OperationResult.ErrorCode -> showErrorWithCode(result.errorCode)
                is OperationResult.Empty -> showEmptyState()
                is OperationResult.Idle -> showLoadingPlaceholders()
                is OperationResult.Success -> showPositions(result.data.items)
                else -> Unit
            }
        }
    }

    /**
     * Six shimmer rows, each with its own divider, follow the header and divider, for fourteen
     * items in total.
     */
    private fun showLoadingPlaceholders() {
        showContent()
        adapter.clear()

        val items = mutableListOf<Any>()
        items.add(createHeaderItem())
        items.add(MarginLineDividerItem())

        repeat(6) {
            items.add(ShimmerItem2())
            items.add(MarginLineDividerItem())
        }

        adapter.submit(items)
    }

    companion object {
        fun newInstance(): OddzFragment = OddzFragment()
    }

}
