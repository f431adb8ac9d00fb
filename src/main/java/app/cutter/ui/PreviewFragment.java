/*
 * Shows one preview page. createBinding inflates the layout and binds four required child views,
 * throwing if any is missing. setupView fills them from a ProcessInfo read from the fragment
 * arguments: the title gets its command, the message its inputPath, and the image the resource id
 * held in progress. Back presses are passed to the host activity when it is a BaseActivity2.
 */
package app.cutter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.base.BaseActivity2;

import app.binding.FragmentFirstPreviewBinding;
import app.export.ProcessInfo;
import app.fragment.BaseFragment;

public final class PreviewFragment extends BaseFragment {

    /**
     * Null until setupView runs, and still null afterwards when the arguments lack the key.
     */
    public ProcessInfo previewModel;

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent and not attached; the root is cast to ConstraintLayout when the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.fragment_first_preview, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.iv_preview;
        ImageView previewImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_preview);
        if (previewImage != null) {
            // Each step sets id before its lookup, so the exception names the first missing view;
            // with iv_preview present but layout_bottom absent, id is R.id.layout_bottom at the
            // throw.
            id = R.id.layout_bottom;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_bottom);
            if (bottomLayout != null) {
                id = R.id.text_message;
                TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.text_message);
                if (messageText != null) {
                    id = R.id.text_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.text_title);
                    if (titleText != null) {
                        return new FragmentFirstPreviewBinding((ConstraintLayout) view, previewImage,
                            bottomLayout, messageText, titleText);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBackPressedAction() {
        // Outside a BaseActivity2 the back press is not handled here.
        if (requireActivity() instanceof BaseActivity2) ((BaseActivity2) requireActivity()).handleBackPress();
    }

    @Override
    public void setupView(View view) {
        Bundle bundle = getArguments();
        // Missing arguments or a missing key give null, and the early return then leaves the views
        // as the layout defines them.
        previewModel = (ProcessInfo) (bundle != null ? bundle.getSerializable(
            "extra_preview_model") : null);
        if (previewModel == null) return;
        ((FragmentFirstPreviewBinding) getBinding()).titleText.setText(previewModel.command);
        ((FragmentFirstPreviewBinding) getBinding()).messageText.setText(previewModel.inputPath);
        ((FragmentFirstPreviewBinding) getBinding()).previewImage.setImageResource(
            previewModel.progress);
    }
}
