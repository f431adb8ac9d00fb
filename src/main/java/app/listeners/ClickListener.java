/*
 * Routes a click to one action chosen by kind, casting the stored target to the type that kind
 * expects, so kind and target must match. Kinds 0, 2 and 3 leave a premium screen, a studio screen
 * or a trimming fragment. Kind 1 prepares an audio selection, then either continues at once when
 * the shared RewardedHolder already holds an ad or starts loading one. Every other kind dismisses
 * a dialog held in a Kotlin reference box.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.RewardedAdLoader;
import app.ads.RewardedHolder;
import app.ads.RewardedLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;
import com.dalravik.videotomp3.ui.activity.StudioActivity;
import app.cutter.ui.TrimVideoFragment;
import kotlin.jvm.internal.Ref;

public final class ClickListener implements View.OnClickListener {

    /**
     * Values other than 0 to 3 all take the dialog-dismissing default branch.
     */
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                PremiumActivity premiumActivity = (PremiumActivity) target;
                premiumActivity.finishOrGoHome();
                return;
            }
            case 1: {
                SelectAudioActivity selectAudioActivity = (SelectAudioActivity) target;
                selectAudioActivity.prepareSelection();
                // When the shared loader already holds a rewarded ad, the user goes straight to
                // the next screen and no new load starts.
                RewardedAdLoader loader = RewardedHolder.rewardedLoader;
                if (loader != null && loader.rewardedAd != null) {
                    selectAudioActivity.openNextScreen();
                    return;
                }
                // When offline, the click does nothing beyond prepareSelection.
                if (!selectAudioActivity.isNetworkAvailable()) {
                    return;
                }
                RewardedAdLoader.RewardedAdCallback callback = selectAudioActivity.adCallback;
                RewardedAdLoader currentLoader = RewardedHolder.rewardedLoader;
                if (currentLoader != null) {
                    // Clears the loader's loading flag and tells the callback a show has started
                    // before the load begins. The RewardedLoadCallback gets the loader, the same
                    // callback and true.
                    currentLoader.loading = false;
                    AdRequest request = new AdRequest.Builder().build();
                    if (callback != null) {
                        callback.onShowStarted();
                    }
                    RewardedAd.load(currentLoader.context, "ca-app-pub-0000000000000000/1111111111", request, new RewardedLoadCallback(currentLoader, callback, true));
                    return;
                }
                // With no shared loader nothing is loaded, and the callback, if there is one, is
                // told the load failed.
                if (callback != null) {
                    callback.onLoadFailed();
                    return;
                }
                return;
            }
            case 2: {
                StudioActivity studioActivity = (StudioActivity) target;
                studioActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 3: {
                TrimVideoFragment trimFragment = (TrimVideoFragment) target;
                trimFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                // The dialog is read from the reference at click time, so a dialog assigned after
                // this listener was built is still seen. A null element means there is nothing to
                // dismiss.
                Ref.ObjectRef dialogRef = (Ref.ObjectRef) target;
                AlertDialog dialog = (AlertDialog) dialogRef.element;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
