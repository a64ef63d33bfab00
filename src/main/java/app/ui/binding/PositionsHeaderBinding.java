/*
 * Binds a header layout whose ConstraintLayout root contains two guidelines, two dividers, a
 * message text with an icon and a GenericListItemView. bind resolves these seven children by id in
 * declaration order and throws on the first absent one. Otherwise it builds an instance whose
 * positionsHeader field is the root itself. There are no inflate helpers, so the caller inflates
 * the layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rentenix.R;

public final class PositionsHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final LineDividerView headerDivider;

    @NonNull
    public final TextView headerMessage;

    @NonNull
    public final ImageView headerMessageIcon;

    /**
     * positionHeader is a child row found by id, distinct from positionsHeader below, which is the
     * root.
     */
    @NonNull
    public final GenericListItemView positionHeader;

    @NonNull
    public final LineDividerView positionsDivider;

    /**
     * Same object as rootView: bind casts the given view and passes it for both parameters.
     */
    @NonNull
    public final ConstraintLayout positionsHeader;

    private PositionsHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart,
            @NonNull LineDividerView headerDivider,
            @NonNull TextView headerMessage,
            @NonNull ImageView headerMessageIcon,
            @NonNull GenericListItemView positionHeader,
            @NonNull LineDividerView positionsDivider,
            @NonNull ConstraintLayout positionsHeader
    ) {
        this.rootView = rootView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.headerDivider = headerDivider;
        this.headerMessage = headerMessage;
        this.headerMessageIcon = headerMessageIcon;
        this.positionHeader = positionHeader;
        this.positionsDivider = positionsDivider;
        this.positionsHeader = positionsHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PositionsHeaderBinding bind(@NonNull View view) {
        // id is updated before every lookup, so a break leaves it on the id that was not found.
        // For example, if headerMessage is found but headerMessageIcon is not, the message names
        // headerMessageIcon, and positionHeader and positionsDivider are never searched.
        int id = R.id.guideEnd;
        missingId: {
            final Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guideStart;
            final Guideline guideStart = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.headerDivider;
            final LineDividerView headerDivider = (LineDividerView) ViewBindings.findChildViewById(view, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = R.id.headerMessage;
            final TextView headerMessage = (TextView) ViewBindings.findChildViewById(view, id);
            if (headerMessage == null) {
                break missingId;
            }

            id = R.id.headerMessageIcon;
            // Looked up as ImageView; a different view type under this id throws
            // ClassCastException instead of the missing-view exception.
            final ImageView headerMessageIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (headerMessageIcon == null) {
                break missingId;
            }

            id = R.id.positionHeader;
            final GenericListItemView positionHeader = (GenericListItemView) ViewBindings.findChildViewById(view, id);
            if (positionHeader == null) {
                break missingId;
            }

            id = R.id.positionsDivider;
            final LineDividerView positionsDivider = (LineDividerView) ViewBindings.findChildViewById(view, id);
            if (positionsDivider == null) {
                break missingId;
            }

            // No lookup is needed for the root, so this cast is the only check that the top
            // element of the layout is a ConstraintLayout.
            final ConstraintLayout positionsHeader = (ConstraintLayout) view;

            return new PositionsHeaderBinding(
                    (ConstraintLayout) view,
                    guideEnd,
                    guideStart,
                    headerDivider,
                    headerMessage,
                    headerMessageIcon,
                    positionHeader,
                    positionsDivider,
                    positionsHeader
            );
        }
        // Reached only by break; getResourceName turns the numeric id into its name for the
        // exception text.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
