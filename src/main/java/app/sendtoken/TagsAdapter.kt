/*
 * Shows a list of address strings as tappable chips in a RecyclerView, each labeled with an
 * ellipsis and the address's last six characters. updateAddresses replaces the whole backing list
 * and redraws every row. onBindViewHolder reads that list by position and wires a click that hands
 * the full address to the callback given at construction.
 */
package app.sendtoken

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextOnlyBinding
import app.wallet.util.bindState
import app.wallet.util.createText
import com.rentenix.R

class TagsAdapter(private val onAddressClick: (String) -> Unit) :
    RecyclerView.Adapter<TagsAdapter.ViewHolder>() {

    private val addresses = mutableListOf<String>()

    class ViewHolder(itemBinding: TextOnlyBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        var binding: TextOnlyBinding? = itemBinding
            private set
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows whose holder has no binding are left unbound.
        val binding = holder.binding ?: return
        val address = addresses[position]
        with(binding.text) {
            // For example, "0xABCDEF123456" shows as "...123456". An address shorter than six
            // characters is shown in full after the ellipsis.
            bindState(context.createText("..." + address.takeLast(6)))
            setBackgroundResource(R.drawable.bg_outline_round_rect_secondary)
        }
        binding.root.setOnClickListener {
            onAddressClick(address)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.item_browser_tags, viewGroup, false)
        val binding = TextOnlyBinding.bind(view)
        return ViewHolder(binding)
    }

    fun updateAddresses(addresses: List<String>) {
        this.addresses.clear()
        this.addresses.addAll(addresses)
        // The list is replaced wholesale with no diffing, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = addresses.size
}
