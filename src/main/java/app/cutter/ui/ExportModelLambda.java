package app.cutter.ui;

import android.content.Intent;

import com.dalravik.videotomp3.ui.activity.ExportActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.export.ExportModel;

/** Launches the export activity with the render model. */
public final class ExportModelLambda extends Lambda
    implements Function0 {
    public final StudioAudioFragment fragment;
    public final ExportModel renderModel;

    public ExportModelLambda(StudioAudioFragment fragment, ExportModel renderModel) {
        super(0);
        this.fragment = fragment;
        this.renderModel = renderModel;
    }

    @Override
    public Object invoke() {
        Objects.requireNonNull(fragment);
        // Uses the host's context, so the host must still be attached when this runs.
        Intent intent = new Intent(fragment.requireContext(), ExportActivity.class);
        // Render type 0 pairs with the plain render model extra.
        intent.putExtra("extra_render_type", 0);
        intent.putExtra("extra_render_model", renderModel);
        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
