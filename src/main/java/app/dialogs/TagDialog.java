/*
 * Shows the current title, artist and album in three text inputs for editing. The constructor
 * stores the callback and the starting texts, then calls initDialog(), whose setupViews step fills
 * the inputs from those fields. The fields are final and keep the starting texts, so edits live
 * only in the inputs. OK and cancel clicks go to listener classes built from this dialog and a
 * number.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.listeners.LangClickListener;
import app.ui2.ButtonClickListener;

import databinding.DialogTagBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Edits the title, artist and album tags; OK reports the three texts
 * as typed, cancel only closes.
 */
public final class TagDialog extends BaseDialog {
    public final Function3<String, String, String, Unit> listener;
    public final String title;
    public final String artist;
    public final String album;

    public TagDialog(Context context, String title, String artist, String album, Function3<? super String, ? super String, ? super String, Unit> onTagsSelected) {
        super(context);
        this.listener = (Function3<String, String, String, Unit>) onTagsSelected;
        this.title = title;
        this.artist = artist;
        this.album = album;
        // Called after the fields are set, because setupViews copies them into the inputs.
        initDialog();
    }

    @Override
    public ViewBinding inflateBinding() {
        return DialogTagBinding.inflate(LayoutInflater.from(this.context));
    }

    @Override
    public void setupViews() {
        DialogTagBinding binding = (DialogTagBinding) getBinding();
        binding.titleInput.setText(this.title);
        binding.artistInput.setText(this.artist);
        binding.albumInput.setText(this.album);
        binding.ok.setOnClickListener(new ButtonClickListener(this, 3));
        binding.cancel.setOnClickListener(new LangClickListener(this, 2));
    }
}
