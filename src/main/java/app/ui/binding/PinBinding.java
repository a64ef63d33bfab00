/*
 * Binds the activity_pin layout: a PIN EditText, two description texts, a Barrier, two guidelines,
 * a divider and an OnBoardingToolbar inside a ConstraintLayout. Both inflate variants build the
 * tree and call bind. bind resolves eight ids in alphabetical order and constructs the binding
 * only when all of them are present. The view under R.id.toolbarContainer is stored directly as an
 * OnBoardingToolbar, with no nested binding around it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class PinBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LineDividerView dividerDeviceView;

    public final EditText editTextPinField;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    public final TextView pinDescription;

    /**
     * A ConstraintLayout Barrier takes its position from the edge of the views it references, so
     * views constrained to it move when those referenced views change size.
     */
    public final Barrier pinDescriptionBarrier;

    public final TextView pinSetUpDescription;

    /**
     * Must be an OnBoardingToolbar or a subclass; a view of another class under this id makes the
     * assignment in bind throw ClassCastException.
     */
    public final OnBoardingToolbar toolbarContainer;

    private PinBinding(@NonNull ConstraintLayout rootView, @NonNull LineDividerView dividerDeviceView,
            @NonNull EditText editTextPinField, @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart, @NonNull TextView pinDescription,
            @NonNull Barrier pinDescriptionBarrier, @NonNull TextView pinSetUpDescription,
            @NonNull OnBoardingToolbar toolbarContainer) {
        this.rootView = rootView;
        this.dividerDeviceView = dividerDeviceView;
        this.editTextPinField = editTextPinField;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.pinDescription = pinDescription;
        this.pinDescriptionBarrier = pinDescriptionBarrier;
        this.pinSetUpDescription = pinSetUpDescription;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent-derived layout
     * params and the caller must place getRoot() itself.
     */
    @NonNull
    public static PinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; false keeps the returned view as the layout's
        // own root, which is what bind expects as its argument.
        View root = inflater.inflate(R.layout.activity_pin, parent, false);
        // A true flag needs a non-null parent. The root is added before bind runs, so it stays
        // attached if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinBinding bind(@NonNull View rootView) {
        // Assigned ahead of each lookup so the error path after the block reads the id that just
        // failed, not the one before it.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.dividerDeviceView;
            // findChildViewById searches below rootView and casts to the declared type, so a
            // matching id on a view of another class throws ClassCastException instead of the
            // missing-view error.
            LineDividerView dividerDeviceView = ViewBindings.findChildViewById(rootView, id);
            if (dividerDeviceView == null) {
                break missingId;
            }

            id = R.id.editTextPinField;
            EditText editTextPinField = ViewBindings.findChildViewById(rootView, id);
            if (editTextPinField == null) {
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

            id = R.id.pinDescription;
            TextView pinDescription = ViewBindings.findChildViewById(rootView, id);
            if (pinDescription == null) {
                break missingId;
            }

            id = R.id.pinDescriptionBarrier;
            Barrier pinDescriptionBarrier = ViewBindings.findChildViewById(rootView, id);
            if (pinDescriptionBarrier == null) {
                break missingId;
            }

            id = R.id.pinSetUpDescription;
            TextView pinSetUpDescription = ViewBindings.findChildViewById(rootView, id);
            if (pinSetUpDescription == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            // Stored as found rather than passed to another binding, so only its presence and its
            // class are checked here.
            OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout fails with ClassCastException for any other
            // root type.
            return new PinBinding((ConstraintLayout) rootView, dividerDeviceView, editTextPinField, guideEnd, guideStart, pinDescription, pinDescriptionBarrier, pinSetUpDescription, toolbarContainer);
        }
        // For example, a layout lacking only pinDescriptionBarrier passes five lookups and leaves
        // id at R.id.pinDescriptionBarrier; getResourceName then gives its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
