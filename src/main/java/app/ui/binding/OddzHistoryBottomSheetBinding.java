/*
 * Binds the fragment_oddz_history_bottom_sheet layout: a button, a divider, an error view, a
 * list-item view, three guidelines and a nested OptionsBinding. inflate builds the tree, and bind
 * resolves eight ids in alphabetical order. Wrapping the view under R.id.oddz_option_detail with
 * OptionsBinding.bind is the last step before construction. Any id that resolves to null stops the
 * pass and raises a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class OddzHistoryBottomSheetBinding implements ViewBinding {
    /**
     * Root of the layout, cast to ConstraintLayout in bind and returned as is by getRoot.
     */
    private final ConstraintLayout rootView;

    public final Button actionViewOnExplorer;

    public final LineDividerView dividerHeader;

    public final GenericErrorView genericErrorView;

    public final GenericListItemView genericListItemView;

    public final Guideline guideBottom;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    /**
     * A nested binding over the view found under R.id.oddz_option_detail; the field name and the
     * id are spelled differently, with underscores in the id.
     */
    public final OptionsBinding oddzOptionDetail;

    private OddzHistoryBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionViewOnExplorer, @NonNull LineDividerView dividerHeader,
            @NonNull GenericErrorView genericErrorView,
            @NonNull GenericListItemView genericListItemView, @NonNull Guideline guideBottom,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull OptionsBinding oddzOptionDetail) {
        this.rootView = rootView;
        this.actionViewOnExplorer = actionViewOnExplorer;
        this.dividerHeader = dividerHeader;
        this.genericErrorView = genericErrorView;
        this.genericListItemView = genericListItemView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.oddzOptionDetail = oddzOptionDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OddzHistoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params suited to it, while false keeps the layout's
        // own root as the return value. When attachToParent is true, parent must be non-null,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_oddz_history_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to parent before bind runs, so if bind throws, that root stays
        // attached.
        return bind(root);
    }

    @NonNull
    public static OddzHistoryBottomSheetBinding bind(@NonNull View rootView) {
        // Assigned before each lookup rather than after, because the error path reads it once the
        // block is left; assigning late would name a view that was actually found.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.actionViewOnExplorer;
            // findChildViewById searches below rootView and casts to the declared type, so a view
            // with this id but another class throws ClassCastException here.
            Button actionViewOnExplorer = ViewBindings.findChildViewById(rootView, id);
            if (actionViewOnExplorer == null) {
                break missingId;
            }

            id = R.id.dividerHeader;
            LineDividerView dividerHeader = ViewBindings.findChildViewById(rootView, id);
            if (dividerHeader == null) {
                break missingId;
            }

            id = R.id.genericErrorView;
            GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
            if (genericErrorView == null) {
                break missingId;
            }

            id = R.id.genericListItemView;
            GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, id);
            if (genericListItemView == null) {
                break missingId;
            }

            id = R.id.guideBottom;
            Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }

            id = R.id.guideEnd;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideStart;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.oddz_option_detail;
            // Looked up as a plain View because it is only passed on to OptionsBinding.bind, and
            // the binding keeps that call's result.
            View oddzOptionDetailView = ViewBindings.findChildViewById(rootView, id);
            if (oddzOptionDetailView == null) {
                break missingId;
            }
            // This is the last step that can fail before construction; once actionViewOnExplorer
            // through guideStart are all found, an exception here comes from OptionsBinding.bind
            // itself.
            OptionsBinding oddzOptionDetail = OptionsBinding.bind(oddzOptionDetailView);

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new OddzHistoryBottomSheetBinding((ConstraintLayout) rootView, actionViewOnExplorer, dividerHeader, genericErrorView, genericListItemView, guideBottom, guideEnd, guideStart, oddzOptionDetail);
        }
        // For example, if only genericListItemView is absent, three lookups succeed, id stays
        // R.id.genericListItemView, and getResourceName gives its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
