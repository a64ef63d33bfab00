package com.rentenix.features.mineza.presentation

import android.view.Menu
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.defi.MineZaData
import app.listadapter.ItemAdapter
import app.navigation2.MineZa
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import app.review.SignMessageFragment
import app.signing.ChainSigningData
import app.ui.binding.MineZaBinding
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setGoneIf
import app.wallet.util.setVisibleOrGone
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.DappWrapperWebview
import defi.browser.MineZaViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseActivity
import ui.list.AppsListItem

/** What the page's promise is rejected with when the user refuses its request. */
private const val REJECTED = "User rejected the request."

/**
 * The DeFi browser: the dapps of the wallet's chain, narrowed by a tag and by the search in the
 * toolbar. Choosing a dapp opens its site in the web3 view over the list, which gives the page the
 * wallet's account and asks for each signature and transaction.
 */
class MineZaActivity : BaseActivity() {

    private val viewModel: MineZaViewModel by viewModel()
    private val args by lazy { MineZa.fromIntent(intent) }
    private lateinit var binding: MineZaBinding
    private val tagsAdapter = ItemAdapter()
    private val appsAdapter = ItemAdapter()
    private var selectedTag: String? = null
    private val dapp by lazy { findViewById<DappWrapperWebview>(R.id.dappWrapper) }
    /** A page's transaction is sent from the review (after the PIN); its hash is handed to the page, or a refusal if none. */
    private val review = registerIntentResultCallback(this) { result ->
        val id = result.getLongExtra("EXTRA_TRANSACTION_ID", 0L)
        result.getStringExtra("EXTRA_TRANSACTION_HASH")?.let { dapp.sendResult(id, it) } ?: dapp.web3View.sendCallbackError(id, REJECTED)
    }

    override fun getLayoutId(): Int = R.layout.activity_mineza

    override fun setupScreen() {
        binding = MineZaBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        setupToolbar(getString(R.string.screen_title_mineza))
        binding.tagsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tagsList.adapter = tagsAdapter
        binding.mineZaList.layoutManager = LinearLayoutManager(this)
        binding.mineZaList.adapter = appsAdapter
        viewModel.filterTags.observe(this) { tags -> bindTags(tags.orEmpty()) }
        viewModel.browserData.observe(this) { result ->
            if (result is OperationResult.Success) bindApps(result.data)
        }
        viewModel.trackWalletSelected(args.wallet)
        viewModel.fetchBrowserData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_mineza, menu)
        (menu.findItem(R.id.action_search).actionView as SearchView).apply {
            queryHint = getString(R.string.hint_search_dapps)
            setIconifiedByDefault(false)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    viewModel.search(query.orEmpty(), args.wallet)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    viewModel.search(newText.orEmpty(), args.wallet)
                    return true
                }
            })
        }
        return true
    }

    private fun bindTags(tags: List<String>) {
        tagsAdapter.setItems(tags.map { tag ->
            MineZaTagItem(tag, tag == (selectedTag ?: tags.firstOrNull())) {
                selectedTag = tag
                viewModel.setTagFilter(tag)
                bindTags(tags)
            }
        })
    }

    private fun bindApps(apps: List<MineZaData>) {
        appsAdapter.setItems(apps.map { app ->
            AppsListItem(
                TextSource.DefaultText(app.name),
                app.tags.getOrNull(0)?.let { TextSource.DefaultText(it) },
                app.tags.getOrNull(1)?.let { TextSource.DefaultText(it) },
                app.tags.getOrNull(2)?.let { TextSource.DefaultText(it) },
                TextSource.DefaultText(app.details, false),
                Logo.DefaultLogo(ItemLogoConfig(initial = app.name.take(1), imageUrl = app.logoUrl))
            ) { openApp(app) }
        })
    }

    private fun openApp(app: MineZaData) {
        viewModel.trackDappOpened(args.wallet, app.name)
        val wallet = args.wallet
        dapp.setupWeb3(wallet.chain.chainId.toLong(), wallet.chain.rpcUrl.orEmpty(), wallet.displayAddress)
        // A message is signed on the sign sheet (after the PIN) and the signature handed to the page, a dismissed sheet refuses it
        dapp.messageSignListener = { message ->
            SignMessageFragment.newInstance(message).also {
                it.onSelected = { signature -> dapp.sendResult(message.txId, signature) }
                it.onDismiss = { dapp.web3View.sendCallbackError(message.txId, REJECTED) }
            }.show(supportFragmentManager, "dapp")
        }
        dapp.transactionSignListener = { params ->
            review.launch(ReviewTransactionDestination(ChainSigningData(fromScreen = 1030, isAnimationEnabled = true, transactionParams = params)).createIntent(this))
        }
        showDapp(true)
        dapp.loadUrl(app.url)
    }

    private fun showDapp(show: Boolean) {
        dapp.setVisibleOrGone(show)
        binding.tagsList.setGoneIf(show)
        binding.mineZaList.setGoneIf(show)
    }

    /** Back steps through the dapp's pages, then closes it and shows the list again. */
    override fun onBackPressed() = when {
        dapp.visibility != android.view.View.VISIBLE -> super.onBackPressed()
        dapp.canGoBack() -> dapp.goBackPage()
        else -> showDapp(false)
    }
}
