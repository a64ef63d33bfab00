/*
 * Shows a list of card models in a RecyclerView, choosing each row's layout from the model's
 * SelectionState. getItemViewType maps the state to a view-type constant, and onCreateViewHolder
 * inflates the matching layout and holder for that constant. onBindViewHolder then switches on the
 * same state again to fill that holder, so both switches must stay in step or the holder casts
 * fail. The backing list is replaced wholesale through submitList or setItems, which redraws every
 * row.
 */
package app.generic.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.listitems.ErrorCardViewHolder
import app.listitems.GenericCardViewHolder
import app.listitems.GenericListCardHeaderViewHolder
import app.listitems.ShimmerCardsViewHolder
import app.genericlist.GenericListItemCardModel
import app.genericlist.SelectionState
import app.ui.binding.ErrorButtonBinding
import app.ui.binding.GenericListItemBinding2
import app.ui.binding.PositionsHeaderBinding
import app.ui.binding.ShimmerPositionBinding
import app.wallet.util.*
import com.rentenix.R

class GenericListCardAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The adapter's own list: addAll copies the references into it, so later changes to the
     * caller's list do not reach the adapter until it is submitted again.
     */
    private val cardModels = arrayListOf<GenericListItemCardModel>()

    /**
     * The second parameter is the adapter position, not a selection. Each branch casts the holder
     * to the type built for the same state, and returns without binding if that binding is null.
     * Failed and null states fall into the else branch and are left unbound.
     */
    override fun onBindViewHolder(holder: ViewHolder, selectedPosition: Int) {
        val genericListCardModel = cardModels[selectedPosition]
        // Nullable callback shared by every clickable view in the row; when onItemClick is null,
        // taps do nothing.
        val onClick = genericListCardModel.onItemClick
        when (genericListCardModel.isOfType) {
            SelectionState.Idle -> {
                with(
                    (holder as GenericListCardHeaderViewHolder).binding ?: return
                ) {
                    positionHeader.bindFullItem(genericListCardModel.genericListItemModel)
                    positionsDivider.hideView()
                    headerDivider.showView()
                    headerMessage.bindState(text = genericListCardModel.subHeaderMessage)
                    headerMessage.setOnClick { onClick?.invoke() }
                    headerMessageIcon.setImageFromState(image = genericListCardModel.subHeaderMessageIcon)
                    headerMessageIcon.setOnClick { onClick?.invoke() }
                }

            }
            SelectionState.Loading -> {
                with(
                    (holder as GenericListCardHeaderViewHolder).binding ?: return
                ) {
                    positionHeader.bindFullItem(genericListCardModel.genericListItemModel)
                    positionsDivider.hideView()
                    // Loading differs from Idle only here: the header divider gets setInvisible
                    // instead of showView.
                    headerDivider.setInvisible()
                    headerMessage.bindState(text = genericListCardModel.subHeaderMessage)
                    headerMessage.setOnClick { onClick?.invoke() }
                    headerMessageIcon.setImageFromState(image = genericListCardModel.subHeaderMessageIcon)
                    headerMessageIcon.setOnClick { onClick?.invoke() }
                }
            }
            // A section's own card (Loaded) takes the same row as the cards under it.
            SelectionState.Empty, SelectionState.Loaded -> {
                with(
                    (holder as GenericCardViewHolder).binding ?: return
                ) {
                    listItem.bindFullItem(genericListCardModel.genericListItemModel)
                    listItem.setBackgroundAvatar(onClick)
                    listItem.setOnClick { onClick?.invoke() }
                    // The bottom spacer is visible only when isLastIndex reports this position,
                    // such as row 4 of a 5-item list; because holders are recycled, the other rows
                    // must set it gone explicitly.
                    spaceView.setVisibleOrGone(cardModels.isLastIndex(selectedPosition))
                }
            }

            SelectionState.Disabled -> {
                with(
                    (holder as ErrorCardViewHolder).binding ?: return
                ) {
                    // Only the click handler is bound; the error layout takes no text from the
                    // model.
                    errorButton.setOnClick { onClick?.invoke() }
                }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Idle and Loading share the header layout; any type not listed, including GENERIC, gets
        // the plain card layout.
        when (viewType) {
            Constants.IDLE, Constants.LOADING -> {
                val binding = PositionsHeaderBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_generic_list_card_header, parent, false)
                )
                return GenericListCardHeaderViewHolder(binding)
            }
            Constants.ERROR -> {
                val binding = ErrorButtonBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_error_card, parent, false)
                )
                return ErrorCardViewHolder(binding)
            }

            Constants.SHIMMER -> {
                val binding = ShimmerPositionBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_shimmer_cards, parent, false)
                )
                return ShimmerCardsViewHolder(binding)
            }
            else -> {
                val binding = GenericListItemBinding2.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_generic_list_card, parent, false)
                )
                return GenericCardViewHolder(binding)
            }
        }
    }

    fun submitList(newGenericListItemCardModels: List<GenericListItemCardModel>) {
        cardModels.clear()
        cardModels.addAll(newGenericListItemCardModels)
        // Every row is rebound without diffing, which also refreshes the last-row spacer when the
        // list length changes.
        notifyDataSetChanged()
    }

    fun setItems(newGenericListItemCardModels: List<GenericListItemCardModel>) = submitList(newGenericListItemCardModels)

    override fun getItemCount(): Int {
        return cardModels.size
    }

    /**
     * Idle and Loading give IDLE, Failed gives SHIMMER, Disabled gives ERROR, and Empty, Loaded or
     * a null state give GENERIC. For example, a Failed model yields 3 and is inflated as a shimmer
     * card.
     */
    override fun getItemViewType(position: Int): Int {
        val selectedPosition = cardModels[position]
        when (selectedPosition.isOfType) {
            SelectionState.Idle, SelectionState.Loading -> {
                return Constants.IDLE
            }
            SelectionState.Empty -> {
                return Constants.GENERIC
            }
            SelectionState.Failed -> {
                return Constants.SHIMMER
            }
            SelectionState.Disabled -> {
                return Constants.ERROR
            }
            SelectionState.Loaded, null -> {
                return Constants.GENERIC
            }
        }
    }

    companion object {
        object Constants {
            const val IDLE = 1
            const val GENERIC = 2
            const val SHIMMER = 3
            const val ERROR = 5
            const val LOADING = 6

        }
    }

}
