/*
 * Plays one audio file named in the fragment arguments and mirrors its position in a seek bar and
 * two time labels. setupView reads the path and duration, creates an AudioPlayer that reports back
 * to this fragment as its PlayerListener, and wires the seek bar and the play area. From then on
 * the player drives the UI: onPrepared starts playback, onProgress moves the seek bar and
 * onCompletion rewinds. Clicks toggle play and pause, and onDestroy pauses and stops the player.
 * audioPlayer stays null until setupView gets valid arguments, so each use checks it.
 */
package app.cutter.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import binding.FragmentAudioPlayerBinding;
import app.fragment.BaseFragment;
import app.media.TimeFormatter;
import app.ui.AudioPlayer;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.base.BaseActivity2;

import java.io.File;

public final class MainFragment extends BaseFragment<FragmentAudioPlayerBinding> implements AudioPlayer.PlayerListener, View.OnClickListener {

  /**
   * Set from the "extra_audio_path" argument; its file name also becomes the title.
   */
  public String audioPath;

  public AudioPlayer audioPlayer;

  /**
   * Read from "extra_audio_duration"; a value of 0 makes setupView leave the screen.
   */
  public long audioDuration;

  @Override public FragmentAudioPlayerBinding createBinding() {
    // Inflated with no parent, so the inflated root itself becomes the binding root and is cast to
    // ConstraintLayout.
    View view = getLayoutInflater().inflate(R.layout.fragment_audio_player, null, false);
    // id tracks the ID being looked up, so the exception names the first missing view.
    int id = R.id.iv_click_play;
    ImageView ivClickPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_click_play);
    if (ivClickPlay != null) {
      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play);
      if (ivPlay != null) {
        id = R.id.seekbar;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekbar);
        if (seekBar != null) {
          id = R.id.text_duration;
          TextView textDuration = (TextView) ViewBindings.findChildViewById(view, R.id.text_duration);
          if (textDuration != null) {
            id = R.id.text_progress;
            TextView textProgress = (TextView) ViewBindings.findChildViewById(view, R.id.text_progress);
            if (textProgress != null) {
              id = R.id.text_title;
              TextView textTitle = (TextView) ViewBindings.findChildViewById(view, R.id.text_title);
              if (textTitle != null) {
                return new FragmentAudioPlayerBinding((ConstraintLayout) view, ivClickPlay, ivPlay, seekBar, textDuration, textProgress, textTitle);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; id then holds that view's ID.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override public void setupView(View view) {
    Bundle arguments = getArguments();
    if (arguments == null) {
      popBackStackSafely();
      return;
    }
    audioPath = arguments.getString("extra_audio_path");
    Bundle arguments2 = getArguments();
    // getLong returns 0 when the key is absent, so a missing duration is caught by the check
    // below, just as a missing path is.
    audioDuration = arguments2 != null ? arguments2.getLong("extra_audio_duration") : 0L;
    if (audioPath == null || audioDuration == 0L) {
      popBackStackSafely();
      return;
    }
    // The listener is set before load, so any callback that load raises already reaches this
    // fragment.
    AudioPlayer audioPlayer2 = new AudioPlayer(requireContext());
    audioPlayer = audioPlayer2;
    audioPlayer2.listener = this;
    audioPlayer2.load(audioPath);
    // The long duration is cast to int so the bar uses the same units as the player; for example
    // 185000 gives a range of 0 to 185000, matching the positions passed to seekTo and onProgress.
    getBinding().seekbar.setMax((int) audioDuration);
    getBinding().seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override // android.widget.SeekBar.OnSeekBarChangeListener
      public void onStopTrackingTouch(SeekBar seekBar) {
        MainFragment mainFragment = MainFragment.this;
        SeekBar seekbar = mainFragment.getBinding().seekbar;
        AudioPlayer audioPlayer3 = MainFragment.this.audioPlayer;
        if (audioPlayer3 != null) {
          audioPlayer3.seekTo(seekbar.getProgress());
        }
        MainFragment.this.getBinding().textProgress.setText(TimeFormatter.INSTANCE.formatDuration((long) seekbar.getProgress()));
      }

      @Override // android.widget.SeekBar.OnSeekBarChangeListener
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      }

      @Override // android.widget.SeekBar.OnSeekBarChangeListener
      public void onStartTrackingTouch(SeekBar seekBar) {
      }
    });
    // Only iv_click_play gets the click listener, and onClick checks that ID again.
    getBinding().ivClickPlay.setOnClickListener(this);
    getBinding().textTitle.setText(new File(audioPath).getName());
    getBinding().textDuration.setText(TimeFormatter.INSTANCE.formatDuration(audioDuration));
  }

  @Override public void onBackPressedAction() {
    // Back handling is passed on only when the host is a BaseActivity2; with any other host
    // nothing happens.
    if (requireActivity() instanceof BaseActivity2) {
      ((BaseActivity2) requireActivity()).handleBackPress();
    }
  }

  @Override
  public void onDestroy() {
    // Pauses before stopping; both calls are null-checked because setupView may have returned
    // before it created the player.
    AudioPlayer audioPlayer2 = audioPlayer;
    if (audioPlayer2 != null) {
      audioPlayer2.pause();
    }
    AudioPlayer audioPlayer3 = audioPlayer;
    if (audioPlayer3 != null) {
      audioPlayer3.stop();
    }
    super.onDestroy();
  }

  @Override
  public void onLoadFailed() {
    // A failed load leaves the screen through the host activity's back action; nothing happens
    // when getHostActivity() returns null.
    ComponentActivity activity = getHostActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  @Override
  public void onProgress(int position) {
    // Progress callbacks may arrive while the fragment is not added; the views are updated only
    // while it is.
    if (isAdded()) {
      getBinding().seekbar.setProgress(position);
      getBinding().textProgress.setText(TimeFormatter.INSTANCE.formatDuration((long) position));
    }
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    AudioPlayer audioPlayer2;
    // Clicks are ignored until the player is prepared; afterwards the icon shows the action the
    // next tap takes: the play icon while paused and the pause icon while playing.
    if (view != null && view.getId() == R.id.iv_click_play && (audioPlayer2 = audioPlayer) != null) {
      if (audioPlayer2.prepared) {
        if (audioPlayer2.isPlayingNow()) {
          audioPlayer2.pause();
          getBinding().ivPlay.setImageResource(R.drawable.ic_play_exo);
          return;
        }
        audioPlayer2.play();
        getBinding().ivPlay.setImageResource(R.drawable.ic_pause_exo);
      }
    }
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    AudioPlayer audioPlayer2 = audioPlayer;
    if (audioPlayer2 != null) {
      // Only seeks and never calls play, so the next tap starts from 0, and the icon goes back to
      // play.
      audioPlayer2.seekTo(0);
    }
    getBinding().ivPlay.setImageResource(R.drawable.ic_play_exo);
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    // Playback starts by itself as soon as the file is prepared, so the pause icon is set to
    // match.
    getBinding().ivPlay.setImageResource(R.drawable.ic_pause_exo);
    AudioPlayer audioPlayer2 = audioPlayer;
    if (audioPlayer2 != null) {
      audioPlayer2.play();
    }
  }
}
