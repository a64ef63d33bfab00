/*
 * Binds a layout of four rows positioned by five guidelines, where each row is itself an included
 * layout with its own binding. bind looks each child up under the root. For the four row
 * containers it immediately hands the found view to IconTextRowBinding.bind, so those fields hold
 * nested bindings rather than raw views. Lookups run in alphabetical order of id name, not row
 * order, so the third row is resolved last. The first absent view ends the pass with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class FourViewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The row fields are nested bindings; callers reach a row's own children through them, not
     * through this class.
     */
    @NonNull
    public final IconTextRowBinding firstView;

    @NonNull
    public final IconTextRowBinding fourthView;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final Guideline guideVertical;

    @NonNull
    public final IconTextRowBinding secondView;

    @NonNull
    public final IconTextRowBinding thirdView;

    private FourViewLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull IconTextRowBinding firstView,
            @NonNull IconTextRowBinding fourthView, @NonNull Guideline guideBottom,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
            @NonNull Guideline guideVertical, @NonNull IconTextRowBinding secondView,
            @NonNull IconTextRowBinding thirdView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.guideVertical = guideVertical;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FourViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.firstView;
            // Row containers are fetched as plain View since only the included layout's binding
            // needs their type; any view class with this id passes the null check.
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup, so a failure inside the first row's
            // layout surfaces before fourthView, the guidelines or the other rows are checked.
            IconTextRowBinding binding_firstView = IconTextRowBinding.bind(firstView);

            id = R.id.fourthView;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }
            IconTextRowBinding binding_fourthView = IconTextRowBinding.bind(fourthView);

            id = R.id.guideBottom;
            // Guidelines are found like any other child; a missing one ends the pass even after
            // the first and fourth rows have already been bound.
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

            id = R.id.guideVertical;
            Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
            if (guideVertical == null) {
                break missingId;
            }

            id = R.id.secondView;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            IconTextRowBinding binding_secondView = IconTextRowBinding.bind(secondView);

            id = R.id.thirdView;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }
            IconTextRowBinding binding_thirdView = IconTextRowBinding.bind(thirdView);

            // The root must be a ConstraintLayout; the cast happens only after every lookup
            // succeeds, so a missing child is reported before a wrong root type.
            return new FourViewLayoutBinding((ConstraintLayout) rootView, binding_firstView,
                    binding_fourthView, guideBottom, guideEnd, guideStart, guideTop, guideVertical,
                    binding_secondView, binding_thirdView);
        }
        // id still holds the last id tried, which is the first one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
