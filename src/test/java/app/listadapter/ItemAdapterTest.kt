/*
 * Tests the list adapter inside a real RecyclerView that is measured and laid out by hand, so view
 * holders exist before the rows are read. Each test fills the adapter through a different call:
 * add, set with removeAt, or setItems. It then reads the bound views or the decorated bounds back
 * through findViewHolderForAdapterPosition. Item view types, click handlers and a divider
 * decoration's start row are checked the same way.
 */
package app.listadapter

import android.app.Application
import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentenix.R
import decoration.DividerDecoration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.list.GenericListItem
import ui.list.LineDividerItem
import ui.list.SectionItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemAdapterTest {

    private val adapter = ItemAdapter()

    /**
     * The context is wrapped in AppTheme so the row layouts can resolve their theme attributes
     * when they inflate.
     */
    private val list = RecyclerView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).apply {
        layoutManager = LinearLayoutManager(context)
        // The qualified this picks the test's adapter field, because a bare adapter inside apply
        // would refer to the RecyclerView's own property.
        adapter = this@ItemAdapterTest.adapter
    }

    /**
     * Nothing creates view holders until measure and layout run, so this must be called after
     * every change to the adapter and before a row is read.
     */
    private fun layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * Only laid-out positions have a holder, so the non-null assertion fails if layOut was skipped
     * or the position is off screen.
     */
    private fun title(position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.sectionTitlePrimary).text.toString()

    @Test
    fun rowsShowTheirItemsAndReplacingOneRebindsIt() {
        adapter.add(listOf(SectionItem("Assets"), LineDividerItem(), SectionItem("Staking")))
        layOut()
        assertEquals("Assets", title(0))
        assertEquals("Staking", title(2))
        // Both section rows share one view type and the divider row gets another, so the adapter
        // picks its type from the item's kind.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2))
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1))

        adapter.set(0, SectionItem("Positions"))
        // After removing the divider, "Staking" moves from position 2 to position 1, which the
        // assertions after the next layout confirm.
        adapter.removeAt(1)
        layOut()
        assertEquals(2, adapter.itemCount)
        assertEquals("Positions", title(0))
        assertEquals("Staking", title(1))
    }

    @Test
    fun genericRowShowsItsModelAndTakesClicks() {
        var clicks = 0
        // The trailing lambda is the row's click handler, and it counts taps in clicks.
        adapter.add(GenericListItem(GenericListItemModel(rowOneTextTitle = TextSource.DefaultText("Ether"))) { clicks++ })
        layOut()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The title is a view nested inside the row-one title view, so it is looked up in two
        // steps.
        assertEquals("Ether", row.findViewById<View>(R.id.textRowOneTitle).findViewById<TextView>(R.id.textTitle).text.toString())
        row.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun dividersStartAtTheGivenRow() {
        // The divider is 3 pixels tall and starts at row 1, so only rows from position 1 onward
        // get the extra offset.
        list.addItemDecoration(DividerDecoration.create(0, 3, startPosition = 1))
        adapter.setItems(listOf(SectionItem("A"), SectionItem("B")))
        layOut()
        val offsets = (0..1).map { position ->
            Rect().also { list.getDecoratedBoundsWithMargins(list.findViewHolderForAdapterPosition(position)!!.itemView, it) }
        }
        // Both rows are the same kind of section, so their base heights match: with a height h,
        // row 0 measures h and row 1 measures h + 3.
        assertEquals(offsets[0].height() + 3, offsets[1].height())
    }
}
