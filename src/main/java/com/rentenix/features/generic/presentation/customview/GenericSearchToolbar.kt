/*
 * A toolbar that switches between a title row and a search row, and reports user actions through
 * one callback as TextEvent values. Each of the four icons clears the field and then emits
 * TextDeleted, Empty, TextCleared or TextReset. Typed text reaches the callback through
 * searchTextWatcher only after setOnChangeListener has attached it, and only while this view or a
 * child has focus. clearSearchText detaches that watcher around setText so that clearing from code
 * emits no TextChanged.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.GenericSearchToolbarBinding
import com.rentenix.R
import app.common.listitem.Logo
import app.ui.state.Empty
import app.ui.state.TextChanged
import app.ui.state.TextCleared
import app.ui.state.TextDeleted
import app.ui.state.TextEvent
import app.ui.state.TextReset
import app.wallet.util.hide
import app.wallet.util.hideKeyboardForView
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.common.ui.showKeyboardForView
import app.wallet.util.showView

class GenericSearchToolbar(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private val binding: GenericSearchToolbarBinding =
        GenericSearchToolbarBinding.inflate(
            LayoutInflater.from(context), this, false
        )

    /**
     * Starts as a no-op, so events fired before setOnChangeListener is called are dropped.
     */
    private var onChangeListener: (TextEvent) -> Unit = { _ -> }

    fun getGenericSerchToolbarBinding(): GenericSearchToolbarBinding {
        return binding
    }

    init {
        addView(binding.root)
        binding.toolbarLeftIcon.setOnClick {
            clearSearchText()
            onChangeListener(TextDeleted)
        }
        // Opens search: it shows the search row and its keyboard and emits Empty rather than a
        // text event.
        binding.toolbarRightIcon.setOnClick {
            clearSearchText()
            showSearch()
            onChangeListener(Empty)
        }
        // Leaves search mode: the keyboard and the search row are hidden after the field is
        // cleared.
        binding.searchLeftIcon.setOnClick {
            clearSearchText()
            collapseSearch()
            onChangeListener(TextCleared)
        }
        binding.searchRightIcon.setOnClick {
            clearSearchText()
            onChangeListener(TextReset)
        }
    }

    private fun collapseSearch() {
        hideKeyboardForView()
        binding.toolbarSearchView.hide()
    }

    private fun showSearch() {
        binding.toolbarSearchView.showView()
        binding.searchField.showKeyboardForView()
    }

    private val searchTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            val searchText = editable.toString()
            // The clear icon shows only while there is text; typing "a" shows it, and deleting
            // back to empty hides it.
            binding.searchRightIcon.setVisibleOrGone(searchText.isNotEmpty())

            // hasFocus is true when this layout or any child holds focus, so text set while
            // nothing here is focused is not reported as TextChanged.
            if (hasFocus()) {
                onChangeListener(TextChanged(searchText))
            }
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    }

    fun clearSearchText() {
        // Detach the watcher so clearing the field does not report a text change
        binding.searchField.apply {
            // This is the same watcher instance that setOnChangeListener attaches, so removal and
            // re-adding match; if none was attached, removal does nothing and the add attaches it.
            val listener = getListener()
            removeTextChangedListener(listener)
            setText("")
            addTextChangedListener(listener)
        }
    }

    fun getText() : String = binding.searchField.text.toString()
    

    /**
     * The left icon defaults to the left arrow drawable; its word shows with it.
     */
    fun setTitle(titleText: String, itemLogoType: Logo = Logo.DrawableResLogo(R.drawable.ic_arrow_left_white_24dp)) {
        binding.toolbarTitle.text = titleText
        binding.toolbarLeftIcon.setImageFromState(itemLogoType)
        // toolbarLeftText is looked up by id instead of through the binding and is made visible on
        // every call.
        findViewById<TextView>(R.id.toolbarLeftText).showView()
    }

    fun setRightIconVisible(isVisible: Boolean){
        binding.toolbarRightIcon.setVisibleOrGone(isVisible)
    }

    fun setSearchData(hint: String){
        binding.searchField.hint = hint
        showSearch()
    }

    fun setOnChangeListener(onChange: (TextEvent) -> Unit) {
        onChangeListener = onChange
        // Removing before adding keeps repeated calls from registering the watcher twice, which
        // would emit each TextChanged twice.
        binding.searchField.removeTextChangedListener(searchTextWatcher)
        binding.searchField.addTextChangedListener(searchTextWatcher)
    }

    fun closeSearch(){
        collapseSearch()
    }

    fun getListener() : TextWatcher{
        return searchTextWatcher
    }

}
