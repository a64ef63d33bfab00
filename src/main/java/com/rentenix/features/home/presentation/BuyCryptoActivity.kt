/*
 * Lists crypto purchase providers and opens a policy sheet for the one the user taps. setupScreen
 * binds the layout, wires the toolbar and list, starts observing the view model's provider
 * LiveData, fills the list with shimmer placeholders and then asks the view model to load. Each
 * non-null provider list replaces whatever the adapter holds. The single ItemAdapter is shared by
 * the placeholder path and the provider path, and each of them clears it first.
 */
package com.rentenix.features.home.presentation

import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import app.common.listitem.Logo
import app.ui.binding.BuyCryptoBinding
import decoration.SpacingItemDecoration
import app.swap.ui.BuyCryptoPolicySheet as ProviderDialog
import app.genericlist.GenericListItemModel
import app.home.BuyCryptoViewModel
import app.home.CryptoProviderData
import ui.list.GenericImageListItem
import ui.list.MarginLineDividerItem
import ui.list.ShimmerItem2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.util.createText
import app.common.listitem.TextSource
import app.wallet.util.dpToPx
import app.wallet.util.getDrawableByIndex
import app.wallet.util.setOnClick
class BuyCryptoActivity : BaseActivity() {
    lateinit var binding: BuyCryptoBinding
    private var adapter = ItemAdapter()
    private val viewModel : BuyCryptoViewModel by viewModel()

    override fun getLayoutId() = R.layout.activity_buy_cyypto

    override fun setupScreen() {
        // Must run first, because the toolbar and list setup read the lateinit binding, which is
        // only assigned here.
        inflateBinding()
        setupToolbar()
        setupRecyclerView()
        observeProviders()
        showPlaceholders()
        viewModel.loadCryptoProviders()
    }

    private fun setupRecyclerView() {
        binding.recyclerViewCrypto.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            // Adds 16dp of spacing between rows, converted to pixels for the current display.
            it.addItemDecoration(SpacingItemDecoration.create(it.resources.dpToPx(16), 0))
        }
    }

    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            iconBack.setOnClick { onBackPressed() }
            title.setText("")
        }
    }

    private fun inflateBinding() {
        binding = BuyCryptoBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    private fun observeProviders() {
        // Null emissions are ignored, so the placeholders stay in place until a real list arrives.
        viewModel.providers.observe(this) { cryptoProviderList ->
            cryptoProviderList?.let { showProviders(it) }
        }
    }


    private fun showProviders(list: List<CryptoProviderData>) {
        adapter.run {
            // Clearing drops the shimmer placeholders, or an earlier provider list, before the new
            // rows go in.
            clear()

            val providerItems = mutableListOf<ListItem<*>>()
            // The row click and the chevron click both open the same sheet with the provider's
            // urlType and title. The model id is 0 for every row.
            list.forEach { provider ->
                providerItems.add(
                    GenericImageListItem(
                        genericListItemModel = GenericListItemModel(
                            0L,
                            rowOneTextTitle = createText(provider.titleText, isSingleLine = false),
                            rowTwoTextTitle = TextSource.DefaultText(provider.subTitleText, false),
                            firstImage = Logo.DrawableLogo(drawable = getDrawableByIndex(provider.logoResId)),
                        ),
                        secondaryItemLogo = Logo.DrawableResLogo(R.drawable.ic_chevron_right),
                        onItemClick = { showBuyDialog(urlType =provider.urlType, provider.titleText) } ,
                        showBorder = true,
                        secondaryItemLogoClick = { showBuyDialog(urlType = provider.urlType, provider.titleText) }
                    )
                )
            }

            add(providerItems)
        }
    }

    // Shimmer rows shown until the provider list arrives
    private fun showPlaceholders() {
        adapter.run {
            clear()

            val placeholders = mutableListOf<ListItem<*>>()

            placeholders.add(MarginLineDividerItem())
            // Builds nine items: a leading divider, then four shimmer rows, each followed by a
            // divider.
            for (i in 1..4) {
                placeholders.add(ShimmerItem2())
                placeholders.add(MarginLineDividerItem())
            }

            add(placeholders)
        }
    }

    private fun showBuyDialog(urlType: Int, title: String) {
        // Both click paths land here, and the provider title and urlType are the only data passed
        // to the sheet.
        ProviderDialog.newInstance(urlType = urlType, cryptoProvider = title).run {
            show(supportFragmentManager, tag)
        }
    }
}
