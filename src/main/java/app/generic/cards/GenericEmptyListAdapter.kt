/*
 * Runs a RecyclerView adapter that shows a single empty-state card. Before the first setModel call
 * the item count is 0, and after it the count is 1. Each later call replaces that one entry
 * instead of adding to it. onCreateViewHolder ignores the view type and always inflates the same
 * layout. onBindViewHolder copies the image, title and action text from the model and wires the
 * action text to the model's callback.
 */
package app.generic.cards

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.genericlist.GenericEmptyListItemModel
import app.listitems.GenericEmptyViewHolder
import app.ui.binding.EmptyViewBinding
import app.wallet.util.bindState
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import com.rentenix.R

class GenericEmptyListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setModel clears this list before each add, so it holds either zero entries or one.
     */
    private val genericEmptyListItemModel = ArrayList<GenericEmptyListItemModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun setModel(newGenericEmptyListItemModel: GenericEmptyListItemModel) {
        genericEmptyListItemModel.clear()
        genericEmptyListItemModel.add(newGenericEmptyListItemModel)
        // A full refresh is needed because the single row's content and click callback both
        // change. The lint suppression above covers this call.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = genericEmptyListItemModel.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bindingEarn = EmptyViewBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_generic_empty_view, parent, false
                )
        )
        return GenericEmptyViewHolder(bindingEarn)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only GenericEmptyViewHolder is ever created, so the cast below holds. If binding is
        // null, the whole bind is skipped.
        val genericListItemModel = genericEmptyListItemModel[position]

        (holder as GenericEmptyViewHolder).binding?.apply {
            titleImage.setImageFromState(genericListItemModel.titleImage)
            titleText.bindState(genericListItemModel.titleText)
            actionText.bindState(genericListItemModel.actionText)
            // The click lambda captures the model bound at this moment, so a new callback from
            // setModel takes effect only through the rebind that notifyDataSetChanged triggers.
            actionText.setOnClick {
                genericListItemModel.onActionTextClick.invoke()
            }
        }

    }

}
