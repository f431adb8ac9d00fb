/*
 * Handles clicks for several screens in one class: the action code given at construction decides
 * how target is cast and what a click does. Action 1 saves and applies the chosen language and
 * then leaves the language screen. Action 2 clears the media selection and then shows or loads a
 * rewarded ad. Action 3 passes the tag dialog's fields to its listener, and any other code sends a
 * back press. A target of the wrong type throws ClassCastException when the view is clicked, not
 * when the listener is built.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.provider.ProdActivity;
import com.dalravik.videotomp3.ui.activity.HomeActivity;
import com.dalravik.videotomp3.ui.activity.LangActivity;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

import app.listeners.LangLaunchAction;
import app.ads.RewardedAdLoader;
import app.ads.RewardedHolder;
import app.ads.RewardedLoadCallback;
import databinding.DialogTagBinding;
import app.dialogs.TagDialog;
import app.cutter.ui.StudioAudioFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its real type is fixed by action: LangActivity, SelectMediaActivity, TagDialog or
     * StudioAudioFragment.
     */
    public final Object target;

    public ButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Locale locale;
        switch (this.action) {
            case 1:
                LangActivity langActivity = (LangActivity) this.target;
                // An empty selection only shows a toast, so no preference is written and the
                // screen stays open.
                if (langActivity.selectedLanguage.length() == 0) {
                    Toast.makeText(langActivity, langActivity.getString(R.string.msg_please_select_a_language), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (langActivity.selectedLanguage.length() > 0) {
                    String languageCode = langActivity.selectedLanguage;
                    SharedPreferences sharedPreferences = langActivity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("pref_language", languageCode).apply();
                    String localeCode = langActivity.selectedLanguage;
                    // The preference keeps "pt-rBR", but the Locale is built from "pt" alone;
                    // every other code is used unchanged.
                    if (Intrinsics.areEqual(localeCode, "pt-rBR")) {
                        localeCode = "pt";
                    }
                    Resources resources = langActivity.getResources();
                    Configuration config = resources.getConfiguration();
                    locale = new Locale(localeCode);
                    // Both the process default Locale and this activity's Resources configuration
                    // take the new language.
                    Locale.setDefault(locale);
                    config.setLocale(locale);
                    langActivity.createConfigurationContext(config);
                    resources.updateConfiguration(config, resources.getDisplayMetrics());
                }
                SharedPreferences flagPreferences = langActivity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                flagPreferences.edit().putBoolean("pref_language_is_set", true).apply();
                Intent intent = new Intent(langActivity, HomeActivity.class);
                // These are checked in order: showExitButton, then prodAfterAd, then purchase
                // state, and otherwise a plain start of Home. Example: with showExitButton false,
                // prodAfterAd true and no purchase, the click opens ProdActivity and finishes this
                // screen.
                if (langActivity.showExitButton) {
                    // NEW_TASK together with CLEAR_TASK makes Home the only activity in a fresh
                    // task once the intent is started.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // This path starts Home through the interstitial step rather than direct
                    // startActivity, and does not call finish here.
                    langActivity.showInterstitialAd(langActivity.getAdDelaySeconds(), new LangLaunchAction(langActivity, intent));
                    return;
                } else if (langActivity.prodAfterAd) {
                    if (langActivity.isPurchased()) {
                        langActivity.openPreview();
                        return;
                    }
                    Intent prodIntent = new Intent(langActivity, ProdActivity.class);
                    prodIntent.putExtra("extra_prod_after_ad", langActivity.prodAfterAd);
                    langActivity.startActivity(prodIntent);
                    langActivity.finish();
                    return;
                } else if (langActivity.isPurchased()) {
                    langActivity.openPreview();
                    return;
                } else {
                    langActivity.startActivity(intent);
                    langActivity.finish();
                    return;
                }
            case 2:
                SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.target;
                selectMediaActivity.clearSelection();
                RewardedAdLoader rewardedAdLoader = RewardedHolder.rewardedLoader;
                // If the static shared loader already holds an ad, that ad is shown at once and no
                // new load starts.
                if (rewardedAdLoader != null && rewardedAdLoader.rewardedAd != null) {
                    selectMediaActivity.showRewardedAd();
                    return;
                }
                // Without a network the click does nothing more: no load starts and no callback is
                // called.
                if (selectMediaActivity.checkNetwork()) {
                    RewardedAdLoader.RewardedAdCallback rewardedAdCallback = selectMediaActivity.adListener;
                    RewardedAdLoader currentLoader = RewardedHolder.rewardedLoader;
                    if (currentLoader != null) {
                        currentLoader.loading = false;
                        AdRequest request = new AdRequest.Builder().build();
                        if (rewardedAdCallback != null) {
                            // The callback gets onShowStarted before the load begins; the outcome
                            // arrives later through RewardedLoadCallback.
                            rewardedAdCallback.onShowStarted();
                        }
                        RewardedLoadCallback callback = new RewardedLoadCallback(currentLoader, rewardedAdCallback, true);
                        RewardedAd.load(currentLoader.context, "ca-app-pub-0000000000000000/0000000000", request, callback);
                        return;
                    } else if (rewardedAdCallback != null) {
                        rewardedAdCallback.onLoadFailed();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 3:
                TagDialog tagDialog = (TagDialog) this.target;
                // The arguments go in the order title, artist, album, read from the inputs at
                // click time; the dialog is dismissed after the listener returns.
                tagDialog.listener.invoke(((DialogTagBinding) tagDialog.getBinding()).titleInput.getText().toString(), ((DialogTagBinding) tagDialog.getBinding()).artistInput.getText().toString(), ((DialogTagBinding) tagDialog.getBinding()).albumInput.getText().toString());
                tagDialog.dismissDialog();
                return;
            default:
                // Every action other than 1, 2 and 3 lands here; requireActivity throws if the
                // fragment is not attached.
                StudioAudioFragment studioAudioFragment = (StudioAudioFragment) this.target;
                studioAudioFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
