/*
 * Built once per row with the adapter, item, binding and holder it acts on. Each click reads the
 * adapter's selectionEnabled flag at that moment, so switching select mode changes what listeners
 * already attached do.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AudioWithTextCountBinding;

import com.dalravik.videotomp3.models.AudioData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a clicked audio item with TRUE in select mode and FALSE otherwise. Only select mode
 * changes the item's count.
 */
public final class AudioItemClickListener implements View.OnClickListener {
    public final AudioCheckAdapter adapter;

    public final AudioData audio;

    public final AudioWithTextCountBinding binding;

    public final BindingViewHolder holder;

    public AudioItemClickListener(AudioCheckAdapter audioCheckAdapter, AudioData audioData, AudioWithTextCountBinding audioItemBinding, BindingViewHolder bindingViewHolder) {
        this.adapter = audioCheckAdapter;
        this.audio = audioData;
        this.binding = audioItemBinding;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AudioCheckAdapter adapter = this.adapter;
        AudioData audio = this.audio;
        AudioWithTextCountBinding binding = this.binding;
        RecyclerView.ViewHolder holder = this.holder;
        // The Intrinsics checks throw if any captured reference is null, before any state changes.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(audio, "$item");
        Intrinsics.checkNotNullParameter(binding, "$view");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if (adapter.selectionEnabled) {
            // The pre-increment writes back to the shared AudioData, so a count of 2 becomes 3 and
            // "3" is shown. Each click in select mode adds one, with no cap.
            int count = ++audio.count;
            binding.textCount.setText(String.valueOf(count));
            // The position is read at click time, so it follows the row if items moved since
            // binding.
            adapter.notifyItemChanged(holder.getAdapterPosition());
            adapter.onCheckToggled.invoke(audio, Boolean.TRUE);
        } else {
            adapter.onCheckToggled.invoke(audio, Boolean.FALSE);
        }
    }
}
