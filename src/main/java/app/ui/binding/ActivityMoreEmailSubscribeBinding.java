/*
 * Binds the activity_more_email_subscribe layout, whose root is a ConstraintLayout, to one object
 * with a field for each required view. Eleven fields are plain views found by ID.
 * containerSubscribeView and toolbarContainer are first found as raw views, then wrapped by
 * SubscribeContainerBinding.bind and ToolbarBinding2.bind, and the resulting objects are stored.
 * Both inflate overloads funnel into bind. bind checks each ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

/**
 * The Activity more email subscribe binding.
 */
public final class ActivityMoreEmailSubscribeBinding implements ViewBinding {
    /**
     * Root handed to bind and returned by getRoot. It is separate from constrainRootView, which is
     * a ConstraintLayout found by ID below this root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Action save.
     */
    @NonNull
    public final Button actionSave;

    /**
     * The Constrain root view.
     */
    @NonNull
    public final ConstraintLayout constrainRootView;

    /**
     * The Container subscribe view.
     */
    @NonNull
    public final SubscribeContainerBinding containerSubscribeView;

    /**
     * The Divider edittext.
     */
    @NonNull
    public final LineDividerView dividerEdittext;

    /**
     * The Divider top sections.
     */
    @NonNull
    public final LineDividerView dividerTopSections;

    /**
     * The Edit text email.
     */
    @NonNull
    public final EditText editTextEmail;

    /**
     * The Title text.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The Toolbar container.
     */
    @NonNull
    public final ToolbarBinding2 toolbarContainer;

    /**
     * The Txt enter email.
     */
    @NonNull
    public final TextView txtEnterEmail;

    /**
     * The Txt hint message.
     */
    @NonNull
    public final TextView txtHintMessage;

    /**
     * The Txt no spams.
     */
    @NonNull
    public final TextView txtNoSpams;

    /**
     * The Txt receive weekly.
     */
    @NonNull
    public final TextView txtReceiveWeekly;

    /**
     * The Txt stay updated.
     */
    @NonNull
    public final TextView txtStayUpdated;

