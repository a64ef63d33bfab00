/*
 * Holds the ten required views of the activity_stake_unbound layout under a ConstraintLayout root.
 * Nine are plain views; the toolbar is found as a View and wrapped by ToolbarBinding2.bind.
 * inflate always builds the layout unattached, optionally adds it to a parent, and then calls
 * bind. bind checks every ID in declaration order and throws a NullPointerException naming the
 * first missing one, so a binding exists only when all ten are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

/**
 * The Activity stake unbound binding.
 */
public final class ActivityStakeUnboundBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The B unbound.
     */
    @NonNull
    public final Button bUnbound;

    /**
     * The Divider 2.
     */
    @NonNull
    public final LineDividerView divider2;

    /**
     * The Generic list item view.
     */
    @NonNull
    public final GenericListItemView genericListItemView;

    /**
     * The Guide end.
     */
    @NonNull
    public final Guideline guideEnd;

    /**
     * The Guide start.
     */
    @NonNull
    public final Guideline guideStart;

    /**
     * The Progress bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The Rv bullet points.
     */
    @NonNull
    public final RecyclerView rvBulletPoints;

    /**
     * The Toolbar container.
     */
    @NonNull
    public final ToolbarBinding2 toolbarContainer;

    /**
     * The Transaction view.
     */
    @NonNull
    public final TransactionEditTextV2 transactionView;

    /**
     * The Txt validator.
     */
    @NonNull
    public final TextView txtValidator;

    /**
     * Called only after bind has found all ten views and wrapped the toolbar, so no field is null.
     */
    private ActivityStakeUnboundBinding(@NonNull ConstraintLayout rootView, @NonNull Button bUnbound,
            @NonNull LineDividerView divider2,
            @NonNull GenericListItemView genericListItemView, @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvBulletPoints, @NonNull ToolbarBinding2 toolbarContainer,
            @NonNull TransactionEditTextV2 transactionView, @NonNull TextView txtValidator) {
        this.rootView = rootView;
        this.bUnbound = bUnbound;
        this.divider2 = divider2;
        this.genericListItemView = genericListItemView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.progressBar = progressBar;
        this.rvBulletPoints = rvBulletPoints;
        this.toolbarContainer = toolbarContainer;
        this.transactionView = transactionView;
        this.txtValidator = txtValidator;
    }

    /**
     * Returns the stored root narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity stake unbound binding.
     *
     * @param inflater the inflater
     * @return the activity stake unbound binding
     */
    @NonNull
    public static ActivityStakeUnboundBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the inflated root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity stake unbound binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the activity stake unbound binding
     */
    @NonNull
    public static ActivityStakeUnboundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout root; attachment is done below only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_stake_unbound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity stake unbound binding.
     *
     * @param rootView the root view
     * @return the activity stake unbound binding
     */
    @NonNull
    public static ActivityStakeUnboundBinding bind(@NonNull View rootView) {
        // Written before each break, so it names exactly one missing view when the throw is
        // reached.
        int id;
        // A break from this labeled block skips the constructor and lands on the error path; a
        // normal finish returns inside the block.
        missingId:
        {
            // findChildViewById searches only below rootView. The first null result ends the
            // lookups, so views later in the list are not checked.
            Button bUnbound = ViewBindings.findChildViewById(rootView, R.id.bUnbound);
            if (bUnbound == null) {
                id = R.id.bUnbound;
                break missingId;
            }

            LineDividerView divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
            if (divider2 == null) {
                id = R.id.divider2;
                break missingId;
            }

            GenericListItemView genericListItemView = ViewBindings.findChildViewById(rootView, R.id.genericListItemView);
            if (genericListItemView == null) {
                id = R.id.genericListItemView;
                break missingId;
            }

            Guideline guideEnd = ViewBindings.findChildViewById(rootView, R.id.guideEnd);
            if (guideEnd == null) {
                id = R.id.guideEnd;
                break missingId;
            }

            // guideEnd is checked before guideStart; if both are absent, guideEnd is the one
            // reported.
            Guideline guideStart = ViewBindings.findChildViewById(rootView, R.id.guideStart);
            if (guideStart == null) {
                id = R.id.guideStart;
                break missingId;
            }

            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }

            RecyclerView rvBulletPoints = ViewBindings.findChildViewById(rootView, R.id.rvBulletPoints);
            if (rvBulletPoints == null) {
                id = R.id.rvBulletPoints;
                break missingId;
            }

            // Only presence is checked here; ToolbarBinding2.bind then produces the typed wrapper.
            View toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
            if (toolbarContainer == null) {
                id = R.id.toolbarContainer;
                break missingId;
            }
            // Runs before transactionView and txtValidator are looked up, so anything it throws
            // comes before those checks.
            ToolbarBinding2 binding2 = ToolbarBinding2.bind(toolbarContainer);

            TransactionEditTextV2 transactionView = ViewBindings.findChildViewById(rootView, R.id.transactionView);
            if (transactionView == null) {
                id = R.id.transactionView;
                break missingId;
            }

            TextView txtValidator = ViewBindings.findChildViewById(rootView, R.id.txtValidator);
            if (txtValidator == null) {
                id = R.id.txtValidator;
                break missingId;
            }

            // binding2 is passed in the toolbarContainer slot. The cast fails for any root that is
            // not a ConstraintLayout.
            return new ActivityStakeUnboundBinding((ConstraintLayout) rootView, bUnbound, divider2,
                    genericListItemView, guideEnd, guideStart, progressBar, rvBulletPoints, binding2,
                    transactionView, txtValidator);
        }
        // Turns the stored ID into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
