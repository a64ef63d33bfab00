/*
 * Gives typed access to the views of the activity_on_boarding_welcome layout. Both inflate methods
 * create the layout and then call bind, and bind can also be used alone on an already inflated
 * root. bind checks each required view in a fixed order and throws as soon as one is missing,
 * naming its id. Otherwise, bind builds one object whose final fields point at the found views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.hiveview.InfiniteAutoScrollRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Its constructor is private, so instances come only from bind, and each field is non-null once
 * construction returns.
 */
public final class ActivityOnBoardingWelcomeBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CheckBox checkTermsAndCondition;

    /**
     * Like constraintTop, this is a nested ConstraintLayout below the root; views inside it are
     * still bound directly, because the lookup searches the whole tree beneath rootView.
     */
    @NonNull
    public final ConstraintLayout constraintBottom;

    @NonNull
    public final ConstraintLayout constraintTop;

    @NonNull
    public final LineDividerView dividerLanguageTitle;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final ImageView imageFrontier;

    /**
     * The four recycler fields share one type and are each resolved by their own id; the number
     * only ties a field to its id.
     */
    @NonNull
    public final InfiniteAutoScrollRecyclerView recyclerView1;

    @NonNull
    public final InfiniteAutoScrollRecyclerView recyclerView2;

    @NonNull
    public final InfiniteAutoScrollRecyclerView recyclerView3;

    @NonNull
    public final InfiniteAutoScrollRecyclerView recyclerView4;

    @NonNull
    public final TextView textLanguageTitle;

    @NonNull
    public final TextView textLanguageValue;

    @NonNull
    public final TextView textTermsAndConditions;

    @NonNull
    public final TextView textWelcomeMessage;

    /**
     * Stores the references as given, with no checks of its own; bind is the only caller and has
     * already ruled out nulls.
     */
    private ActivityOnBoardingWelcomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionButton, @NonNull CheckBox checkTermsAndCondition,
            @NonNull ConstraintLayout constraintBottom, @NonNull ConstraintLayout constraintTop,
            @NonNull LineDividerView dividerLanguageTitle, @NonNull Guideline guideBottom,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView imageFrontier,
            @NonNull InfiniteAutoScrollRecyclerView recyclerView1,
            @NonNull InfiniteAutoScrollRecyclerView recyclerView2,
            @NonNull InfiniteAutoScrollRecyclerView recyclerView3,
            @NonNull InfiniteAutoScrollRecyclerView recyclerView4,
            @NonNull TextView textLanguageTitle, @NonNull TextView textLanguageValue,
            @NonNull TextView textTermsAndConditions, @NonNull TextView textWelcomeMessage) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.checkTermsAndCondition = checkTermsAndCondition;
        this.constraintBottom = constraintBottom;
        this.constraintTop = constraintTop;
        this.dividerLanguageTitle = dividerLanguageTitle;
        this.guideBottom = guideBottom;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.imageFrontier = imageFrontier;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.textLanguageTitle = textLanguageTitle;
        this.textLanguageValue = textLanguageValue;
        this.textTermsAndConditions = textTermsAndConditions;
        this.textWelcomeMessage = textWelcomeMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root view that bind was given.
        return rootView;
    }

    @NonNull
    public static ActivityOnBoardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root has no layout
        // parameters from a container until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnBoardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; it still reads parent, when given, to
        // build layout parameters and returns the layout's root.
        View root = inflater.inflate(R.layout.activity_on_boarding_welcome, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails here, since addView is called on parent
            // directly.
            parent.addView(root);
        }
        // Binding comes after any attaching, so a missing view is reported only after the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityOnBoardingWelcomeBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // The block ends either with the return at its end or with a break; only a break reaches
        // the code below it, with id still holding the failed id.
        missingId: {
            id = R.id.actionButton;
            // findChildViewById returns null when no view beneath rootView has this id; a view of
            // the wrong class fails with ClassCastException instead.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.checkTermsAndCondition;
            CheckBox checkTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
            if (checkTermsAndCondition == null) {
                break missingId;
            }

            id = R.id.constraintBottom;
            ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, id);
            if (constraintBottom == null) {
                break missingId;
            }

            id = R.id.constraintTop;
            ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
            if (constraintTop == null) {
                break missingId;
            }

            id = R.id.dividerLanguageTitle;
            LineDividerView dividerLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (dividerLanguageTitle == null) {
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

            id = R.id.imageFrontier;
            ImageView imageFrontier = ViewBindings.findChildViewById(rootView, id);
            if (imageFrontier == null) {
                break missingId;
            }

            id = R.id.recyclerView1;
            InfiniteAutoScrollRecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView1 == null) {
                break missingId;
            }

            id = R.id.recyclerView2;
            InfiniteAutoScrollRecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = R.id.recyclerView3;
            InfiniteAutoScrollRecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView3 == null) {
                break missingId;
            }

            id = R.id.recyclerView4;
            InfiniteAutoScrollRecyclerView recyclerView4 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView4 == null) {
                break missingId;
            }

            id = R.id.textLanguageTitle;
            TextView textLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (textLanguageTitle == null) {
                break missingId;
            }

            id = R.id.textLanguageValue;
            TextView textLanguageValue = ViewBindings.findChildViewById(rootView, id);
            if (textLanguageValue == null) {
                break missingId;
            }

            id = R.id.textTermsAndConditions;
            TextView textTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (textTermsAndConditions == null) {
                break missingId;
            }

            id = R.id.textWelcomeMessage;
            // This is the last lookup; if several views are absent, only the earliest one in this
            // sequence is reported.
            TextView textWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
            if (textWelcomeMessage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so binding a root of any other class
            // throws ClassCastException even when all the children were found.
            return new ActivityOnBoardingWelcomeBinding((ConstraintLayout) rootView, actionButton,
                    checkTermsAndCondition, constraintBottom, constraintTop, dividerLanguageTitle,
                    guideBottom, guideEnd, guideStart, imageFrontier, recyclerView1, recyclerView2,
                    recyclerView3, recyclerView4, textLanguageTitle, textLanguageValue,
                    textTermsAndConditions, textWelcomeMessage);
        }
        // Turns the numeric id into its full package:type/entry name, so the message names the
        // view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying that name, raised before any
        // object is built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
