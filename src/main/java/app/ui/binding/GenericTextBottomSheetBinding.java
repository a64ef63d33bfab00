/*
 * Gives typed access to the views of the dialog_generic_text_bottomsheet layout: two text views
 * and four guidelines inside a ConstraintLayout root. inflate builds the tree and passes its root
 * to bind. bind resolves the six ids in alphabetical order and returns a binding only when all of
 * them are found; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class GenericTextBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Guideline guideBottom;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    public final Guideline guideTop;

    public final TextView txtDescription;

    public final TextView txtTitle;

    private GenericTextBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideBottom, @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart, @NonNull Guideline guideTop,
            @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericTextBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params suited to it, and false
        // keeps the layout's own root as the return value. When attachToParent is true, parent
        // must be non-null, because addView is then called on it directly.
        View root = inflater.inflate(R.layout.dialog_generic_text_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to parent before bind runs, so if bind throws, that root stays
        // attached.
        return bind(root);
    }

    @NonNull
    public static GenericTextBottomSheetBinding bind(@NonNull View rootView) {
        // Assigned before each lookup rather than after, because the error path after the block
        // reads it; assigning later would report the previous view, which was found.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.guideBottom;
            // findChildViewById searches below rootView and casts to the declared type, so a view
            // with this id but another class throws ClassCastException here, not the missing-view
            // error.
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

            id = R.id.guideTop;
            Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root passed in is not a
            // ConstraintLayout.
            return new GenericTextBottomSheetBinding((ConstraintLayout) rootView, guideBottom, guideEnd, guideStart, guideTop, txtDescription, txtTitle);
        }
        // For example, if only txtDescription is absent, the four guidelines are found and id
        // stays R.id.txtDescription. getResourceName then turns that int into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
