/*
 * Renders one Word as a list row showing its position and content. Taps on the row are passed back
 * to the caller through onClick with that same word.
 */
package app.seed

import android.view.View
import androidx.annotation.LayoutRes
import app.screen.Word
import app.ui.binding.WordBinding
import com.rentenix.R
import ui.list.BindableItem
import ui.list.BindingViewHolder

class BackupPhraseAdapter(
    private val word: Word,
    private val onClick: (Word) -> Unit = {},
) : BindableItem<WordBinding>() {

    @LayoutRes
    override fun getLayoutRes() = R.layout.item_backup_phrase_list

    override fun createViewHolder(view: View): BindingViewHolder<WordBinding> {
        return BindingViewHolder(
            WordBinding.bind(view)
        )
    }

    override fun bind(binder: WordBinding) = binder.run {
        wordPosition.text = "${word.position}"
        wordContent.text = word.content
        // The default onClick does nothing, so rows built without a handler accept taps and ignore
        // them.
        root.setOnClickListener { onClick(word) }
    }
}
