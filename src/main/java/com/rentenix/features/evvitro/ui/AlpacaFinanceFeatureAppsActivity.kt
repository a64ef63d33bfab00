/*
 * Shows a fixed list of two Alpaca Finance options, lend and stake, and each one opens a lending
 * assets screen for its protocol. setupScreen inflates the binding and sets the toolbar. setupList
 * then attaches a linear layout manager and the adapter before addItems fills it. createItem
 * builds each row from resource ids plus a protocol name string, which is passed to the
 * destination when the row is clicked.
 */
package com.rentenix.features.evvitro.ui

import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ProtocolType
import app.common.listitem.Logo
import app.genericlist.GenericListItemModel
import app.ui.binding.ActivityFeaturedAlpacaFinanceBinding
import app.wallet.util.createResourceText
import app.wallet.util.createResourceTextFontIcons
import com.rentenix.R
import navigation.LendingAssetsDestination
import ui.base.BaseActivity
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem

class AlpacaFinanceFeatureAppsActivity : BaseActivity() {

    /**
     * A single lazily created adapter, which is both attached to the list and given the items.
     */
    private val itemAdapter by lazy { ItemAdapter() }

    lateinit var binding: ActivityFeaturedAlpacaFinanceBinding

    override fun getLayoutId() = R.layout.activity_featured_alpaca_finance

    private fun inflateBinding() {
        binding = ActivityFeaturedAlpacaFinanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupScreen() {
        inflateBinding()
        setupToolbar(getString(R.string.card_title_alpaca))
        setupList()
    }

    /**
     * icon, name and description are resource ids, and assetType is a ProtocolType's protocolName,
     * which is forwarded unchanged on click.
     */
    private fun createItem(
        icon: Int,
        name: Int,
        description: Int,
        assetType: String
    ): GenericListItem {
        return GenericListItem(model = GenericListItemModel(
            rowOneTextTitle = createResourceText(name, textSize = 2, textFont = 3),
            rowTwoTextTitle = createResourceTextFontIcons(description, isSingleLine = false, textSize = 1),
            firstImage = Logo.DrawableResLogo(icon)
        ),
            onClick = {
                LendingAssetsDestination(assetType).start(this)
            })
    }

    private fun setupList() {
        with(binding.featuredAppsList) {
            // The layout manager and adapter are attached before addItems runs, so the items land
            // in an adapter that is already bound.
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
            addItems()
        }
    }

    private fun addItems() {
        // The rows are ordered lend, divider, stake, divider, so a divider follows every entry,
        // including the last one.
        val listItems = mutableListOf<ListItem<*>>()

        listItems.apply {
            add(
                createItem(
                    icon = R.drawable.ic_alpaca_lend,
                    name = R.string.lend,
                    description = R.string.desc_alpaca_lending,
                    assetType = ProtocolType.ALPACA_LENDING.protocolName
                )
            )

            add(MarginLineDividerItem())

            add(
                createItem(
                    icon = R.drawable.ic_alpaca_stake,
                    name = R.string.stake,
                    description = R.string.desc_alpaca_staking,
                    assetType = ProtocolType.ALPACA_STAKING.protocolName
                )
            )

            add(MarginLineDividerItem())
        }

        // The list is fully assembled first and then handed to the adapter in a single call.
        itemAdapter.setItems(listItems)
    }
}
