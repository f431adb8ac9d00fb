/*
 * Holds the three views of an ad card and builds them from an inflated card by id lookup. bind
 * finds the ad frame and then the placeholder below the given root, and stops at the first one
 * absent, throwing with that id's resource name. Otherwise it wraps the root as the card.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalravik.mp3cutter.videotoaudio.R;

/**
 * Binds the native ad card of the export screen (include id adLayout): the frame the ad goes in
 * and the placeholder shown until it loads.
 */
public final class ExportAdCardBinding implements ViewBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView placeholder;

  public ExportAdCardBinding(@NonNull CardView cardview, @NonNull FrameLayout adView,
      @NonNull TextView placeholder) {
    this.cardview = cardview;
    this.adView = adView;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return cardview;
  }

  @NonNull
  public static ExportAdCardBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found; the label
    // lets both checks share one throw.
    int id;
    missingId: {
      id = R.id.layout_ad_native;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      id = R.id.ad_placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a CardView, and only after both
      // children were found.
      return new ExportAdCardBinding((CardView) rootView, adView, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
