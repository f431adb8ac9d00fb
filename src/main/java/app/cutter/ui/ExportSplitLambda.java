package app.cutter.ui;

import android.content.Intent;

import com.dalravik.videotomp3.ui.activity.ExportActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.export.ExportTask;

/** Launches the export activity for a split or reverse render. */
public final class ExportSplitLambda extends Lambda implements Function0 {
    public final ConvertFragment fragment;
    public final ExportTask splitModel;

    public ExportSplitLambda(ConvertFragment fragment, ExportTask splitModel) {
        super(0);
        this.fragment = fragment;
        this.splitModel = splitModel;
    }

    @Override
    public Object invoke() {
        Objects.requireNonNull(fragment);
        // Uses the host's context, so the host must still be attached when this runs.
        Intent intent = new Intent(fragment.requireContext(), ExportActivity.class);
        // Render type 1 pairs with the split/reverse extra; type 0 pairs with the plain render
        // model extra.
        intent.putExtra("extra_render_type", 1);
        intent.putExtra("extra_render_split_reverse", splitModel);
        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
