/*
 * Shows the user's wallets in a refreshable list and lets them select, delete, view, copy or add
 * one. The view model's wallets LiveData drives showWallets, showProgress and showError, and
 * selectResult closes the screen with RESULT_OK once a selection succeeds. Tapping a row opens a
 * bottom sheet whose actions go to per-wallet handlers, which call the view model and record
 * analytics. currentWalletAddress is set while the list is rebuilt and again on selection, so the
 * selection event can report both the previous and the new address. Adding a wallet runs in a
 * separate activity, and a successful result from it is passed on to this screen's caller.
 */
package com.rentenix.ui.wallets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.activity.BaseActivity
import com.rentenix.base.items.Divider
import com.rentenix.base.items.MultiWalletHeader
import com.rentenix.base.items.SectionHeader
import com.rentenix.base.items.WalletItem
import com.rentenix.core.Resource
import com.rentenix.core.analytics.AddWalletEvent
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.WalletDeletedEvent
import com.rentenix.core.analytics.WalletSelectedEvent
import com.rentenix.core.navigation.AddWalletNavigator
import com.rentenix.core.navigation.WalletQrCodeDialog
import com.rentenix.core.wallet.ImportType
import com.rentenix.core.wallet.isDeletable
import com.rentenix.core.wallet.isViewable
import app.wallet.SimpleWallet
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.wallets.presentation.ChangeWalletViewModel
import com.rentenix.util.ErrorMessages
import com.rentenix.util.countOf
import app.wallet.util.hide
import com.rentenix.util.isVisible
import app.wallet.util.show
import com.fueled.reclaim.ItemsViewAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import v.a.d.a.a.b
import v.a.d.a.a.e
import v.a.d.a.a.g

class ChangeWalletActivity : BaseActivity(), ErrorView.ReloadListener {
    /**
     * Created once and reused; showWallets empties and refills it on every successful load.
     */
    private val walletsAdapter by lazy { ItemsViewAdapter() }
    /**
     * Each view getter runs findViewById on every read instead of caching the view, and the result
     * is nullable, which is why the rest of the class uses safe calls.
     */
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val recyclerWallets get() = findViewById<RecyclerView>(R.id.recyclerWallets)
    private val viewError get() = findViewById<ErrorView>(R.id.viewError)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
    private val changeWalletViewModel by viewModel<ChangeWalletViewModel>()
    private val workManager by inject<WorkManager>()
    private val segmentAnalytics by inject<SegmentAnalytics>()
    /**
     * Stays null until a selected wallet is seen in showWallets or a selection is made.
     */
    private var currentWalletAddress: String? = null


    private val wcUri by lazy { intent.data?.toString() }

    override fun layoutId(): Int = R.layout.activity_change_wallet

