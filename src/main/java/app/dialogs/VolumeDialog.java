/*
 * Picks a volume multiplier with one seek bar whose progress is the percent. Fields are set before
 * initDialog() because setupViews reads volume to place the bar. The bar's listener writes each
 * move back into volume and refreshes the label, and the OK handler passes volume to the callback
 * and closes the dialog, so the callback gets the bar's last position.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.binding.VolumeDialogBinding;
import app.listeners.SelectMediaToggleClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Picks the volume as a multiplier, shown in percent from 0 to MAX_PERCENT; 100% (1.0) leaves the
 * volume unchanged. OK reports the multiplier through the callback,
 * cancel only closes.
 */
public final class VolumeDialog extends BaseDialog {
    public static final int MAX_PERCENT = 200;
    public final Function1<Float, Unit> volumeListener;
    public float volume;

    public VolumeDialog(Context context, float volume, Function1<? super Float, Unit> onVolumeSelected) {
        super(context);
        this.volumeListener = (Function1<Float, Unit>) onVolumeSelected;
        this.volume = volume;
        initDialog();
    }

    @Override
    public ViewBinding inflateBinding() {
        return VolumeDialogBinding.inflate(LayoutInflater.from(this.context));
    }

    @Override
    public void setupViews() {
        VolumeDialogBinding binding = (VolumeDialogBinding) getBinding();
        binding.volumeSeekBar.setMax(MAX_PERCENT);
        // A multiplier of 1.25 gives progress 125. Anything above 2.0 is clamped by the SeekBar to
        // 200.
        binding.volumeSeekBar.setProgress(Math.round(this.volume * 100));
        updateLabel();
        // The listener is attached after setProgress, so the starting placement leaves volume as
        // passed in.
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 150 becomes 1.5.
                volume = progress / 100.0f;
                updateLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The callback runs before the dialog closes and receives the value of the last bar move.
        binding.ok.setOnClickListener(v -> {
            this.volumeListener.invoke(this.volume);
            close();
        });
        // Cancel is handed to a listener class built from this dialog and a number.
        binding.cancel.setOnClickListener(new SelectMediaToggleClick(this, 1));
    }

    /** For example, a multiplier of 1.5 is shown as "150%". */
    public final void updateLabel() {
        ((VolumeDialogBinding) getBinding()).textVolume.setText(
                this.context.getString(R.string.text_volume_percent, Math.round(this.volume * 100)));
    }
}
