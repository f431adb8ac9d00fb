/*
 * Runs on a Boolean callback and opens the audio cutter on the selected AudioData's file. It
 * builds an AudioCutterFragment whose arguments hold the file path under the key
 * "extra_audio_path". It then asks the activity to replace the contents of one of two containers,
 * chosen by shouldShowBannerAd.
 */
package com.dalravik.videotomp3.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.models.AudioData;

import app.cutter.ui.AudioCutterFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ShowAudioFragmentAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final AudioData audioData;
    public final SelectAudioActivity activity;

    public ShowAudioFragmentAction(SelectAudioActivity activity, AudioData audioData) {
        super(1);
        this.activity = activity;
        this.audioData = audioData;
    }

    @Override
    public Unit invoke(Object it) {
        ((Boolean) it).booleanValue();
        // Both branches build identical arguments and differ only in the container:
        // main_container_all when the native ad layout is used, main_container otherwise.
        if (activity.shouldShowBannerAd()) {
            String audioPath = audioData.filePath;
            // The null check fails fast with the name "audioPath" if the AudioData has no file
            // path, before any fragment is created.
            Intrinsics.checkNotNullParameter(audioPath, "audioPath");
            Bundle bundle = new Bundle();
            bundle.putString("extra_audio_path", audioPath);
            Fragment fragment = new AudioCutterFragment();
            fragment.setArguments(bundle);
            // A new fragment instance is created on every call, so each invocation replaces the
            // container contents with a fresh cutter.
            activity.replaceFragment(fragment, R.id.main_container_all);
        } else {
            String audioPath = audioData.filePath;
            Intrinsics.checkNotNullParameter(audioPath, "audioPath");
            Bundle bundle = new Bundle();
            bundle.putString("extra_audio_path", audioPath);
            Fragment fragment = new AudioCutterFragment();
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment, R.id.main_container);
        }
        return Unit.INSTANCE;
    }
}
