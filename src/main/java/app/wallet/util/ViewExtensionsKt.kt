/*
 * Extension helpers over Android views. A Group's referenced ids are always looked up in the
 * Group's parent, so that parent must be a View containing them. Click helpers wrap lambdas in
 * OnClickListener or DebouncedClickListener, and setLinks turns substrings of a TextView's text
 * into clickable coloured spans.
 */
package app.wallet.util

import android.content.res.Resources
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Fires on every scroll event in which the last visible position equals the adapter's last index,
 * so it can run many times. The layout manager must be a LinearLayoutManager or a subclass,
 * otherwise the cast throws. The listener is returned so the caller can remove it.
 */
fun RecyclerView.addEndReachedListener(onEndReached: () -> Unit): RecyclerView.OnScrollListener {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == adapter?.itemCount.intOrZero() - 1) {
                onEndReached()
            }
        }
    }
    this.addOnScrollListener(listener)
    return listener
}

fun View.setClickable(clickable: Boolean) {
    // Resolves to View's own member, because members take precedence over extensions with the same
    // signature.
    this.setClickable(clickable)
}

/**
 * The result is truncated, not rounded: at density 1.5, 3 dp gives 4.5 and returns 4.
 */
fun Resources.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        this.displayMetrics
    ).toInt()
}

/** The same conversion, with the resources passed as the first argument. */
@JvmName("dpToPxOf")
fun dpToPx(resources: Resources, dp: Int): Int = resources.dpToPx(dp)

fun View.hide() {
    this.visibility = View.GONE
}

fun ShimmerFrameLayout.stopShimmer() {
    hideView()
    // This call resolves to the library's own stopShimmer member, so the extension does not
    // recurse; the same holds for startShimmer below.
    stopShimmer()
}

fun <T : View> List<T>.hideAll() {
    this.forEach { it.setInvisible() }
}

/**
 * Each Triple is a colour, a substring and its listener. The span goes on the substring's first
 * occurrence, so every substring must be present, or indexOf returns -1 and setSpan throws.
 */
fun TextView.setLinks(vararg links: Triple<Int, String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Collapses the selection to index 0 and redraws before running the listener. The
                // cast to Spannable holds because the text is set with the SPANNABLE buffer type
                // below.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()

                link.third.onClick(view)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = true
                textPaint.color = link.first
            }
        }
        val finishIndex = this.text.toString().indexOf(link.second)
        spannableString.setSpan(clickableSpan, finishIndex, finishIndex + link.second.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // A movement method has to be set for clickable spans to receive taps.
    this.movementMethod = TrimmedLinkMovementMethod()

    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun View.setOnClick(click: (view: View) -> Unit) {
    this.setOnClickListener {
        click(it)
    }
}

fun View.setDebouncedClickListener(onSafeClick: (View) -> Unit) {
    this.setOnClickListener (
        DebouncedClickListener(2000, onSafeClick = onSafeClick)
    )
}

/**
 * Uses DebouncedClickListener's default setting and runs the lambda with the clicked view as
 * receiver.
 */
fun View.setSafeClickListener(onSafeClick: View.() -> Unit) {
    this.setOnClickListener(
        DebouncedClickListener { onSafeClick(it) }
    )
}


infix fun Group.setGroupClickListener(clickListener: View.OnClickListener) {
    // A referenced id missing from the parent makes findViewById return null, and the call then
    // throws.
    this.referencedIds.forEach {
        (this.parent as View).findViewById<View>(it).setOnClickListener(clickListener)
    }
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun ShimmerFrameLayout.startShimmer() {
    this.showView()
    startShimmer()
}

fun <T : View> Group.getReferencedView(index: Int): T {
    // An index outside referencedIds throws, and the view is returned as T without any type check.
    return (this.parent as View).findViewById(this.referencedIds[index])
}

fun Group.getReferencedViews(): List<View> {
    val listOfViews: MutableList<View> = mutableListOf()
    // The views come back in referencedIds order.
    this.referencedIds.forEach {
        listOfViews.add((this.parent as View).findViewById(it))
    }
    return listOfViews
}

fun <T : View> List<T>.showAll() {
    this.forEach { it.showView() }
}
