/*
 * Shows a bottom sheet with token details: a title row, an HTML description, financial rows
 * (market cap, all-time high and low) and links. withTokenData packs the data into the fragment
 * arguments, onCreate reads it back into fields, and onViewCreated builds the list from those
 * fields. Each list item is added to one ItemAdapter in display order, and the links section lists
 * only the links that exist. Link rows open their target through the fragment's current context
 * when tapped.
 */
package app.tokendetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.price.EvmTokenDetails
import app.ui.binding.EthereumTokenDetailsBottomSheetBinding
import app.wallet.util.abbreviate
import app.wallet.util.formatCurrencyString
import app.wallet.util.formatDateMonthDayYear
import app.wallet.util.openTelegram
import app.wallet.util.openTwitter
import app.wallet.util.openUrl
import ui.list.GenericListItem
import ui.list.HtmlDescriptionItem
import ui.list.MarginLineDividerItem
import ui.list.SectionItem
import ui.list.TokenDetailsLinkItem
import app.listadapter.ItemAdapter

class TokenAboutBottomSheet : BottomSheetDialogFragment() {
    lateinit var binding: EthereumTokenDetailsBottomSheetBinding
    private var tokenDetails: EvmTokenDetails? = null
    /**
     * Starts as "$", but onCreate replaces it with whatever the arguments hold under
     * CURRENCY_SYMBOL, which may be null. The price rows therefore fall back to orEmpty.
     */
    private var currencySymbol: String? = "$"
    private var tokenName: String? = null
    private var tokenImageUrl: String? = null
    private var explorerName: String? = null
    /**
     * Created with the fragment and attached to the RecyclerView in onViewCreated. Rows are only
     * ever appended to it.
     */
    private val adapter: ItemAdapter = ItemAdapter()

    /**
     * Empty, so withTokenData is a member of the class and not of the companion.
     */
    companion object

