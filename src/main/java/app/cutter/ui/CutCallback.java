package app.cutter.ui;

import android.content.Intent;

import com.dalravik.videotomp3.ui.activity.ExportActivity;

import app.export.ExportModel;

import java.util.Objects;

public final class CutCallback extends xb.h_2 implements wb.a_2 {
  public final AudioCutterFragment fragment;
  public final ExportModel model;

  public CutCallback(AudioCutterFragment fragment, ExportModel model) {
    super(0);
    this.fragment = fragment;
    this.model = model;
  }

  /**
   * Opens ExportActivity with render type 0 and the model as an extra, then returns nb.l_2.a.
   */
  @Override public Object d() {
    AudioCutterFragment it = fragment;
    ExportModel exportModel = model;
    int mode = AudioCutterFragment.DEFAULT_MODE;
    // A null fragment throws here, before any intent is built.
    Objects.requireNonNull(it);
    Intent intent = new Intent(it.k0(), ExportActivity.class);
    intent.putExtra("extra_render_type", 0);
    // putExtra accepts the model only as a Parcelable or Serializable.
    intent.putExtra("extra_render_model", exportModel);
    it.w0(intent);
    return nb.l_2.a;
  }
}
