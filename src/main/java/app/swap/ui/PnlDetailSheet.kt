/*
 * Shows a bottom sheet explaining one profit-and-loss metric, picked by an integer type passed
 * through fragment arguments. create stores the type in a Bundle, onCreateView inflates the
 * generic list-item layout, and onViewCreated maps the type to a title, detail text and icon and
 * binds them to that list item. The fragment lifecycle runs onCreateView before onViewCreated, so
 * the binding is set before it is used.
 */
package app.swap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.listitem.Logo
import app.ui.binding.DialogGenericListItemBottomsheetBinding
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.getStringRes
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PnlDetailSheet : BottomSheetDialogFragment() {
    lateinit var binding: DialogGenericListItemBottomsheetBinding

    /**
     * Read lazily, so the arguments set by create are in place before the first access. It yields
     * null when there are no arguments and 0 when the key is absent, and both cases fall to the
     * else branch.
     */
    private val pnlType by lazy { arguments?.getInt(EXTRA_PNL_TYPE) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGenericListItemBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title, description and icon for each PnL metric type
        val (title, detail, drawable) = when (pnlType) {
            1 -> Triple(R.string.overall_profit_loss, R.string.diference_between_investment, R.drawable.ic_overall_profit_loss_black)
            2 -> Triple(R.string.hours_return_24, R.string.performance_of_asset, R.drawable.ic_price_change_black)
            3 -> Triple(R.string.network_fees_paid, R.string.total_amount_fees, R.drawable.ic_network_fees_black)
            4 -> Triple(R.string.average_cost, R.string.total_cost_of_purchases, R.drawable.ic_average_cost_black)
            else -> Triple(R.string.empty, R.string.empty, null)
        }

        binding.genericListItemView.apply {
            setTitleText(
                context.createText(
                    getStringRes(title),
                    isSingleLine = false,
                    leftIcon = Logo.DrawableResLogo(drawable)
                )
            )
            setDetailText(context.createText(getStringRes(detail), textFont = 2, isSingleLine = false))
        }
    }

    companion object {
        private const val EXTRA_PNL_TYPE = "EXTRA_PNL_TYPE"

        /**
         * Passing the type through arguments keeps it available when the system recreates the
         * fragment.
         */
        fun create(type: Int) = PnlDetailSheet().apply {
            arguments = Bundle().apply { putInt(EXTRA_PNL_TYPE, type) }
        }
    }
}
