package app.cutter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.base.BaseActivity2;

import databinding.FragmentFirstPreviewBinding;
import app.export.ProcessInfo;
import support.SupportUtils;

public final class PreviewFragment extends BaseFragment {

    public ProcessInfo previewModel;

    @Override
    public ViewBinding createBinding() {
        View view = y().inflate(R.layout.fragment_first_preview, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.iv_preview;
        // Views are looked up in order, and each must be present before the next lookup.
        ImageView previewImage = (ImageView) SupportUtils.findChildViewById(view, R.id.iv_preview);
        if (previewImage != null) {
            id = R.id.layout_bottom;
            LinearLayout bottomLayout = (LinearLayout) SupportUtils.findChildViewById(view, R.id.layout_bottom);
            if (bottomLayout != null) {
                id = R.id.text_message;
                TextView messageText = (TextView) SupportUtils.findChildViewById(view, R.id.text_message);
                if (messageText != null) {
                    id = R.id.text_title;
                    TextView titleText = (TextView) SupportUtils.findChildViewById(view, R.id.text_title);
                    if (titleText != null) {
                        return new FragmentFirstPreviewBinding((ConstraintLayout) view, previewImage,
                            bottomLayout, messageText, titleText);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the missing id's
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBackPressedAction() {
        if (j0() instanceof BaseActivity2) ((BaseActivity2) j0()).handleBackPress();
    }

    @Override
    public void setupView(View view) {
        // The model comes from the fragment arguments; without it the views keep their layout
        // defaults.
        Bundle bundle = this.m;
        previewModel = (ProcessInfo) (bundle != null ? bundle.getSerializable(
            "extra_preview_model") : null);
        if (previewModel == null) return;
        ((FragmentFirstPreviewBinding) getBinding()).titleText.setText(previewModel.command);
        ((FragmentFirstPreviewBinding) getBinding()).messageText.setText(previewModel.inputPath);
        ((FragmentFirstPreviewBinding) getBinding()).previewImage.setImageResource(
            previewModel.progress);
    }
}
