/*
 * Lets the user adjust a sample rate and a channel count, starting from the values passed to the
 * constructor. Both live in mutable fields that SampleRateMenuListener and ChannelMenuListener
 * change directly. Each listener then calls updateFrequencyText or updateChannelText to refresh
 * the matching label. setupViews draws the starting values and attaches listeners to the two
 * "more" icons and to the OK and cancel texts.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.binding.QualityDialogBinding;
import app.listeners.NavigationClickListener;
import app.listeners.PlayVideoClickListener;
import app.listeners.SelectAudioClickListener;
import app.listeners.TrimClickListener;
import androidx.viewbinding.ViewBindings;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QualityDialog extends BaseDialog {
    /**
     * Takes two Integer values, and this class stores it without calling it.
     */
    public final Function2<Integer, Integer, Unit> onQualitySelected;
    /**
     * Shown as "<rate> Hz", and SampleRateMenuListener sets it to 8000, 22050, 44100 or 48000.
     */
    public int sampleRate;
    /**
     * ChannelMenuListener sets it to 1 for mono or 2 for stereo.
     */
    public int channelCount;

    public QualityDialog(Context context, int sampleRate, int channelCount, Function2<? super Integer, ? super Integer, Unit> onQualitySelected) {
        super(context);
        this.onQualitySelected = (Function2<Integer, Integer, Unit>) onQualitySelected;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        initDialog();
    }

    @Override
    public ViewBinding inflateBinding() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_select_quality, null, false);
        // i follows the lookups, so if text_ok is missing, the exception names it even though
        // every view checked earlier was found.
        int i = R.id.iv_more_channel;
        ImageView ivMoreChannel = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_channel);
        if (ivMoreChannel != null) {
            i = R.id.iv_more_frequency;
            ImageView ivMoreFrequency = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_frequency);
            if (ivMoreFrequency != null) {
                i = R.id.text_cancel;
                TextView textCancel = (TextView) ViewBindings.findChildViewById(view, R.id.text_cancel);
                if (textCancel != null) {
                    i = R.id.text_channel;
                    TextView textChannel = (TextView) ViewBindings.findChildViewById(view, R.id.text_channel);
                    if (textChannel != null) {
                        i = R.id.text_frequency;
                        TextView textFrequency = (TextView) ViewBindings.findChildViewById(view, R.id.text_frequency);
                        if (textFrequency != null) {
                            i = R.id.text_ok;
                            TextView textOk = (TextView) ViewBindings.findChildViewById(view, R.id.text_ok);
                            if (textOk != null) {
                                i = R.id.text_title;
                                TextView textTitle = (TextView) ViewBindings.findChildViewById(view, R.id.text_title);
                                if (textTitle != null) {
                                    // All seven views are present, and the cast requires the
                                    // layout's root to be a LinearLayout.
                                    return new QualityDialogBinding((LinearLayout) view, ivMoreChannel, ivMoreFrequency, textCancel, textChannel, textFrequency, textOk, textTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        // Both labels are filled from the constructor values before any listener can change them.
        updateFrequencyText();
        updateChannelText();
        ((QualityDialogBinding) getBinding()).moreFrequency.setOnClickListener(new TrimClickListener(this, 1));
        ((QualityDialogBinding) getBinding()).moreChannel.setOnClickListener(new PlayVideoClickListener(this, 1));
        ((QualityDialogBinding) getBinding()).ok.setOnClickListener(new NavigationClickListener(this, 2));
        ((QualityDialogBinding) getBinding()).cancel.setOnClickListener(new SelectAudioClickListener(this, 1));
    }

    public final void updateChannelText() {
        TextView channel = ((QualityDialogBinding) getBinding()).channel;
        // Any value other than 2, such as 1 or 0, shows Mono.
        channel.setText(this.channelCount == 2 ? "Stereo" : "Mono");
    }

    public final void updateFrequencyText() {
        TextView frequency = ((QualityDialogBinding) getBinding()).frequency;
        // The one-element array is the varargs argument, and %s formats the Integer with toString,
        // so 44100 becomes "44100 Hz" with no digit grouping.
        String frequencyText = String.format("%s Hz", Arrays.copyOf(new Object[]{Integer.valueOf(this.sampleRate)}, 1));
        frequency.setText(frequencyText);
    }
}
