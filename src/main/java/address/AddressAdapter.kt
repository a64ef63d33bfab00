/*
 * Binds a list of derivation-path addresses to radio buttons and keeps the checked row as one
 * index. setAddresses feeds the list, a tap moves the index, and getSelectedPosition hands the
 * index back to the caller.
 */
package address

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import security.SolanaDerivationPath

/**
 * The addresses a Solana wallet has on each derivation path, one choice a row; the first is chosen
 * until the user picks another.
 */
class AddressAdapter : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    private var addresses: List<SolanaDerivationPath> = emptyList()
    /**
     * Starts at 0, so the first row shows checked once a list arrives. setAddresses leaves this
     * value as it is.
     */
    private var selectedPosition = 0

    class AddressViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    fun setAddresses(addresses: List<SolanaDerivationPath>) {
        this.addresses = addresses
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressViewHolder(
        RadioButton(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.button.text = addresses[position].address
        holder.button.isChecked = position == selectedPosition
        holder.button.setOnClickListener {
            // Reads the holder's position at click time instead of capturing position, because the
            // holder can be rebound to another row. Rebinding every row then clears the old check.
            selectedPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = addresses.size
}
