/*
 * Shows the Solana derivation paths passed in the launching intent and returns the one the user
 * picks. The intent also carries a multi-wallet id and an import type; both are echoed back
 * unchanged in the result, next to the adapter's selected position. setupScreen binds the views,
 * sets up the toolbar whose action menu returns the result, fills the adapter, and then attaches
 * the adapter to the list.
 */
package com.rentenix.features.wallet.imports.presentation

import address.AddressAdapter
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivitySolanaAddressSelectionBinding
import decoration.DividerDecoration
import security.SolanaDerivationPath
import app.navigation2.SolanaAddressSelectionIntent
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
class SolanaAddressSelectionActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_solana_address_selection

    override fun setupScreen() {
        initBinding()
        setupToolbar()
        // setupDescription also fills the adapter. This works before setupRecyclerView because the
        // lazy adapter is the same instance that is attached later.
        setupDescription()
        setupRecyclerView()
    }

    lateinit var binding: ActivitySolanaAddressSelectionBinding

    private val adapter: AddressAdapter by lazy { AddressAdapter() }
    /**
     * Each lazy property calls fromIntent on its own and reads the intent on first access.
     */
    private val addresses: ArrayList<SolanaDerivationPath> by lazy {
        SolanaAddressSelectionIntent.fromIntent(intent).solanaDerivationPathDataList
    }
    private val multiWalletId: String by lazy {
        SolanaAddressSelectionIntent.fromIntent(intent).multiWalletId
    }
    private val importType: Int by lazy {
        SolanaAddressSelectionIntent.fromIntent(intent).importTypeValue
    }

    private fun initBinding() {
        binding = ActivitySolanaAddressSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            setToolbarTitle(getString(R.string.select_wallet_address))

            setBackClickListener {
                finish()
            }

            setActionMenuEnabled(true)

            // Whatever getSelectedPosition returns is passed on as is; nothing here checks it.
            setActionMenuClickListener {
                val selectedPosition = adapter.getSelectedPosition()
                returnSelectedPath(selectedPosition)
            }
        }
    }

    private fun setupDescription() {
        binding.descriptionText.text = getString(R.string.solana_address_description)
        loadAddresses()
    }

    private fun loadAddresses() {
        adapter.setAddresses(addresses)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // The qualified this is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            this.adapter = this@SolanaAddressSelectionActivity.adapter
            layoutManager = LinearLayoutManager(context)

            val dividerColor = context.getColorCompat(R.color.dividerColor)

            // A 1dp divider inset 16dp on both sides after each row.
            addItemDecoration(
                DividerDecoration.create(
                    color = dividerColor,
                    size = resources.dpToPx(1),
                    startInset = resources.dpToPx(16),
                    endInset = resources.dpToPx(16),
                    orientation = 1
                )
            )
        }
    }

    /**
     * The result holds a position in the address list, not a path. The caller must read these
     * exact literal keys.
     */
    private fun returnSelectedPath(derivationPathIndex: Int) {
        val resultIntent = Intent().apply {
            putExtra("EXTRA_SELECTED_DERIVATION_PATH", derivationPathIndex)
            putExtra("EXTRA_MULTI_WALLET_ID", multiWalletId)
            putExtra("EXTRA_IMPORT_TYPE", importType)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