    /**
     * Returns a new sheet, not this one, with every value stored in arguments under the keys that
     * onCreate reads. Arguments are kept by the framework when the fragment is recreated, which
     * plain fields are not.
     */
    fun withTokenData(
        data: EvmTokenDetails,
        currencySymbol: String,
        tokenName: String?,
        tokenImageUrl: String?,
        explorerName: String?,
    ): TokenAboutBottomSheet {
        return TokenAboutBottomSheet().apply {
            this.arguments = Bundle().apply {
                putParcelable("TOKEN_DETAILS_ABOUT_DATA", data)
                putString("CURRENCY_SYMBOL", currencySymbol)
                putString("TOKEN_IMAGE", tokenImageUrl)
                putString("TOKEN_NAME", tokenName)
                putString("EXPLORER_NAME", explorerName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields keep their defaults when no arguments were set. A key that is missing from the
        // Bundle yields null.
        arguments?.let {
            tokenDetails = it.getParcelable("TOKEN_DETAILS_ABOUT_DATA")
            currencySymbol = it.getString("CURRENCY_SYMBOL")
            tokenName = it.getString("TOKEN_NAME")
            tokenImageUrl = it.getString("TOKEN_IMAGE")
            explorerName = it.getString("EXPLORER_NAME")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and is set only here, so onViewCreated must run after this, as the
        // fragment lifecycle ensures.
        binding = EthereumTokenDetailsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            // The layout manager uses the RecyclerView's own context.
            layoutManager = LinearLayoutManager(context)
            adapter = this@TokenAboutBottomSheet.adapter
        }
        // With no token details the list stays empty. Otherwise rows go in this order: title,
        // description, financial header, market cap, all-time high, all-time low, web header,
        // links. Note that the title's initial and image come from the arguments, not from
        // aboutData.
        tokenDetails?.let { aboutData ->
            // Title
            adapter.add(
                GenericListItem(
                    GenericListItemModel(
                        rowOneTextTitle = TextSource.DefaultText(aboutData.tokenSymbol),
                        rowTwoTextTitle = TextSource.DefaultText(aboutData.tokenName),
                        firstImage = Logo.DefaultLogo(ItemLogoConfig(initial = tokenName?.take(1), imageUrl = tokenImageUrl))
                    )
                )
            )
            // Each content row is followed by a divider, but section headers are not, since they
            // pass showDivider = false.
            adapter.add(MarginLineDividerItem())
            // Description
            adapter.add(
                HtmlDescriptionItem(
                    description = aboutData.description
                )
            )
            adapter.add(MarginLineDividerItem())
            // Financial header
            adapter.add(SectionItem(getString(R.string.about_financial_header_text), showDivider = false))
            // Market Cap Row
            adapter.add(
                GenericListItem(
                    GenericListItemModel(
                        rowOneTextTitle = TextSource.DefaultText(getString(R.string.about_market_cap_text)),
                        rowOneTextSubTitle = TextSource.DefaultText((abbreviate(aboutData.marketCap)))
                    )
                )
            )
            // Both all-time rows format the price with the passed currency symbol and show the
            // date under it.
            adapter.add(MarginLineDividerItem())
            // All Time High Row
            adapter.add(
                GenericListItem(
                    GenericListItemModel(
                        rowOneTextTitle = TextSource.DefaultText(getString(R.string.about_all_time_high_text)),
                        rowOneTextSubTitle = TextSource.DefaultText(aboutData.allTimeHigh.price.formatCurrencyString(currencySymbol.orEmpty())),
                        rowTwoTextSubTitle = TextSource.DefaultText(formatDateMonthDayYear(aboutData.allTimeHigh.date))
                    )
                )
            )
            adapter.add(MarginLineDividerItem())
            // All Time Low Row
            adapter.add(
                GenericListItem(
                    GenericListItemModel(
                        rowOneTextTitle = TextSource.DefaultText(getString(R.string.about_all_time_low_text)),
                        rowOneTextSubTitle = TextSource.DefaultText(aboutData.allTimeLow.price.formatCurrencyString(currencySymbol.orEmpty())),
                        rowTwoTextSubTitle = TextSource.DefaultText(formatDateMonthDayYear(aboutData.allTimeLow.date))
                    )
                )
            )
            adapter.add(MarginLineDividerItem())
            // On the web header
            adapter.add(
                SectionItem(
                    getString(R.string.about_on_the_web_header_text),
                    showDivider = false
                )
            )
            // Explorer
            val explorerLink = aboutData.links.explorers.firstOrNull { it.isNotBlank() }
            // Only the first non-blank explorer URL is shown, labelled with explorerName, or with
            // an empty label if none was given.
            explorerLink?.let { aboutLink ->
                adapter.add(
                    TokenDetailsLinkItem(explorerName ?: "") {
                        // Resolved at tap time: if the fragment is detached by then, context is
                        // null and the tap does nothing.
                        context?.openUrl(aboutLink)
                    }
                )
                adapter.add(MarginLineDividerItem())
            }
            // Website
            val websiteLink = aboutData.links.websites.firstOrNull { it.isNotBlank() }
            // As with explorers, only the first non-blank website gets a row. An empty or
            // all-blank list adds nothing.
            websiteLink?.let { aboutLink ->
                adapter.add(
                    TokenDetailsLinkItem(getString(R.string.about_website_text)) {
                        context?.openUrl(aboutLink)
                    }
                )
                adapter.add(MarginLineDividerItem())
            }
            // Telegram
            aboutData.links.telegram?.let { aboutLink ->
                adapter.add(
                    TokenDetailsLinkItem(getString(R.string.label_telegram)) {
                        // The Telegram and Twitter rows appear whenever the value is non-null.
                        // Unlike the lists above, these values are not checked for blank text.
                        context?.openTelegram(aboutLink)
                    }
                )
                adapter.add(MarginLineDividerItem())
            }
            // Twitter
            aboutData.links.twitter?.let { aboutLink ->
                adapter.add(
                    TokenDetailsLinkItem(getString(R.string.label_twitter)) {
                        // Each optional link row brings its own trailing divider, so skipped links
                        // leave no extra divider behind.
                        context?.openTwitter(aboutLink)
                    }
                )
                adapter.add(MarginLineDividerItem())
            }
        }
    }
}
