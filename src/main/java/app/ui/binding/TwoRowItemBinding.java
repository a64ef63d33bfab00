/*
 * Gives typed access to a two-row list item: a circular image, a title, a subtitle and a third
 * subtitle text in each of two rows, and two split guidelines. bind takes the item's already
 * inflated top view, looks up each child by id, reuses the top view as rowLayout, and either
 * returns the binding or throws an exception naming the first missing id. root and rowLayout
 * always refer to the same object, so code holding the binding can use either.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for an item with two rows of text.
 */
@SuppressWarnings("all")
public final class TwoRowItemBinding implements ViewBinding {
    
    /**
     * The root view hosting other views.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * The last split guideline.
     */
    @NonNull
    public final Guideline guideLastSplit;
    
    /**
     * The price split guideline.
     */
    @NonNull
    public final Guideline guidePriceSplit;
    
    /**
     * The first image view.
     */
    @NonNull
    public final CircleImageView imageOne;
    
    /**
     * The row layout, the same view as the root.
     */
    @NonNull
    public final ConstraintLayout rowLayout;
    
    /**
     * The subtitle text view of row one.
     */
    @NonNull
    public final TextView textRowOneSubTitle;
    
    /**
     * The third subtitle text view of row one.
     */
    @NonNull
    public final TextView textRowOneSubTitleThree;
    
    /**
     * The title text view of row one.
     */
    @NonNull
    public final TextView textRowOneTitle;
    
    /**
     * The subtitle text view of row two.
     */
    @NonNull
    public final TextView textRowTwoSubTitle;
    
    /**
     * The third subtitle text view of row two.
     */
    @NonNull
    public final TextView textRowTwoSubTitleThree;
    
    /**
     * The title text view of row two.
     */
    @NonNull
    public final TextView textRowTwoTitle;
    
    /**
     * bind passes the same ConstraintLayout as both root and rowLayout.
     */
    private TwoRowItemBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideLastSplit,
            @NonNull Guideline guidePriceSplit, @NonNull CircleImageView imageOne,
            @NonNull ConstraintLayout rowLayout, @NonNull TextView textRowOneSubTitle,
            @NonNull TextView textRowOneSubTitleThree, @NonNull TextView textRowOneTitle,
            @NonNull TextView textRowTwoSubTitle, @NonNull TextView textRowTwoSubTitleThree,
            @NonNull TextView textRowTwoTitle) {
        this.root = root;
        this.guideLastSplit = guideLastSplit;
        this.guidePriceSplit = guidePriceSplit;
        this.imageOne = imageOne;
        this.rowLayout = rowLayout;
        this.textRowOneSubTitle = textRowOneSubTitle;
        this.textRowOneSubTitleThree = textRowOneSubTitleThree;
        this.textRowOneTitle = textRowOneTitle;
        this.textRowTwoSubTitle = textRowTwoSubTitle;
        this.textRowTwoSubTitleThree = textRowTwoSubTitleThree;
        this.textRowTwoTitle = textRowTwoTitle;
    }

    /**
     * Returns the top view given to bind, identical to rowLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoRowItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // The lookup order decides which id is reported: with both imageOne and textRowTwoTitle
        // missing, the exception names imageOne.
        missingId: {
            id = R.id.guideLastSplit;
            Guideline guideLastSplit = ViewBindings.findChildViewById(rootView, id);
            if (guideLastSplit == null) {
                break missingId;
            }

            id = R.id.guidePriceSplit;
            Guideline guidePriceSplit = ViewBindings.findChildViewById(rootView, id);
            if (guidePriceSplit == null) {
                break missingId;
            }

            id = R.id.imageOne;
            // findChildViewById returns its result as whatever type the variable expects. If the
            // view under this id is not a CircleImageView, assigning it here throws
            // ClassCastException rather than the missing-view error.
            CircleImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            // rowLayout is the top view itself, so it is cast instead of looked up:
            // findChildViewById only searches below rootView and would never return it. The cast
            // runs before the remaining text lookups.
            ConstraintLayout rowLayout = (ConstraintLayout) rootView;

            id = R.id.textRowOneSubTitle;
            TextView textRowOneSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRowOneSubTitle == null) {
                break missingId;
            }

            id = R.id.textRowOneSubTitleThree;
            TextView textRowOneSubTitleThree = ViewBindings.findChildViewById(rootView, id);
            if (textRowOneSubTitleThree == null) {
                break missingId;
            }

            id = R.id.textRowOneTitle;
            TextView textRowOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRowOneTitle == null) {
                break missingId;
            }

            id = R.id.textRowTwoSubTitle;
            TextView textRowTwoSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRowTwoSubTitle == null) {
                break missingId;
            }

            id = R.id.textRowTwoSubTitleThree;
            TextView textRowTwoSubTitleThree = ViewBindings.findChildViewById(rootView, id);
            if (textRowTwoSubTitleThree == null) {
                break missingId;
            }

            id = R.id.textRowTwoTitle;
            TextView textRowTwoTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRowTwoTitle == null) {
                break missingId;
            }

            // This casts the same top view again and stores it as root.
            return new TwoRowItemBinding((ConstraintLayout) rootView, guideLastSplit, guidePriceSplit, imageOne,
                    rowLayout, textRowOneSubTitle, textRowOneSubTitleThree, textRowOneTitle, textRowTwoSubTitle,
                    textRowTwoSubTitleThree, textRowTwoTitle);
        }
        // getResourceName turns the id back into its full name. For example, a missing
        // textRowOneTitle gives a message ending in ":id/textRowOneTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
