/*
 * Hosts the no-results layout from NoResultsBinding inside a ConstraintLayout.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.NoResultsBinding

class NoResultsView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent false and added explicitly in init. The binding is public so
     * callers can reach the inner views.
     */
    val noResultsViewBinding = NoResultsBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(noResultsViewBinding.root)
    }
}