    /**
     * Takes nested binding objects, not raw views, for the subscribe container and the toolbar;
     * bind builds both before calling here.
     */
    private ActivityMoreEmailSubscribeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionSave, @NonNull ConstraintLayout constrainRootView,
            @NonNull SubscribeContainerBinding containerSubscribeView,
            @NonNull LineDividerView dividerEdittext,
            @NonNull LineDividerView dividerTopSections, @NonNull EditText editTextEmail,
                                                    @NonNull TextView titleText, @NonNull ToolbarBinding2 toolbarContainer, @NonNull TextView txtEnterEmail,
                                                    @NonNull TextView txtHintMessage, @NonNull TextView txtNoSpams, @NonNull TextView txtReceiveWeekly,
                                                    @NonNull TextView txtStayUpdated) {
        this.rootView = rootView;
        this.actionSave = actionSave;
        this.constrainRootView = constrainRootView;
        this.containerSubscribeView = containerSubscribeView;
        this.dividerEdittext = dividerEdittext;
        this.dividerTopSections = dividerTopSections;
        this.editTextEmail = editTextEmail;
        this.titleText = titleText;
        this.toolbarContainer = toolbarContainer;
        this.txtEnterEmail = txtEnterEmail;
        this.txtHintMessage = txtHintMessage;
        this.txtNoSpams = txtNoSpams;
        this.txtReceiveWeekly = txtReceiveWeekly;
        this.txtStayUpdated = txtStayUpdated;
    }

    /**
     * Returns the root as ConstraintLayout, matching the cast made in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity more email subscribe binding.
     *
     * @param inflater the inflater
     * @return the activity more email subscribe binding
     */
    @NonNull
    public static ActivityMoreEmailSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the root receives no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity more email subscribe binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the activity more email subscribe binding
     */
    @NonNull
    public static ActivityMoreEmailSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so root is the layout root itself. Attaching
        // happens below only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_more_email_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity more email subscribe binding.
     *
     * @param rootView the root view
     * @return the activity more email subscribe binding
     */
    @NonNull
    public static ActivityMoreEmailSubscribeBinding bind(@NonNull View rootView) {
        // Set just before each break, so it always holds the ID of the view that stopped the
        // lookup.
        int id;
        // The labeled block gives every missing view a single exit to the throw at the end.
        // Returning from inside the block skips that throw.
        missingId:
        {
            Button actionSave = ViewBindings.findChildViewById(rootView, R.id.actionSave);
            if (actionSave == null) {
                id = R.id.actionSave;
                break missingId;
            }

            // Searched among descendants of rootView, so constrainRootView must be a child layout
            // inside the root, not the root itself.
            ConstraintLayout constrainRootView = ViewBindings.findChildViewById(rootView, R.id.constrainRootView);
            if (constrainRootView == null) {
                id = R.id.constrainRootView;
                break missingId;
            }

            // Typed as plain View because only its presence matters here; the typed wrapper comes
            // from the nested bind on the next step.
            View containerSubscribeView = ViewBindings.findChildViewById(rootView, R.id.containerSubscribeView);
            if (containerSubscribeView == null) {
                id = R.id.containerSubscribeView;
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so anything it throws surfaces
            // before later views such as dividerEdittext are checked.
            SubscribeContainerBinding containerBinding = SubscribeContainerBinding.bind(containerSubscribeView);

            LineDividerView dividerEdittext = ViewBindings.findChildViewById(rootView, R.id.dividerEdittext);
            if (dividerEdittext == null) {
                id = R.id.dividerEdittext;
                break missingId;
            }

            LineDividerView dividerTopSections = ViewBindings.findChildViewById(rootView, R.id.dividerTopSections);
            if (dividerTopSections == null) {
                id = R.id.dividerTopSections;
                break missingId;
            }

            EditText editTextEmail = ViewBindings.findChildViewById(rootView, R.id.editTextEmail);
            if (editTextEmail == null) {
                id = R.id.editTextEmail;
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
            if (titleText == null) {
                id = R.id.titleText;
                break missingId;
            }

            // Found as a raw View for the same reason as containerSubscribeView, then wrapped by
            // ToolbarBinding2.bind.
            View toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
            if (toolbarContainer == null) {
                id = R.id.toolbarContainer;
                break missingId;
            }
            ToolbarBinding2 binding2 = ToolbarBinding2.bind(toolbarContainer);

            TextView txtEnterEmail = ViewBindings.findChildViewById(rootView, R.id.txtEnterEmail);
            if (txtEnterEmail == null) {
                id = R.id.txtEnterEmail;
                break missingId;
            }

            TextView txtHintMessage = ViewBindings.findChildViewById(rootView, R.id.txtHintMessage);
            if (txtHintMessage == null) {
                id = R.id.txtHintMessage;
                break missingId;
            }

            TextView txtNoSpams = ViewBindings.findChildViewById(rootView, R.id.txtNoSpams);
            if (txtNoSpams == null) {
                id = R.id.txtNoSpams;
                break missingId;
            }

            TextView txtReceiveWeekly = ViewBindings.findChildViewById(rootView, R.id.txtReceiveWeekly);
            if (txtReceiveWeekly == null) {
                id = R.id.txtReceiveWeekly;
                break missingId;
            }

            TextView txtStayUpdated = ViewBindings.findChildViewById(rootView, R.id.txtStayUpdated);
            if (txtStayUpdated == null) {
                id = R.id.txtStayUpdated;
                break missingId;
            }

            // binding2 fills the toolbarContainer slot and containerBinding fills
            // containerSubscribeView. A non-ConstraintLayout root fails the cast here.
            return new ActivityMoreEmailSubscribeBinding((ConstraintLayout) rootView, actionSave,
                    constrainRootView, containerBinding, dividerEdittext, dividerTopSections,
                    editTextEmail, titleText, binding2, txtEnterEmail, txtHintMessage, txtNoSpams,
                    txtReceiveWeekly, txtStayUpdated);
        }
        // Resolves the recorded ID to its resource name, so the message names the view instead of
        // showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