    override fun initView() {
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        // Loading shows the spinner and hides the error view; Success hides the spinner and
        // rebuilds the list; Error hides the spinner and shows a message resolved from the error.
        changeWalletViewModel.wallets.observe(this@ChangeWalletActivity, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    showProgress(false)
                    showWallets(resource.data)
                }
                is Resource.Loading -> showProgress(true)
                is Resource.Error -> {
                    showProgress(false)
                    showError(ErrorMessages.getErrorMessage(resource.error))
                }
            }
        })

        // A successful selection ends the screen with RESULT_OK; on an error the screen stays open
        // with the message shown.
        changeWalletViewModel.selectResult.observe(this@ChangeWalletActivity, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    showProgress(false)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is Resource.Loading -> showProgress(true)
                is Resource.Error -> {
                    showProgress(false)
                    showError(ErrorMessages.getErrorMessage(resource.error))
                }
            }
        })

        // The pull indicator is cleared at once, both at setup and on each pull, so only the
        // progress bar driven by the Loading state shows activity.
        swipeToRefresh?.apply {
            isRefreshing = false
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener {
                isRefreshing = false
                changeWalletViewModel.loadWallets()
            }
        }

        recyclerWallets?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = walletsAdapter
        }

        // The listener is registered before the first load so the error view's retry reaches
        // onReloadData.
        viewError?.setReloadListener(this)
        changeWalletViewModel.loadWallets()

    }

    override fun onReloadData() {
        changeWalletViewModel.loadWallets()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful add-wallet result is forwarded, together with its data intent, and
        // closes this screen; a cancelled add leaves the user on the list.
        if (requestCode == REQUEST_CODE_ADD_ACCOUNT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_change_wallet, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The click is tracked before navigation to the add-wallet screen starts.
            item.itemId == R.id.action_add_wallet -> {
                segmentAnalytics.trackClick(AddWalletEvent.CLICKED)
                onAddWalletClick()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onAddWalletClick() {
        val intent = AddWalletNavigator(showSkipOption = true).create(this)
        startActivityForResult(intent, REQUEST_CODE_ADD_ACCOUNT)
    }

    private fun onDeleteWalletClick(wallet: SimpleWallet) {
        // The currently selected wallet is refused here: only an unselected wallet reaches the
        // view model's delete and the delete analytics event.
        if (wallet.isSelected) e(getString(R.string.wallet_delete_warning), 1)
        else {
            changeWalletViewModel.deleteWallet(wallet)
            segmentAnalytics.track(
                WalletDeletedEvent(
                    wallet.address
                )
            )
        }
        // Runs on both branches, including the refused case.
        setResult(Activity.RESULT_OK)
    }

    private fun onItemClick(wallet: SimpleWallet) {
        // A new bottom sheet is built on every tap. The view-wallet and delete rows are shown
        // according to the wallet type's isViewable and isDeletable, while the copy and select
        // rows are always shown. Each action dismisses the sheet before calling its handler.
        val view = layoutInflater.inflate(R.layout.dialog_wallets_option, null)
        val dialog = BottomSheetDialog(this)
        val isDeletable = wallet.type.isDeletable()
        dialog.setContentView(view)
        view.findViewById<TextView>(ViewIds.walletName).text = wallet.name
        view.findViewById<TextView>(ViewIds.walletAddress).text = wallet.address
        view.findViewById<TextView>(ViewIds.viewWallet).isVisible = wallet.type.isViewable()
        view.findViewById<TextView>(ViewIds.delete).isVisible = isDeletable
        // The copy row is handled by onWalletClick.
        view.findViewById<TextView>(ViewIds.copy).setOnClickListener {
            dialog.dismiss()
            onWalletClick(wallet)
        }

        view.findViewById<TextView>(ViewIds.delete).setOnClickListener {
            dialog.dismiss()
            onDeleteWalletClick(wallet)
        }

        view.findViewById<TextView>(ViewIds.select).setOnClickListener {
            dialog.dismiss()
            onSelectWalletClick(wallet)
        }

        view.findViewById<TextView>(ViewIds.viewWallet).setOnClickListener {
            dialog.dismiss()
            onViewWalletClick(wallet)
        }

        dialog.show()
    }


    private fun onSelectWalletClick(wallet: SimpleWallet) {
        changeWalletViewModel.selectWallet(wallet)
        // The previous address goes in as an empty string when no wallet was current yet.
        segmentAnalytics.track(
            WalletSelectedEvent(
                currentWalletAddress.orEmpty(),
                wallet.address
            )
        )
        // Updated as soon as the request is made, before selectResult reports whether it
        // succeeded.
        currentWalletAddress = wallet.address
    }

    private fun onViewWalletClick(wallet: SimpleWallet) {
        WalletQrCodeDialog(wallet.groupId, wallet.id).show(this)
    }

    private fun onWalletClick(wallet: SimpleWallet) {
        b(wallet.name, wallet.address)
        // The string resource is formatted with the wallet's name and then its address.
        val message = getString(R.string.wallet_copied_to_clipboard, wallet.name, wallet.address)
        g(message)
    }

    /**
     * Wallets of type IMPORTED_ADDRESS go under the watch header and every other type under the
     * transactable header. For example, one imported address plus two other wallets sharing one
     * groupId yields: watch header, item, divider, transactable header, multi-wallet header, item,
     * divider, item, divider.
     */
    fun showWallets(wallets: List<SimpleWallet>) {
        recyclerWallets?.show()
        walletsAdapter.removeAllItems()
        val watchWallets = arrayListOf<SimpleWallet>()
        val transactableWallets = arrayListOf<SimpleWallet>()
        wallets.forEach {
            when (it.type) {
                ImportType.IMPORTED_ADDRESS -> watchWallets.add(it)
                else -> transactableWallets.add(it)
            }
        }

        // An empty group gets no section header at all.
        if (watchWallets.isNotEmpty()) {
            walletsAdapter.addItem(SectionHeader(getString(R.string.wallet_type_watch)))
            for (wallet in watchWallets) {
                walletsAdapter.addItem(WalletItem(wallet, this::onItemClick))
                // If more than one wallet is flagged as selected, the last one added to the list
                // wins, since the transactable loop runs after this one.
                if (wallet.isSelected) {
                    currentWalletAddress = wallet.address
                }
                walletsAdapter.addItem(Divider())
            }
        }

        if (transactableWallets.isNotEmpty()) {
            walletsAdapter.addItem(SectionHeader(getString(R.string.wallet_type_transactable)))
            // Transactable wallets are listed per group, each group under its own header
            val groupedWallets = transactableWallets.groupBy {
                it.groupId
            }
            // groupBy keeps groups in the order their groupId first appears in the list, and
            // wallets within a group keep their input order.
            for ((key, group) in groupedWallets) {
                // The header number is the key's countOf result plus one; if countOf returns 2 the
                // header reads "Multi Wallet 3".
                val count = key.countOf() + 1
                walletsAdapter.addItem(MultiWalletHeader("Multi Wallet $count"))
                for (wallet in group) {
                    walletsAdapter.addItem(WalletItem(wallet, this::onItemClick))
                    if (wallet.isSelected) {
                        currentWalletAddress = wallet.address
                    }
                    walletsAdapter.addItem(Divider())
                }
            }
        }
    }


    /**
     * The list stays hidden until the next successful load calls showWallets, and the error view
     * stays visible until showProgress(true) hides it.
     */
    fun showError(@StringRes errorCodeResId: Int) {
        recyclerWallets?.hide()
        viewError?.show()
        viewError?.setErrorMessage(errorCodeResId)
    }

    /**
     * Hiding the spinner does not re-show the list or the error view; the Success and Error
     * branches call showWallets and showError for that.
     */
    fun showProgress(show: Boolean) {
        if (show) {
            progressBar?.show()
            viewError?.hide()
        } else progressBar?.hide()
    }


    companion object {
        /**
         * Matched in onActivityResult to recognise the add-wallet flow's result.
         */
        private const val REQUEST_CODE_ADD_ACCOUNT = 1002

        /**
         * The intent carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ChangeWalletActivity::class.java)
        }
    }
}
