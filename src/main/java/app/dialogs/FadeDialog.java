/*
 * Lets the user pick fade-in and fade-out lengths with two seek bars. The constructor stores the
 * callback and starting values before calling initDialog(), because initDialog runs setupViews,
 * which reads fadeIn and fadeOut to place the bars. Each bar's listener writes its value back into
 * the shared fields and redraws both labels, so the fields hold the latest choice. The OK and
 * cancel clicks go to listener classes built from this dialog and a number.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.binding.FadeDialogBinding;
import app.listeners.SelectMediaClickListener;
import app.ui2.MultiActionClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Picks the fade-in and fade-out lengths in seconds, in steps of half a second up to
 * MAX_FADE_SECONDS; OK reports both through the callback, cancel
 * only closes.
 */
public final class FadeDialog extends BaseDialog {
    /**
     * With half-second steps, a limit of 10 seconds gives each bar a maximum progress of 20.
     */
    public static final int MAX_FADE_SECONDS = 10;
    public final Function2<Float, Float, Unit> callback;
    public float fadeIn;
    public float fadeOut;

    public FadeDialog(Context context, float fadeIn, float fadeOut, Function2<? super Float, ? super Float, Unit> onFadeSelected) {
        super(context);
        this.callback = (Function2<Float, Float, Unit>) onFadeSelected;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
        // initDialog must come last, since setupViews reads the fields set above.
        initDialog();
    }

    @Override
    public ViewBinding inflateBinding() {
        return FadeDialogBinding.inflate(LayoutInflater.from(this.context));
    }

    @Override
    public void setupViews() {
        FadeDialogBinding binding = (FadeDialogBinding) getBinding();
        // Each seek bar step is half a second.
        binding.seekFadeIn.setMax(MAX_FADE_SECONDS * 2);
        binding.seekFadeOut.setMax(MAX_FADE_SECONDS * 2);
        // Progress is twice the seconds, rounded: 2.3 s gives round(4.6) = 5. A SeekBar clamps
        // values past its max, so 12 s lands at 20.
        binding.seekFadeIn.setProgress(Math.round(this.fadeIn * 2));
        binding.seekFadeOut.setProgress(Math.round(this.fadeOut * 2));
        updateLabels();
        // The listeners are attached only after the starting progress is set, so placing the bars
        // does not rewrite fadeIn and fadeOut.
        binding.seekFadeIn.setOnSeekBarChangeListener(new StepListener(true));
        binding.seekFadeOut.setOnSeekBarChangeListener(new StepListener(false));
        binding.ok.setOnClickListener(new MultiActionClickListener(this, 2));
        binding.cancel.setOnClickListener(new SelectMediaClickListener(this, 1));
    }

    /** For example, a fade-in of 2.5 is shown as "2.5 s". */
    public final void updateLabels() {
        FadeDialogBinding binding = (FadeDialogBinding) getBinding();
        binding.textFadeIn.setText(this.context.getString(R.string.text_fade_in_value, this.fadeIn));
        binding.textFadeOut.setText(this.context.getString(R.string.text_fade_out_value, this.fadeOut));
    }

    /**
     * One class serves both bars; isFadeIn chooses which field a move writes.
     */
    private final class StepListener implements SeekBar.OnSeekBarChangeListener {
        private final boolean isFadeIn;

        StepListener(boolean isFadeIn) {
            this.isFadeIn = isFadeIn;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (this.isFadeIn) {
                // Progress 5 becomes 5 / 2.0 = 2.5 seconds.
                fadeIn = progress / 2.0f;
            } else {
                fadeOut = progress / 2.0f;
            }
            // Both labels are redrawn on every move, even though only one value changed.
            updateLabels();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
