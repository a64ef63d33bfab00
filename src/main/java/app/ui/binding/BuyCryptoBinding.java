/*
 * Gives typed access to the views of one screen: a ConstraintLayout root holding three guidelines,
 * a RecyclerView, two text views and a nested toolbar binding. Callers can inflate the layout
 * through inflate or inflateWithParent, both of which end in bind. They can also call bind on a
 * view tree they already have. bind resolves each child by id in a fixed order and builds the
 * instance only when all are found; otherwise it throws, naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;

import com.rentenix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuyCryptoBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is what getRoot hands back to callers.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final RecyclerView recyclerViewCrypto;

    /**
     * Not a view but a second binding built from the child with id toolbarContainer, so the
     * toolbar's own views are reached through its fields.
     */
    @NonNull
    public final SubTitleLogoBinding toolbarContainer;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    private BuyCryptoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart,
            @NonNull Guideline guideTop,
            @NonNull RecyclerView recyclerViewCrypto,
            @NonNull SubTitleLogoBinding toolbarContainer,
            @NonNull TextView txtSubTitle,
            @NonNull TextView txtTitle
    ) {
        this.rootView = rootView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.guideTop = guideTop;
        this.recyclerViewCrypto = recyclerViewCrypto;
        this.toolbarContainer = toolbarContainer;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyCryptoBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so after any break it names the view
        // that was not found. For example, if guideEnd and guideStart resolve but guideTop does
        // not, the message reports guideTop and the later lookups never run.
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

            id = R.id.guideTop;
            final Guideline guideTop = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.recyclerViewCrypto;
            final RecyclerView recyclerViewCrypto = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerViewCrypto == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            final View toolbarContainer = ViewBindings.findChildViewById(view, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // Lookups inside the nested layout are handed to SubTitleLogoBinding.bind, applied to
            // the toolbarContainer view rather than to the root.
            final SubTitleLogoBinding toolbarBinding = SubTitleLogoBinding.bind(toolbarContainer);

            id = R.id.txtSubTitle;
            final TextView txtSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            final TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the given view is not a ConstraintLayout.
            return new BuyCryptoBinding(
                    (ConstraintLayout) view,
                    guideEnd,
                    guideStart,
                    guideTop,
                    recyclerViewCrypto,
                    toolbarBinding,
                    txtSubTitle,
                    txtTitle
            );
        }
        // Only reached by break; getResourceName turns the numeric id into its resource name for
        // the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static BuyCryptoBinding inflate(@NonNull LayoutInflater inflater) {
        return BuyCryptoBinding.inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static BuyCryptoBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params from it;
        // attaching is then done by hand below, so attachToParent true needs a non-null parent or
        // addView fails.
        View root = inflater.inflate(R.layout.activity_buy_cyypto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BuyCryptoBinding.bind(root);
    }
}
