/*
 * Binds a list row that shows two generic list items above a small line chart of price entries,
 * with the line coloured by the direction of the price change. bind stores the binding in the
 * binder field, then fills both rows and the row's tap target. Only when entries and a direction
 * are both present does it build a LineDataSet, style it and pass it to setChartData. setChartData
 * shows the graph and applies the axis and chart settings. Every private helper reads the stored
 * binder, so they only work after bind has set it.
 */
package ui.list

import android.view.View
import app.genericlist.GenericListItemModel
import app.ui.binding.ChartBinding
import app.wallet.util.bindFullItem
import app.wallet.util.getColorRes
import app.wallet.util.getDrawable
import app.wallet.util.hideView
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setOnClick
import app.wallet.util.showView
import com.rentenix.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import priceui.getPriceChangeColor

class GenericGraphListItem(
    private val entries: List<Entry>?,
    private val priceChangedStatus: ChangeDirection?,
    private val firstGenericListItemModel: GenericListItemModel,
    private val secondGenericListItemModel: GenericListItemModel,
    private val onItemClick: (() -> Unit)?,
) : BindableItem<ChartBinding>() {
    /**
     * Holds the most recently bound binding for the private helpers. It is null until the first
     * bind.
     */
    private var binder: ChartBinding? = null

    override fun getLayoutRes(): Int = R.layout.layout_generic_graph_list_item

    override fun createViewHolder(view: View): BinderViewHolder<ChartBinding> =
        BinderViewHolder(ChartBinding.bind(view))

    override fun bind(binder: ChartBinding) {
        // This must run before styleDataSet, which takes its colour through binder. Without it,
        // the first bind would leave the line uncoloured.
        this.binder = binder
        with(binder) {
            primaryGenericListItem.bindFullItem(firstGenericListItemModel)
            secondaryGenericListItem.bindFullItem(secondGenericListItemModel)
            contentLayout.setBackgroundAvatar(onItemClick)
            contentLayout.setOnClick { onItemClick?.invoke() }

            // If either value is null, the chart is hidden so no earlier data is shown.
            entries?.let { chartEntryList ->
                priceChangedStatus?.let { status ->
                    val dataSet = LineDataSet(chartEntryList, "")
                    // The label is empty, and the legend that would show it is turned off below.
                    styleDataSet(dataSet, status)

                    setChartData(LineData(dataSet))
                }
            } ?: graph?.hideView()
        }
    }

    /**
     * Assigning data before the other steps matters: the cast at the setDrawValues call reads
     * it.data back as LineData.
     */
    private fun setChartData(data: LineData) {
        // Hide the chart when it could not be populated
        binder?.graph?.let {
            it.showView()
            it.data = data
            styleXAxis()
            styleLeftAxis()
            styleRightAxis()

            it.description.setEnabled(false)

            (it.data as LineData).setDrawValues(false)
            it.legend.setEnabled(false)

            // With all axes hidden, a zero minimum offset lets the line use the whole view.
            it.minOffset = 0f

            it.setScaleEnabled(false)
            // The line is drawn in along the x axis over 800 ms. invalidate then requests the
            // redraw.
            it.animateX(800)
            // Scaling and touch are both off, so the chart stays static and only contentLayout
            // responds to taps.
            it.setTouchEnabled(false)

            it.invalidate()
        } ?: binder?.graph?.hideView()
    }

    private fun styleDataSet(
        dataSet: LineDataSet,
        status: ChangeDirection,
    ) {
        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(true)
        dataSet.isHighlightEnabled = false

        // When binder is null, the colour and fill drawable are left unset. On the bind path it is
        // never null here.
        binder?.let {
            // For example, an increasing status maps through getPriceChangeColor to its colour,
            // which is then resolved through the binding.
            dataSet.color = it.getColorRes(getPriceChangeColor(status))
            dataSet.fillDrawable = it.getDrawable(R.drawable.md_transparent)
        }
    }

    /**
     * The left and right y axes are hidden the same way: no labels, grid lines or axis line.
     */
    private fun styleLeftAxis() {
        binder?.let { safeBinder ->
            safeBinder.graph?.let {
                it.axisLeft?.let { yAxis ->
                    yAxis.setDrawLabels(false)
                    yAxis.setDrawGridLines(false)
                    yAxis.setDrawAxisLine(false)
                }
            }
        }
    }

    private fun styleRightAxis() {
        binder?.let { safeBinder ->
            safeBinder.graph?.axisRight?.let { yAxis ->
                yAxis.setDrawLabels(false)
                yAxis.setDrawGridLines(false)
                yAxis.setDrawAxisLine(false)
            }
        }
    }

    private fun styleXAxis() {
        binder?.let { safeBinder ->
            safeBinder.graph?.xAxis?.let { xAxis ->
                xAxis.setDrawLabels(false)
                // The x axis is disabled outright as well as losing its labels and grid lines.
                xAxis.setEnabled(false)
                xAxis.setDrawGridLines(false)
            }
        }
    }

    companion object
}
