/*
 * A no-argument Kotlin function that, when invoked, opens the export screen for an ExportModel
 * from the AudioCutterFragment it holds; both are fixed at construction.
 */
package app.cutter.ui;

import android.content.Intent;

import com.dalravik.videotomp3.ui.activity.ExportActivity;

import app.export.ExportModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CutCallback extends Lambda<Unit> implements Function0<Unit> {
  public final AudioCutterFragment fragment;
  public final ExportModel model;

  public CutCallback(AudioCutterFragment fragment, ExportModel model) {
    // Arity 0 matches Function0, because invoke takes no arguments.
    super(0);
    this.fragment = fragment;
    this.model = model;
  }

  /**
   * Opens ExportActivity with render type 0 and the model as an extra.
   */
  @Override public Unit invoke() {
    Objects.requireNonNull(fragment);
    // requireContext() throws if the fragment is not attached when invoke runs.
    Intent intent = new Intent(fragment.requireContext(), ExportActivity.class);
    intent.putExtra("extra_render_type", 0);
    intent.putExtra("extra_render_model", model);
    fragment.startActivity(intent);
    return Unit.INSTANCE;
  }
}
