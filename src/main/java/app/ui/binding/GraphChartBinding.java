/*
 * Wraps a ConstraintLayout root holding one LineChart with ID graph. Only bind is offered, so the
 * root must be inflated elsewhere. With a single view, the missing-view check is inline rather
 * than a labeled block.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * The Graph chart binding.
 */
public final class GraphChartBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the supplied view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Graph.
     */
    @NonNull
    public final LineChart graph;

    private GraphChartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart graph) {
        this.rootView = rootView;
        this.graph = graph;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind graph chart binding.
     *
     * @param rootView the root view
     * @return the graph chart binding
     */
    @NonNull
    public static GraphChartBinding bind(@NonNull View rootView) {
        // findChildViewById searches below rootView, so graph must be a descendant of the root.
        LineChart graph = ViewBindings.findChildViewById(rootView, R.id.graph);
        if (graph == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.graph);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast fails with ClassCastException if the root is not a ConstraintLayout.
        return new GraphChartBinding((ConstraintLayout) rootView, graph);
    }
}
