/*
 * Shows one review bullet string as a list row: the item inflates stake_review_bullet_item, wraps
 * it in a view-binding holder, and bind copies the string into the text view.
 */
package cc

import android.view.View
import app.ui.binding.StakeReviewBulletBinding
import com.rentenix.R
import ui.list.BinderViewHolder
import ui.list.BindableItem

class ReviewBulletItem(private val item: String) : BindableItem<StakeReviewBulletBinding>() {
    /**
     * The layout must contain the tvStakeReviewBulletText view that bind2 fills.
     */
    override fun getLayoutRes(): Int = R.layout.stake_review_bullet_item

    override fun createViewHolder(view: View) = BinderViewHolder(
        StakeReviewBulletBinding.bind(view)
    )

    override fun bind(binder: StakeReviewBulletBinding) {
        binder.tvStakeReviewBulletText.text = item
    }
}
