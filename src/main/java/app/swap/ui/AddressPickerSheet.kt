/*
 * Shows a bottom sheet listing the user addresses passed in its arguments and reports the one the
 * user taps. newInstance stores the list under "bundle_addresses", onCreate reads it back, and
 * onViewCreated attaches the adapter to the recycler before populateAdapter fills it. The tap
 * callback is set with setOnAddressSelectedListener and lives only in a field, not in the
 * arguments.
 */
package app.swap.ui

import app.listadapter.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chain.ChainRegistry
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.DialogBnbWalletsBinding
import ui.list.GenericListItem
import app.genericlist.GenericListItemModel
import app.chain2.UserAddress
import org.koin.android.ext.android.inject
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.wallet.util.getDrawableCompat
import app.wallet.util.putParcelableList
import validator.shortenAddress

class AddressPickerSheet : BottomSheetDialogFragment() {

    private val chainRegistry: ChainRegistry by inject()
    lateinit var binding: DialogBnbWalletsBinding
    /**
     * Null when the sheet has no arguments, and then the list stays empty.
     */
    private var addresses: List<UserAddress>? = null
    private var onAddressSelected: ((UserAddress) -> Unit)? = null
    private var adapter = ItemAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBnbWalletsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerBnb) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AddressPickerSheet.adapter
        }
        populateAdapter()
    }

    private fun populateAdapter() {
        // Builds one row per address: the chain denom as title, the shortened address beneath, and
        // the value from getChainId passed to getDrawableCompat as the logo.
        addresses?.forEach { address ->
            val item = GenericListItemModel(
                rowOneTextTitle = TextSource.DefaultText(address.chain.denom),
                rowTwoTextTitle = TextSource.DefaultText(address.addressValue.shortenAddress()),
                firstImage = Logo.DrawableLogo(context?.getDrawableCompat(chainRegistry.getChainId(address.chain)))
            )
            adapter.addItem(
                GenericListItem(item) {
                    // Without a listener a tap does nothing and the sheet stays open; with one,
                    // the listener runs first and then the sheet is dismissed.
                    onAddressSelected?.let {
                        it(address)
                        dismiss()
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { addresses = it.getParcelableArrayList("bundle_addresses") }
    }

    /**
     * The key must match the one onCreate reads back.
     */
    fun newInstance(bnbAddresses: List<UserAddress>) = AddressPickerSheet().apply {
        val args = Bundle()
        arguments = args.apply { putParcelableList("bundle_addresses", bnbAddresses) }
    }

    fun setOnAddressSelectedListener(listener: (UserAddress) -> Unit) {
        onAddressSelected = listener
    }

    companion object
}
