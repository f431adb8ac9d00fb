/*
 * Inflates the activity_home layout and binds it: bind looks up twenty-eight child ids under the
 * root and passes them to the constructor in parameter order, and the constructor stores seventeen
 * of those views plus the root. Nine more fields, frameOne to frameFour and itemOne to itemFive,
 * are second references to stored views rather than new lookups, so visibility or listeners set
 * through either name act on the same view. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of a toolbar layout with a shimmer placeholder. The constructor takes about
 * thirty views but keeps only those with fields.
 * HomeActivity reads the home screen under the names below the original ones: frameOne (native ad container), frameTwo (banner container),
 * frameThree (wrapper of the native ad and its placeholder), frameFour (banner placeholder, sized
 * to the banner's height) and itemOne to itemFive (tool tiles: video cutter, video to audio, merge
 * audio, MP3 cutter, set ringtone); content is the parent of the inline yes/no dialog and image the
 * studio button (iv_studio).
 */
public final class ShimmerToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView image;

    /**
     * Found under id frameOne and exposed again as frameOne; lineTwo likewise comes from id
     * frameTwo and is frameTwo.
     */
    @NonNull
    public final FrameLayout lineOne;

    @NonNull
    public final FrameLayout lineTwo;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * Found under id layout_mp3_cutter; itemFour refers to the same view.
     */
    @NonNull
    public final ConstraintLayout textFive;

    /**
     * Found under id layout_merge_audio; itemThree refers to the same view.
     */
    @NonNull
    public final ConstraintLayout textFour;

    /**
     * Found under id frameThree and exposed again, typed as View, as frameThree.
     */
    @NonNull
    public final FrameLayout textOne;

    /**
     * Found under id layout_video_convert; itemTwo refers to the same view.
     */
    @NonNull
    public final ConstraintLayout textThree;

    /**
     * Found under id layout_video_cutter; itemOne refers to the same view.
     */
    @NonNull
    public final ConstraintLayout textTwo;

    /**
     * Found under id layout_set_ringtone; itemFive refers to the same view.
     */
    @NonNull
    public final ConstraintLayout textSix;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Found under id frameFour; frameFour refers to the same view.
     */
    @NonNull
    public final View viewFour;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    /**
     * Declared as View although it always holds the FrameLayout textOne, so FrameLayout methods
     * need a cast or the textOne field.
     */
    @NonNull
    public final View frameThree;

    @NonNull
    public final View frameFour;

    /**
     * itemOne to itemFive follow textTwo, textThree, textFour, textFive, textSix in that order,
     * not the text field order above; for example itemFour is textFive, the view with id
     * layout_mp3_cutter.
     */
    @NonNull
    public final ConstraintLayout itemOne;

    @NonNull
    public final ConstraintLayout itemTwo;

    @NonNull
    public final ConstraintLayout itemThree;

    @NonNull
    public final ConstraintLayout itemFour;

    @NonNull
    public final ConstraintLayout itemFive;

    /**
     * Eleven arguments are taken and dropped: the CardView icon, the seven ImageViews iconOne to
     * iconSeven, textView3, title and container. Eight ConstraintLayout parameters and eight
     * ImageView parameters share types, so an argument in the wrong slot compiles.
     */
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
        // Alias assignments begin here; each copies a reference already stored above, so no
        // additional view exists behind these fields.
        this.frameOne = lineOne;
        this.frameTwo = lineTwo;
        this.frameThree = textOne;
        this.frameFour = viewFour;
        this.itemOne = textTwo;
        this.itemTwo = textThree;
        this.itemThree = textFour;
        this.itemFour = textFive;
        this.itemFive = textSix;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


    @NonNull
    public static ShimmerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent there is nothing to attach to, so this overload passes false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand when attachToParent is true; parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerToolbarBinding bind(@NonNull View rootView) {
        // Each require line feeds the parameter in the same position, which is how ids and field
        // names part ways: the fourteenth lookup, layout_mp3_cutter, fills textFive and the
        // fifteenth, layout_merge_audio, fills textFour. The seven icon lookups run even though
        // their views are discarded.
        return new ShimmerToolbarBinding((ConstraintLayout) rootView,
                RequiredViews.require(rootView, R.id.content),
                RequiredViews.require(rootView, R.id.icon),
                RequiredViews.require(rootView, R.id.iconFive),
                RequiredViews.require(rootView, R.id.iconFour),
                RequiredViews.require(rootView, R.id.iconOne),
                RequiredViews.require(rootView, R.id.iconSeven),
                RequiredViews.require(rootView, R.id.iconSix),
                RequiredViews.require(rootView, R.id.iconThree),
                RequiredViews.require(rootView, R.id.iconTwo),
                RequiredViews.require(rootView, R.id.iv_studio),
                RequiredViews.require(rootView, R.id.frameOne),
                RequiredViews.require(rootView, R.id.frameTwo),
                RequiredViews.require(rootView, R.id.shimmer),
                RequiredViews.require(rootView, R.id.layout_mp3_cutter),
                RequiredViews.require(rootView, R.id.layout_merge_audio),
                RequiredViews.require(rootView, R.id.frameThree),
                RequiredViews.require(rootView, R.id.layout_video_convert),
                RequiredViews.require(rootView, R.id.layout_video_cutter),
                RequiredViews.require(rootView, R.id.layout_set_ringtone),
                RequiredViews.require(rootView, R.id.textView2),
                RequiredViews.require(rootView, R.id.textView3),
                RequiredViews.require(rootView, R.id.title),
                RequiredViews.require(rootView, R.id.toolbar),
                RequiredViews.require(rootView, R.id.frameFour),
                RequiredViews.require(rootView, R.id.viewOne),
                RequiredViews.require(rootView, R.id.viewThree),
                RequiredViews.require(rootView, R.id.viewTwo),
                RequiredViews.require(rootView, R.id.container));
    }
}
