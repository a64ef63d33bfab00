/*
 * Binds the gas fee section's children to typed fields: several TextViews, three LineDividerViews,
 * four Chips, a ChipGroup, a HorizontalScrollView, three GenericListItemViews and a
 * ConstraintLayout Group. There is no inflate method, so the caller inflates the layout and passes
 * its root to bind. bind resolves nineteen required IDs in a fixed order and throws at the first
 * missing one, naming it in the message. The private constructor then stores the results, and the
 * fields never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds nothing but view references; it neither listens to the views it binds nor changes them.
 */
public final class GasFeeBinding2 implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;

    public final TextView additionalDetailsDataHeading;

    public final TextView additionalDetailsDataView;

    /**
     * A ConstraintLayout Group is a helper and not a drawn view, yet bind still requires it like
     * any other child.
     */
    public final Group additionalDetailsGroup;

    public final TextView additionalDetailsView;

    public final LineDividerView dividerAdditionalDetails;

    public final LineDividerView dividerGasFee;

    public final LineDividerView dividerGwei;

    /**
     * gasCustom, gasFast, gasMedium and gasSlow are separate Chip fields, each looked up by its
     * own ID, not taken from gasToggleGroup.
     */
    public final Chip gasCustom;

    /**
     * Typed as TextView, so the cast in bind accepts a TextView or any of its subclasses under
     * this ID.
     */
    public final TextView gasEdit;

    public final Chip gasFast;

    public final Chip gasMedium;

    public final GenericListItemView gasModeView;

    public final Chip gasSlow;

    /**
     * Typed as ChipGroup; a view of another class under this ID makes bind throw
     * ClassCastException.
     */
    public final ChipGroup gasToggleGroup;

    public final HorizontalScrollView gasToggleScrollView;

    public final GenericListItemView gweiView;

    public final GenericListItemView l1FeeView;

    public final TextView textGasFee;

    public final TextView textGasFeeChain;

    private GasFeeBinding2(ConstraintLayout rootView,
                           TextView additionalDetailsDataHeading, TextView additionalDetailsDataView,
                           Group additionalDetailsGroup, TextView additionalDetailsView, LineDividerView dividerAdditionalDetails, LineDividerView dividerGasFee, LineDividerView dividerGwei, Chip gasCustom, TextView gasEdit, Chip gasFast, Chip gasMedium, GenericListItemView gasModeView, Chip gasSlow, ChipGroup gasToggleGroup, HorizontalScrollView gasToggleScrollView, GenericListItemView gweiView, GenericListItemView l1FeeView, TextView textGasFee, TextView textGasFeeChain) {
        // Plain assignment only; every argument has already passed its null check in bind.
        this.rootView = rootView;
        this.additionalDetailsDataHeading = additionalDetailsDataHeading;
        this.additionalDetailsDataView = additionalDetailsDataView;
        this.additionalDetailsGroup = additionalDetailsGroup;
        this.additionalDetailsView = additionalDetailsView;
        this.dividerAdditionalDetails = dividerAdditionalDetails;
        this.dividerGasFee = dividerGasFee;
        this.dividerGwei = dividerGwei;
        this.gasCustom = gasCustom;
        this.gasEdit = gasEdit;
        this.gasFast = gasFast;
        this.gasMedium = gasMedium;
        this.gasModeView = gasModeView;
        this.gasSlow = gasSlow;
        this.gasToggleGroup = gasToggleGroup;
        this.gasToggleScrollView = gasToggleScrollView;
        this.gweiView = gweiView;
        this.l1FeeView = l1FeeView;
        this.textGasFee = textGasFee;
        this.textGasFeeChain = textGasFeeChain;
    }

    /**
     * Returns the ConstraintLayout type in place of ViewBinding's View, so no cast is needed at
     * the call site.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks IDs in alphabetical order of field name, so when several views are missing the
     * message names the one that sorts first. For example, if both gasFast and gweiView are
     * absent, the lookups stop at gasFast, id holds R.id.gasFast, and gweiView is never looked up.
     */
    public static GasFeeBinding2 bind(View rootView) {
        // Assigned before each lookup and read only after a failed one, which makes it the ID that
        // the error message reports.
        int id;
        id = R.id.additionalDetailsDataHeading;
        // findChildViewById searches the descendants of rootView and returns null on no match,
        // which drives the nested checks below.
        TextView additionalDetailsDataHeading = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (additionalDetailsDataHeading != null) {
            id = R.id.additionalDetailsDataView;
            TextView additionalDetailsDataView = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (additionalDetailsDataView != null) {
                id = R.id.additionalDetailsGroup;
                // A Group is found by ID like any drawn view and must be present even though it
                // only controls the visibility of other views.
                Group additionalDetailsGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
                if (additionalDetailsGroup != null) {
                    id = R.id.additionalDetailsView;
                    TextView additionalDetailsView = ((TextView) ViewBindings.findChildViewById(rootView, id));
                    if (additionalDetailsView != null) {
                        id = R.id.dividerAdditionalDetails;
                        LineDividerView dividerAdditionalDetails = ((LineDividerView) ViewBindings.findChildViewById(rootView, id));
                        if (dividerAdditionalDetails != null) {
                            id = R.id.dividerGasFee;
                            LineDividerView dividerGasFee = ((LineDividerView) ViewBindings.findChildViewById(rootView, id));
                            if (dividerGasFee != null) {
                                id = R.id.dividerGwei;
                                LineDividerView dividerGwei = ((LineDividerView) ViewBindings.findChildViewById(rootView, id));
                                if (dividerGwei != null) {
                                    id = R.id.gasCustom;
                                    Chip gasCustom = ((Chip) ViewBindings.findChildViewById(rootView, id));
                                    if (gasCustom != null) {
                                        id = R.id.gasEdit;
                                        TextView gasEdit = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                        if (gasEdit != null) {
                                            id = R.id.gasFast;
                                            Chip gasFast = ((Chip) ViewBindings.findChildViewById(rootView, id));
                                            if (gasFast != null) {
                                                id = R.id.gasMedium;
                                                Chip gasMedium = ((Chip) ViewBindings.findChildViewById(rootView, id));
                                                if (gasMedium != null) {
                                                    id = R.id.gasModeView;
                                                    GenericListItemView gasModeView = ((GenericListItemView) ViewBindings.findChildViewById(rootView, id));
                                                    if (gasModeView != null) {
                                                        id = R.id.gasSlow;
                                                        Chip gasSlow = ((Chip) ViewBindings.findChildViewById(rootView, id));
                                                        if (gasSlow != null) {
                                                            id = R.id.gasToggleGroup;
                                                            ChipGroup gasToggleGroup = ((ChipGroup) ViewBindings.findChildViewById(rootView, id));
                                                            if (gasToggleGroup != null) {
                                                                id = R.id.gasToggleScrollView;
                                                                // The scroll container is a required field in its
                                                                // own right, separate from the ChipGroup found just
                                                                // above.
                                                                HorizontalScrollView gasToggleScrollView = ((HorizontalScrollView) ViewBindings.findChildViewById(rootView, id));
                                                                if (gasToggleScrollView != null) {
                                                                    id = R.id.gweiView;
                                                                    GenericListItemView gweiView = ((GenericListItemView) ViewBindings.findChildViewById(rootView, id));
                                                                    if (gweiView != null) {
                                                                        id = R.id.l1FeeView;
                                                                        GenericListItemView l1FeeView = ((GenericListItemView) ViewBindings.findChildViewById(rootView, id));
                                                                        if (l1FeeView != null) {
                                                                            id = R.id.textGasFee;
                                                                            TextView textGasFee = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                            if (textGasFee != null) {
                                                                                id = R.id.textGasFeeChain;
                                                                                TextView textGasFeeChain = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                                if (textGasFeeChain != null) {
                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                    // after all nineteen lookups succeed, so a different
                                                                                    // root class fails with ClassCastException and not
                                                                                    // the missing-view message.
                                                                                    return new GasFeeBinding2((ConstraintLayout) rootView, additionalDetailsDataHeading, additionalDetailsDataView, additionalDetailsGroup, additionalDetailsView, dividerAdditionalDetails, dividerGasFee, dividerGwei, gasCustom, gasEdit, gasFast, gasMedium, gasModeView, gasSlow, gasToggleGroup, gasToggleScrollView, gweiView, l1FeeView, textGasFee, textGasFeeChain);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders id as a package:type/entry name, and it throws
        // Resources.NotFoundException if the ID is unknown to rootView's resources.
        String missingId = rootView.getResources(). getResourceName(id);
        // The failure is reported as a NullPointerException that carries the resource name of the
        // first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
