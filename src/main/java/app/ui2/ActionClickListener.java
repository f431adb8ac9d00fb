/*
 * Routes one View click to one of three unrelated actions, chosen by the kind fixed at
 * construction and applied to a target cast to the type that kind expects. Kind 0 sets track type
 * 1 back to automatic selection on an androidx.media3.ui.c_2.b_2 item's player. Kind 1 passes a
 * VolumeDialog's seek bar level to its listener. Every other kind starts a purchase from a
 * SubscriptionDialog. A target of the wrong type for its kind fails with ClassCastException on
 * click.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.billing.BillingManager;
import app.binding.SubscriptionDialogBinding;
import app.binding.VolumeDialogBinding;
import app.dialogs.SubscriptionDialog;
import app.dialogs.VolumeDialog;

import media.Player;
import media.TrackParameters;

import products.SubscriptionOffer;

import runtime.Intrinsics;

import util.Util;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object instance, int selector) {
        this.kind = selector;
        this.target = instance;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            androidx.media3.ui.c_2.b_2 item = (androidx.media3.ui.c_2.b_2) this.target;
            Player player = item.this$0$.n0;
            // Nothing happens when n0 holds no Player or command 29 is unavailable, so the label
            // update and dismissal below run only after the parameters were changed.
            if (player != null && player.isCommandAvailable(29)) {
                TrackParameters parameters = item.this$0$.n0.getTrackParameters();
                Player currentPlayer = item.this$0$.n0;
                int sdkInt = Util.SDK_INT;
                // Clears every override of track type 1 and re-enables that type; the new
                // parameters are built from the current ones, so other settings are kept.
                currentPlayer.setTrackParameters(parameters.buildUpon().clearOverridesOfType(1).setTypeDisabled(1, false).build());
                androidx.media3.ui.c_2 controlView = item.this$0$;
                androidx.media3.ui.c_2.h_2 settingsAdapter = controlView.l;
                String autoLabel = controlView.getResources().getString(R.string.exo_track_selection_auto);
                // Slot 1 of e receives the localized auto label, matching the override just
                // cleared.
                settingsAdapter.e[1] = autoLabel;
                item.this$0$.q.dismiss();
            }
        } else if (i == 1) {
            VolumeDialog volumeDialog = (VolumeDialog) this.target;
            Intrinsics.checkNotNullParameter(volumeDialog, "this$0");
            // Progress is divided by 100: a progress of 75 gives 0.75f, and 100 gives 1.0f.
            float volume = ((VolumeDialogBinding) volumeDialog.getBinding()).volumeSeekBar.getProgress() / 100.0f;
            volumeDialog.volumeListener.onVolumeSelected(volume);
            volumeDialog.close();
        } else {
            SubscriptionDialog subscriptionDialog = (SubscriptionDialog) this.target;
            Intrinsics.checkNotNullParameter(subscriptionDialog, "this$0");
            ArrayList<SubscriptionOffer> offers = subscriptionDialog.offers;
            // A null or empty offer list makes the click a no-op; otherwise the first offer always
            // becomes selectedOffer, replacing any earlier choice.
            if (offers != null && offers.size() > 0) {
                subscriptionDialog.selectedOffer = offers.get(0);
                // Visibility 8 is View.GONE. The purchase starts only once the loading view is
                // hidden; while it still shows, a short toast with the loading text is shown
                // instead.
                if (((SubscriptionDialogBinding) subscriptionDialog.getBinding()).loadingView.getVisibility() == 8) {
                    BillingManager billingManager = subscriptionDialog.billingManager;
                    if (billingManager != null) {
                        Activity activity = subscriptionDialog.activity;
                        SubscriptionOffer selectedOffer = subscriptionDialog.selectedOffer;
                        Intrinsics.checkNotNull(selectedOffer);
                        billingManager.launchPurchase(activity, selectedOffer);
                    }
                    // Returns after the purchase branch even when billingManager is null, so the
                    // toast is skipped.
                    return;
                }
                Context context = subscriptionDialog.context;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.text_loading), 0).show();
            }
        }
    }
}
