/*
 * Binds a dialog layout made of a title with divider, two generic list item rows, three message
 * lines, an info text, a primary button and two guidelines. inflate builds the tree from the
 * dialog layout resource and passes it to bind. bind resolves eleven children in a fixed order and
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find. Nothing here sets text or listeners; callers use the fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class PelrenixSupplyDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GenericListItemView currentCapView;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final TextView infoLink;

    @NonNull
    public final GenericListItemView maxLimitView;

    @NonNull
    public final TextView messageLine1;

    @NonNull
    public final TextView messageLine2;

    @NonNull
    public final TextView messageLine3;

    /**
     * Backed by the id primary_action_button, the only id in this layout whose name differs from
     * its field name.
     */
    @NonNull
    public final Button primaryActionButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final LineDividerView titleDivider;

    /**
     * Private so that instances come only from bind, which passes only non-null views.
     */
    private PelrenixSupplyDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull GenericListItemView currentCapView,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull TextView infoLink,
            @NonNull GenericListItemView maxLimitView, @NonNull TextView messageLine1,
            @NonNull TextView messageLine2, @NonNull TextView messageLine3,
            @NonNull Button primaryActionButton, @NonNull TextView title,
            @NonNull LineDividerView titleDivider) {
        this.rootView = rootView;
        this.currentCapView = currentCapView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.infoLink = infoLink;
        this.maxLimitView = maxLimitView;
        this.messageLine1 = messageLine1;
        this.messageLine2 = messageLine2;
        this.messageLine3 = messageLine3;
        this.primaryActionButton = primaryActionButton;
        this.title = title;
        this.titleDivider = titleDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PelrenixSupplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the dialog root is inflated without parent layout
        // params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PelrenixSupplyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the dialog root, which bind needs; a parent,
        // if given, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_pelrenix_supply, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws before bind; otherwise the root is
            // added first and bound after.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PelrenixSupplyDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical order of id name, which decides which id an error reports.
        // For example, with both messageLine2 and title missing, the message names messageLine2.
        missingId:
        {
            id = R.id.currentCapView;
            GenericListItemView currentCapView = ViewBindings.findChildViewById(rootView, id);
            if (currentCapView == null) {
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

            id = R.id.infoLink;
            TextView infoLink = ViewBindings.findChildViewById(rootView, id);
            if (infoLink == null) {
                break missingId;
            }

            id = R.id.maxLimitView;
            GenericListItemView maxLimitView = ViewBindings.findChildViewById(rootView, id);
            if (maxLimitView == null) {
                break missingId;
            }

            id = R.id.messageLine1;
            TextView messageLine1 = ViewBindings.findChildViewById(rootView, id);
            if (messageLine1 == null) {
                break missingId;
            }

            id = R.id.messageLine2;
            TextView messageLine2 = ViewBindings.findChildViewById(rootView, id);
            if (messageLine2 == null) {
                break missingId;
            }

            id = R.id.messageLine3;
            TextView messageLine3 = ViewBindings.findChildViewById(rootView, id);
            if (messageLine3 == null) {
                break missingId;
            }

            id = R.id.primary_action_button;
            // Like every lookup, the result is cast to the declared type, so a non-Button view
            // under this id throws ClassCastException instead of the missing-view message.
            Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryActionButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleDivider;
            LineDividerView titleDivider = ViewBindings.findChildViewById(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all eleven lookups succeed, so
            // a root of another type is reported only once every child is found.
            return new PelrenixSupplyDialogBinding((ConstraintLayout) rootView, currentCapView,
                    guideEnd, guideStart, infoLink, maxLimitView, messageLine1, messageLine2,
                    messageLine3, primaryActionButton, title, titleDivider);
        }
        // id still names the lookup that broke out of the block; getResourceName expands it to its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
