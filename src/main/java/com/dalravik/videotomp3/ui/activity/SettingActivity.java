/*
 * Runs the settings screen. createBinding inflates the layout and checks that every required child
 * is present. initViews fills in the save folder path and the app version, sets which rows are
 * visible and routes clicks to this activity. onClick turns each row tap into an Intent. The
 * application-wide isAdShowing flag is set to true when the remove-ads screen is launched, and
 * onResume sets it back to false when this screen returns.
 */
package com.dalravik.videotomp3.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.MainMenuBinding;
import app.binding.ToolbarBinding;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.base.BaseActivity2;
import com.dalravik.videotomp3.provider.ProdActivity;
import com.dalravik.videotomp3.provider.VideoToMP3Application;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.LangClickListener;

import app.media.AppHelper;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.Arrays;

public final class SettingActivity extends BaseActivity2 implements View.OnClickListener {
    @Override
    public ViewBinding createBinding() {
        // The layout is inflated without a parent and without attaching, so no parent supplies
        // layout params. The root is cast to ConstraintLayout further down, so the layout's root
        // element must be one.
        View rootView = getLayoutInflater().inflate(R.layout.activity_setting, (ViewGroup) null, false);
        int missingId = R.id.btnFeedback;
        // Each required child is looked up in turn, and missingId always holds the ID being checked,
        // so a failure below can name the exact missing view.
        LinearLayout btnFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
        if (btnFeedback != null) {
            missingId = R.id.btn_language;
            LinearLayout btnLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
            if (btnLanguage != null) {
                missingId = R.id.btnPrivacy;
                LinearLayout btnPrivacy = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
                if (btnPrivacy != null) {
                    missingId = R.id.btnShare;
                    LinearLayout btnShare = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
                    if (btnShare != null) {
                        missingId = R.id.layout_toolbar;
                        View layoutToolbar = ViewBindings.findChildViewById(rootView, missingId);
                        if (layoutToolbar != null) {
                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(layoutToolbar);
                            missingId = R.id.textLocalSave;
                            TextView textLocalSave = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                            if (textLocalSave != null) {
                                missingId = R.id.textVersion;
                                TextView textVersion = (TextView) ViewBindings.findChildViewById(rootView, missingId);
                                if (textVersion != null) {
                                    missingId = R.id.view_remove_ad;
                                    LinearLayout viewRemoveAd = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
                                    if (viewRemoveAd != null) {
                                        // Only reached when all eight lookups found their views;
                                        // the toolbar child has already been wrapped by
                                        // ToolbarBinding.bind.
                                        return new MainMenuBinding((ConstraintLayout) rootView, btnFeedback, btnLanguage,
                                                btnPrivacy, btnShare, toolbarBinding, textLocalSave, textVersion, viewRemoveAd);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any missing child falls through to here, and missingId still holds the ID that was null,
        // giving a message like "Missing required view with ID: <package>:id/textVersion".
        String message = "Missing required view with ID: ";
        // missingId only ever holds IDs taken from R, so the resource name lookup has a real entry
        // to resolve.
        String resourceName = rootView.getResources().getResourceName(missingId);
        message = message.concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * getBinding() is cast to MainMenuBinding on every use, which relies on createBinding having
     * produced that type.
     */
    @Override
    public void initViews() {
        ((MainMenuBinding) getBinding()).layoutToolbar.toolbar.setTitle(R.string.setting);
        ((MainMenuBinding) getBinding()).layoutToolbar.toolbar.setNavigationOnClickListener(new LangClickListener(this, 1));
        TextView textLocalSave = ((MainMenuBinding) getBinding()).textLocalSave;
        // The public DCIM directory plus a fixed subfolder, for example ".../DCIM/VideoToMp3".
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/VideoToMp3";
        if (savePath != null) {
            File saveFolder = new File(savePath);
            boolean exists = saveFolder.exists();
            if (!exists) {
                // The mkdirs result is not checked, so the path text below is shown whether or not
                // the folder exists afterwards.
                saveFolder.mkdirs();
            }
        }
        textLocalSave.setText(savePath);
        try {
            PackageManager packageManager = getPackageManager();
            // Flags 0 asks for the basic package info, which is enough to read versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackageInfo(packageName, 0)");
            String versionName = packageInfo.versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "pInfo.versionName");
            ((MainMenuBinding) getBinding()).textVersion.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, textVersion keeps whatever text the layout gave it.
            e.printStackTrace();
        }
        AppHelper appHelper = AppHelper.INSTANCE;
        // In a special region the language row and the remove-ads row are both hidden; otherwise
        // both are shown.
        if (appHelper.isSpecialRegion(this)) {
            (((MainMenuBinding) getBinding()).btnLanguage).setVisibility(View.GONE);
            (((MainMenuBinding) getBinding()).viewRemoveAd).setVisibility(View.GONE);
        } else {
            (((MainMenuBinding) getBinding()).viewRemoveAd).setVisibility(View.VISIBLE);
            (((MainMenuBinding) getBinding()).btnLanguage).setVisibility(View.VISIBLE);
        }
        // This check runs after the region check, so a pro user never sees the remove-ads row,
        // whatever the region.
        if (isPro()) {
            (((MainMenuBinding) getBinding()).viewRemoveAd).setVisibility(View.GONE);
        }
        (((MainMenuBinding) getBinding()).btnLanguage).setOnClickListener(this);
        (((MainMenuBinding) getBinding()).viewRemoveAd).setOnClickListener(this);
        (((MainMenuBinding) getBinding()).btnShare).setOnClickListener(this);
        (((MainMenuBinding) getBinding()).btnFeedback).setOnClickListener(this);
        (((MainMenuBinding) getBinding()).btnPrivacy).setOnClickListener(this);
    }

    @Override
    public void handleBackPress() {
        // Back simply closes this screen and does nothing else first.
        finish();
    }

    @Override
    public void onClick(View v) {
        String packageName;
        String str;
        Intent intent2;
        // A null view is ignored. The language and remove-ads IDs are tested with if, and the rest
        // go through the switch; any other ID does nothing.
        if (v != null) {
            int i = v.getId();
            if (i != R.id.btn_language) {
                if (i != R.id.view_remove_ad) {
                    switch(i) {
                        case R.id.btnFeedback:
                            try {
                                // The ACTION_SENDTO intent with a bare "mailto:" URI is used only
                                // as the selector. The ACTION_SEND intent carries the recipient
                                // and subject, so the chooser is limited to apps that handle
                                // mailto.
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:"));
                                intent2 = new Intent(Intent.ACTION_SEND);
                                intent2.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                                Object[] arr0 = new Object[]{this.getString(R.string.app_name)};
                                // The "%s" format with one argument yields just the app name,
                                // which becomes the subject line.
                                str = String.format("%s", Arrays.copyOf(arr0, arr0.length));
                                Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                                intent2.putExtra(Intent.EXTRA_SUBJECT, str);
                                intent2.setSelector(intent);
                                // Any failure to start an activity is caught below and only
                                // logged, so the tap then does nothing visible.
                                this.startActivity(Intent.createChooser(intent2, "Send email..."));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case R.id.btnPrivacy:
                            try {
                                str = Intent.ACTION_VIEW;
                                // Opens the policy URL in whatever app handles ACTION_VIEW. If
                                // none can, the exception is caught and logged.
                                intent2 = new Intent(str, Uri.parse("https://privacy.example/policy"));
                                this.startActivity(intent2);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            break;
                        case R.id.btnShare:
                            packageName = this.getPackageName();
                            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                            try {
                                intent2 = new Intent();
                                intent2.setAction(Intent.ACTION_SEND);
                                intent2.setType("text/plain");
                                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // The shared text is the store details address with this app's
                                // package name appended as the id parameter.
                                intent2.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
                                this.startActivity(intent2);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            break;
                        default:
                    }
                } else {
                    Intent intent = new Intent(this, ProdActivity.class);
                    this.startActivity(intent);
                    // Set after startActivity has been called; onResume sets it back to false when
                    // this activity comes back to the front.
                    VideoToMP3Application.getInstance().isAdShowing = true;
                }
            } else {
                // Opens the language screen and leaves the ad flag untouched.
                Intent intent = new Intent(this, LangActivity.class);
                this.startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume runs, so any logic that runs during the resume already
        // sees false.
        VideoToMP3Application.getInstance().isAdShowing = false;
        super.onResume();
    }
}
