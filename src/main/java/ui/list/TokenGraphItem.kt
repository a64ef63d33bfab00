/*
 * Draws a token's price history as a filled line chart. It keeps the last bound chart and data set
 * so later calls can restyle or dim the chart without rebinding. bind builds a new data set from
 * the entries and colours the line and fill by price direction. It also hides the axes, labels,
 * grid lines, description and legend, then attaches the selection listener and a marker built with
 * the item's time zone, which defaults to UTC. updatePriceChangeStatus, showLoading and
 * clearHighlight have an effect only once a bind has stored the binding.
 */
package ui.list

import android.view.View
import app.ui.binding.GraphChartBinding
import app.ui.state.CustomMarkerView
import app.wallet.util.getColorRes
import app.wallet.util.context
import app.wallet.util.getDrawable
import com.rentenix.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.TimeZone
import priceui.getPriceChangeBackground
import priceui.getPriceChangeColor

class TokenGraphItem(
    private val entries: List<Entry>,
    private val priceChangedStatus: ChangeDirection,
    private val timeZone: TimeZone = TimeZone.getTimeZone("UTC"),
    private val listener: OnChartValueSelectedListener
) : BindableItem<GraphChartBinding>() {

    /**
     * Replaced on every bind and null until the first one, so updatePriceChangeStatus does nothing
     * before a bind.
     */
    private var chartDataSet: LineDataSet? = null

    private var binding: GraphChartBinding? = null

    override fun getLayoutRes() = R.layout.item_token_details_graph

    fun updatePriceChangeStatus(priceChangedStatus: ChangeDirection) {
        // Copying the properties into locals lets the null checks smart-cast them for the block
        // below.
        val chartDataSet = chartDataSet
        val binding = binding
        if (chartDataSet != null && binding != null) {
            chartDataSet.apply {
                color = binding.getColorRes(getPriceChangeColor(priceChangedStatus))
                fillDrawable = binding.getDrawable(getPriceChangeBackground(priceChangedStatus))
            }
            // Changing the data set's colours does not redraw the chart, so it is invalidated
            // here.
            binding.graph.invalidate()
        }
    }

    /** Dims the chart while another range loads; the next bind draws it in full again. */
    fun showLoading() {
        clearHighlight()
        binding?.graph?.alpha = 0.3f
    }

    /**
     * Deselects the chart, and passing null to highlightValues removes any highlighted point
     * together with its marker.
     */
    fun clearHighlight() {
        with(binding?.graph) {
            this?.isSelected = false
            this?.highlightValues(null)
        }
    }

    override fun createViewHolder(view: View): BinderViewHolder<GraphChartBinding> =
        BinderViewHolder(GraphChartBinding.bind(view))

    override fun bind(binder: GraphChartBinding) {
        binding = binder
        chartDataSet = LineDataSet(entries, "").apply {
            setDrawValues(false)
            setDrawFilled(true)
            isHighlightEnabled = true
            color = binder.getColorRes(getPriceChangeColor(priceChangedStatus))
            fillDrawable = binder.getDrawable(getPriceChangeBackground(priceChangedStatus))
        }
        val lineData = LineData(chartDataSet)

        binder.graph.apply {
            // Restores the full alpha that showLoading may have lowered to 0.3.
            alpha = 1f
            data = lineData
            xAxis.setDrawLabels(false)
            xAxis.setEnabled(false)
            xAxis.setDrawGridLines(false)
            axisLeft.setDrawLabels(false)
            axisRight.setDrawLabels(false)
            axisRight.setDrawGridLines(false)
            axisLeft.setDrawGridLines(false)
            axisLeft.setDrawAxisLine(false)
            axisRight.setDrawAxisLine(false)
            description.setEnabled(false)
            legend.setEnabled(false)
            setMinOffset(0f)
            setScaleEnabled(false)
            animateX(800)
            setOnChartValueSelectedListener(listener)
            marker = CustomMarkerView(binder.context, timeZone)
            invalidate()
        }
    }

    companion object
}
