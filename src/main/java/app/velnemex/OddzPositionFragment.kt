/*
 * Shows the user's Oddz option positions in a RecyclerView and renders each OperationResult that
 * OddzPositionViewModel posts. setupViews configures the recycler and swipe-to-refresh, requests
 * positions and then observes positionsState. Each state maps to a show method that switches
 * between the list and genericErrorView and replaces the adapter contents completely. The loaded,
 * empty and loading views all start with the same header row and divider. The error views retry by
 * calling getPositions again, and tapping a position logs an analytics event and opens that
 * option's detail screen.
 */
package app.velnemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.TextSource as CustomText
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.toDefaultLogo
import app.genericlist.GenericListItemModel
import app.navigation2.OddzPositionDetailIntent
import app.network.OperationResult
import app.ui.binding.FragmentOddzBinding
import app.ui.state.StatusState
import app.wallet.util.createIconText
import app.wallet.util.createSecondaryIconText
import app.wallet.util.createText
import app.wallet.util.createTitleText
import app.wallet.util.formatSignedPercentageAmount
import app.wallet.util.getDrawableByIndex
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hideView
import app.wallet.util.isNonNegative
import app.wallet.util.selectValue
import app.wallet.util.showView
import app.wallet.util.toDisplayString
import app.listadapter.ItemAdapter
import oddz.data.OddzOption
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment
import ui.list.EmptyStateItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.ShimmerItem2
import com.rentenix.R
import java.math.BigDecimal

class OddzPositionFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so touching it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOddzBinding
    /**
     * One adapter for the fragment's lifetime: setupRecycler attaches it, and every show method
     * clears and refills it.
     */
    private val adapter = ItemAdapter()

    /**
     * Resolved through Koin's viewModel delegate, so it is scoped to this fragment and survives
     * configuration changes.
     */
    private val viewModel: OddzPositionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentOddzBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The recycler and refresh listener are ready before the first request, and the state observer
     * is registered last.
     */
    override fun setupViews() {
        setupRecycler()
        setupSwipeRefresh()
        loadPositions()
        observeState()
    }

    override fun getLayoutId(): Int = R.layout.fragment_oddz

    private fun setupRecycler() {
        binding.recyclerviewOddz.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OddzPositionFragment.adapter
        }
    }

    private fun setupSwipeRefresh() {
        with(binding.swipeRefreshLayout) {
            isRefreshing = false
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            // isRefreshing is reset straight after starting the load, so the swipe spinner hides
            // at once and the shimmer rows from the Idle state show progress instead.
            setOnRefreshListener {
                loadPositions()
                isRefreshing = false
            }
        }
    }

    private fun loadPositions() {
        viewModel.getPositions()
    }

    private fun observeState() {
        // A null value is ignored, and any OperationResult subtype not listed falls into else and
        // leaves the screen as it is. Initial is shown with the no-network error view.
        viewModel.positionsState.observe(viewLifecycleOwner) { result ->
            when (val state = result ?: return@observe) {
                is OperationResult.Success -> showPositions(state.data.options)
                is OperationResult.Idle -> showPlaceholders()
                is OperationResult.Empty -> showEmptyState()
                is OperationResult.ErrorCode -> showErrorMessage(getErrorMessageRes(state.errorCode))
                is OperationResult.Initial -> showGenericError()
                else -> Unit
            }
        }
    }

    /**
     * Column header row with the asset and profit-and-loss labels. Each context?. call yields null
     * when the fragment is detached.
     */
    private fun buildHeader(): GenericListItem {
        return GenericListItem(
            GenericListItemModel(
                rowOneTextTitle = context?.createText(
                    text = getString(R.string.asset),
                    textSize = 1,
                    leftIcon = Logo.DrawableLogo(null)
                ),
                rowOneTextSubTitle = context?.createText(
                    text = getString(R.string.percentage_profit_and_loss),
                    textSize = 1
                )
            )
        )
    }

    /**
     * Builds one three-row position card: id, name and type icon with P&L; expiry and cost;
     * current price over strike. For example, id 12 and name "ETH" give the title "#12 ETH".
     */
    private fun buildPositionItem(
        option: OddzOption,
        onClick: () -> Unit
    ): GenericListItem {
        val rowOneTextTitle = context?.createTitleText(
            text = "#${option.id} ${option.name}",
            textStyle = 2,
            logo = Logo.DrawableLogo(context?.let { it.getDrawableByIndex(option.optionType.toOptionIndex()) })
        )

        // Despite its name, this is a logo and it goes into firstImage. Its placeholder is the
        // first character of the name, or empty for an empty name.
        val rowOneTextSubTitle = with(option) {
            ItemLogoConfig(
                placeholder = name.take(1),
                resource = option.logoUrl
            ).toDefaultLogo()
        }

        val rowTwoTextTitle = CustomText.SecondaryColorSpan(
            getString(R.string.expiring_in),
            option.expiringIn,
            true
        )

        val rowTwoTextSubTitle = CustomText.SecondaryColorSpan(
            getString(R.string.cost),
            "${option.optionPremium} ${option.feeTokenSymbol}",
            true
        )

        val rowThreeTextTitle = context?.createText(
            text = getString(R.string.current_strike),
            textSize = 0
        )

        // Current price followed by "/" and the strike, both formatted by toDisplayString.
        val rowThreeTextSubTitle = CustomText.PrimaryColorSpan(
            option.currentPrice.toDisplayString(),
            "/${option.strikePrice.toDisplayString()}",
            true
        )

        return GenericListItem(
            model = GenericListItemModel(
                rowOneTextTitle = rowOneTextTitle,
                rowOneTextSubTitle = buildProfitLossValue(option.profitAndLossPercentage),
                rowTwoTextTitle = rowTwoTextTitle,
                rowTwoTextSubTitle = rowTwoTextSubTitle,
                rowThreeTextTitle = rowThreeTextTitle,
                rowThreeTextSubTitle = rowThreeTextSubTitle,
                firstImage = rowOneTextSubTitle
            ),
            onClick = onClick
        )
    }

    private fun buildEmptyState(): EmptyStateItem {
        return EmptyStateItem(
            imageType = Logo.DrawableResLogo(R.drawable.ic_empty_transactions),
            textTitle = CustomText.DefaultText(getString(R.string.there_are_no_oddz_positions_available))
        )
    }

    /**
     * isNonNegative treats zero as positive, so 0% gets the icon style and only values below zero
     * get the secondary style. Both texts are built, and selectValue picks one.
     */
    private fun buildProfitLossValue(profitAndLossPercentage: BigDecimal): CustomText? {
        val isPositive = profitAndLossPercentage.isNonNegative()

        val textPositive = context?.createIconText(
            text = profitAndLossPercentage.formatSignedPercentageAmount(),
            textSize = 2
        )

        val textNegative = context?.createSecondaryIconText(
            text = profitAndLossPercentage.formatSignedPercentageAmount(),
            textSize = 2
        )

        return selectValue(
            isPositive,
            textPositive,
            textNegative
        )
    }

    private fun showContent() {
        binding.genericErrorView.hideView()
        binding.recyclerviewOddz.showView()
    }

    /**
     * Shows the header and divider above a single empty-state item instead of a bare list.
     */
    private fun showEmptyState() {
        showContent()
        adapter.clear()
        adapter.set(
            listOf(
                buildHeader(),
                MarginLineDividerItem(),
                buildEmptyState()
            )
        )
    }

    private fun showErrorView() {
        binding.genericErrorView.showView()
        binding.recyclerviewOddz.hideView()
    }

    /**
     * The error text comes from the mapped error code, and its retry action reloads the positions.
     */
    private fun showErrorMessage(@StringRes error: Int) {
        showErrorView()
        binding.genericErrorView.apply {
            setConfig(
                StatusState.Error(error) {
                    loadPositions()
                }
            )
        }
    }

    /**
     * Used for the Initial state, and retry reloads the same way.
     */
    private fun showGenericError() {
        showErrorView()
        binding.genericErrorView.apply {
            setConfig(
                StatusState.NoNetwork {
                    loadPositions()
                }
            )
        }
    }

    private fun showPositions(positions: List<OddzOption>) {
        showContent()
        adapter.clear()
        adapter.set(
            buildList {
                add(buildHeader())
                add(MarginLineDividerItem())
                positions.forEach { option ->
                    add(
                        buildPositionItem(option) {
                            // positions.size is captured when the list is built, so the event
                            // reports the count shown on screen, not a later value.
                            viewModel.positionViewedClickEvent(positions.size)
                            OddzPositionDetailIntent(option.id)
                                .launchInFragment(this@OddzPositionFragment)
                        }
                    )
                    add(MarginLineDividerItem())
                }
            }
        )
    }

    /**
     * Skeleton list shown while loading: the header, a divider, then 6 shimmer/divider pairs,
     * which makes 14 items.
     */
    private fun showPlaceholders() {
        showContent()
        adapter.clear()
        // Six shimmer rows, each followed by a divider
        val placeholders = List(6) {
            listOf(
                ShimmerItem2(),
                MarginLineDividerItem()
            )
        }.flatten()

        adapter.set(
            buildList {
                add(buildHeader())
                add(MarginLineDividerItem())
                addAll(
                    placeholders
                )
            }
        )
    }

    companion object {
        /**
         * Takes no arguments; all the data comes from the view model.
         */
        fun newInstance() = OddzPositionFragment()
    }
}
