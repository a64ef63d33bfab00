/*
 * Renders a mixed card list, choosing a layout for each row from its model's SelectionState. The
 * data moves through three steps: getItemViewType maps the state to a view-type constant,
 * onCreateViewHolder maps that constant to a holder and layout, and onBindViewHolder switches on
 * the state again and casts the holder to the class it expects. These three mappings must stay in
 * step, or a cast fails at bind time. setItems replaces the whole list and refreshes every row.
 * Every click target in a row calls that row's optional onItemClick.
 */
package app.generic.cards

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.genericlist.GenericListItemCardModel
import app.listitems.ErrorCardViewHolder
import app.listitems.GenericCardViewHolder
import app.listitems.GenericGroupListCardViewHolder
import app.listitems.GenericListCardHeaderViewHolder
import app.listitems.ShimmerCardsViewHolder
import app.genericlist.SelectionState
import app.ui.binding.ErrorButtonBinding
import app.ui.binding.GenericGroupListItemBinding
import app.ui.binding.GenericListItemBinding2
import app.ui.binding.PositionsHeaderBinding
import app.ui.binding.ShimmerPositionBinding
import app.wallet.util.bindFullItem
import app.wallet.util.bindState
import app.wallet.util.hideView
import app.wallet.util.isLastIndex
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setImageFromState
import app.wallet.util.setInvisible
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import com.rentenix.R

class GenericListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants are internal keys passed from getItemViewType to onCreateViewHolder. They
     * only need to be distinct from one another.
     */
    companion object {
        private const val HEADER = 1
        private const val CARD = 2
        private const val SHIMMER = 3
        private const val LOADED_CARD = 4
        private const val ERROR_BUTTON = 5
        private const val GENERIC_LIST_ITEM_GROUP = 6
    }

    /**
     * setItems copies entries into this adapter-owned list, so later changes to the list the
     * caller passed in do not reach the adapter.
     */
    private val genericListItemCardModels = ArrayList<GenericListItemCardModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newGenericListItemCardModels: List<GenericListItemCardModel>) {
        genericListItemCardModels.clear()
        genericListItemCardModels.addAll(newGenericListItemCardModels)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = genericListItemCardModels.size

    /**
     * Idle and Loading both give HEADER, so they share a layout and can recycle each other's
     * holders. Failed gives SHIMMER, Loaded gives LOADED_CARD and Disabled gives ERROR_BUTTON.
     * Empty and any other state fall through to CARD, and onCreateViewHolder's else branch turns
     * CARD into the group card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (genericListItemCardModels[position].isOfType) {
            SelectionState.Idle -> HEADER
            SelectionState.Loading -> HEADER
            SelectionState.Failed -> SHIMMER
            SelectionState.Loaded -> LOADED_CARD
            SelectionState.Disabled -> ERROR_BUTTON
            else -> CARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // GENERIC_LIST_ITEM_GROUP shares the header layout and holder with HEADER.
            HEADER, GENERIC_LIST_ITEM_GROUP -> GenericListCardHeaderViewHolder(
                PositionsHeaderBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_generic_list_card_header, parent, false
                    )
                )
            )
            // Rows in the Failed state get this shimmer holder. onBindViewHolder has no Failed
            // branch, so the holder keeps the layout exactly as inflated.
            SHIMMER -> ShimmerCardsViewHolder(
                ShimmerPositionBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_shimmer_cards, parent, false
                    )
                )
            )
            LOADED_CARD -> GenericCardViewHolder(
                GenericListItemBinding2.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_generic_list_card, parent, false
                    )
                )
            )
            ERROR_BUTTON -> ErrorCardViewHolder(
                ErrorButtonBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_error_card, parent, false
                    )
                )
            )
            // Every other view type, CARD included, uses the group card layout
            else -> GenericGroupListCardViewHolder(
                GenericGroupListItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_generic_group_list_card, parent, false
                    )
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val genericListItemCardModel = genericListItemCardModels[position]

        // The listener may be null. Every handler below calls it with ?.invoke, so with no
        // listener a tap does nothing.
        val listener = genericListItemCardModel.onItemClick
        val itemType = genericListItemCardModel.isOfType

        // Each branch casts to the holder that the view-type mapping produced for that state, for
        // example Empty to CARD to GenericGroupListCardViewHolder. Failed and any other unlisted
        // state reach the empty else and bind nothing.
        when (itemType) {
            SelectionState.Empty -> {
                (holder as GenericGroupListCardViewHolder).binding?.apply {
                    // The row's full item model fills the inner list item view, the same listener
                    // is passed to setBackgroundAvatar and the click handler, and the group header
                    // text comes from subHeaderMessage.
                    genericGroupListItem.genericListItemView.bindFullItem(
                        genericListItemCardModel.genericListItemModel,
                    )
                    genericGroupListItem.genericListItemView.setBackgroundAvatar(
                        listener
                    )
                    genericGroupListItem.genericListItemView.setOnClick {
                        listener?.invoke()
                    }
                    genericGroupListItem.groupHeader.bindState(
                        genericListItemCardModel.subHeaderMessage
                    )

                    // This visibility depends on whether the row is the last index. It is set on
                    // every bind so that a recycled holder does not keep the previous row's
                    // setting.
                    spaceView.setVisibleOrGone(
                        genericListItemCardModels.isLastIndex(position)
                    )
                }
            }

            // On the error card only the button is wired, and tapping it runs the row's listener.
            SelectionState.Disabled -> {
                (holder as ErrorCardViewHolder).binding?.apply {
                    errorButton.setOnClick {
                        listener?.invoke()
                    }
                }
            }

            // Idle and Loading bind the same way except for headerDivider: Idle shows it and
            // Loading makes it invisible. Because the two states share a view type, each branch
            // sets both dividers explicitly so nothing carries over from a recycled holder.
            SelectionState.Idle -> {
                (holder as GenericListCardHeaderViewHolder).binding?.apply {
                    positionHeader.bindFullItem(
                        genericListItemCardModel.genericListItemModel
                    )

                    positionsDivider.hideView()
                    headerDivider.showView()

                    headerMessage.bindState(
                        genericListItemCardModel.subHeaderMessage
                    )
                    // The message text and its icon call the same listener, so either one can be
                    // tapped.
                    headerMessage.setOnClick {
                        listener?.invoke()
                    }

                    headerMessageIcon.setImageFromState(
                        genericListItemCardModel.subHeaderMessageIcon
                    )
                    headerMessageIcon.setOnClick {
                        listener?.invoke()
                    }
                }
            }

            // Loading binds the same header, message and icon as Idle, but calls setInvisible on
            // headerDivider instead of showing it.
            SelectionState.Loading -> {
                (holder as GenericListCardHeaderViewHolder).binding?.apply {
                    positionHeader.bindFullItem(
                        genericListItemCardModel.genericListItemModel
                    )

                    positionsDivider.hideView()

                    headerDivider.setInvisible()

                    headerMessage.bindState(
                        genericListItemCardModel.subHeaderMessage
                    )
                    headerMessage.setOnClick {
                        listener?.invoke()
                    }

                    headerMessageIcon.setImageFromState(
                        genericListItemCardModel.subHeaderMessageIcon
                    )
                    headerMessageIcon.setOnClick {
                        listener?.invoke()
                    }
                }
            }

            // A Loaded row binds the full item model into listItem and makes the whole item run
            // the listener.
            SelectionState.Loaded -> {
                (holder as GenericCardViewHolder).binding?.apply {
                    listItem.bindFullItem(
                        genericListItemCardModel.genericListItemModel
                    )
                    listItem.setOnClick {
                        listener?.invoke()
                    }
                }
            }

            else -> {}
        }

    }

}
