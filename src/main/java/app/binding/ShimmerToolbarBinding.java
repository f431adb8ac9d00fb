package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of a toolbar layout with a shimmer placeholder. The constructor takes about
 * thirty views but keeps only those with fields.
 */
public final class ShimmerToolbarBinding implements t3.a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout lineOne;

    @NonNull
    public final FrameLayout lineTwo;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final ConstraintLayout textFive;

    @NonNull
    public final ConstraintLayout textFour;

    @NonNull
    public final FrameLayout textOne;

    @NonNull
    public final ConstraintLayout textThree;

    @NonNull
    public final ConstraintLayout textTwo;

    @NonNull
    public final ConstraintLayout textSix;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View viewFour;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewTwo;

    public ShimmerToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull CardView icon, @NonNull ImageView iconFive,
            @NonNull ImageView iconFour, @NonNull ImageView iconOne,
            @NonNull ImageView iconSeven, @NonNull ImageView iconSix,
            @NonNull ImageView iconThree, @NonNull ImageView iconTwo,
            @NonNull ImageView image, @NonNull FrameLayout lineOne,
            @NonNull FrameLayout lineTwo, @NonNull ShimmerFrameLayout shimmer,
            @NonNull ConstraintLayout textFive, @NonNull ConstraintLayout textFour,
            @NonNull FrameLayout textOne, @NonNull ConstraintLayout textThree,
            @NonNull ConstraintLayout textTwo, @NonNull ConstraintLayout textSix,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView title,
            @NonNull Toolbar toolbar,
            @NonNull View viewFour, @NonNull View viewOne, @NonNull View viewThree,
            @NonNull View viewTwo, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.shimmer = shimmer;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
        this.textSix = textSix;
        this.textView2 = textView2;
        this.toolbar = toolbar;
        this.viewFour = viewFour;
        this.viewOne = viewOne;
        this.viewThree = viewThree;
        this.viewTwo = viewTwo;
    }

    @Override
    @NonNull
    public View a() {
        return rootView;
    }
}
