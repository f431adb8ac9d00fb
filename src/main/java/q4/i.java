/*
 * Combines two b_2 parts for x and y; a() builds n4.n_2 from a fresh a() of each part. b() has no
 * single keyframe list and throws, and l() holds only when both parts' l() do.
 */
package q4;

import android.graphics.PointF;

import java.util.List;

public class i implements m_2<PointF, PointF> {

  public final b_2 a;
  public final b_2 b;

  public i(b_2 xAnimatable, b_2 yAnimatable) {
    this.a = xAnimatable;
    this.b = yAnimatable;
  }

  @Override public n4.a_2<PointF, PointF> a() {
    return new n4.n_2(
        a.a(), b.a());
  }

  @Override public List<x4.a_2<PointF>> b() {
    throw new UnsupportedOperationException(
        "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean l() {
    return a.l() && b.l();
  }
}
