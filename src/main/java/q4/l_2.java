/*
 * Holds nine optional animatable parts for anchor point, position, scale, rotation, opacity, start
 * and end opacity, skew and skew angle; any of them may be null, and the no-argument constructor
 * leaves all nine null.
 */
package q4;

import android.graphics.PointF;

import k4.d0_2;

public class l_2 implements r4.b_2 {
  public final e_2 a;
  public final m_2<PointF, PointF> b;
  public final g_2 c;
  public final b_2 d;
  public final d_2 e;
  public final b_2 h;
  public final b_2 i;
  public final b_2 f;
  public final b_2 g;

  public l_2() {
    this(null, null, null, null, null, null, null, null, null);
  }

  /**
   * Start and end opacity fill h and i, and skew and skewAngle fill f and g.
   */
  public l_2(e_2 anchorPoint,
      m_2<PointF, PointF> position, g_2 scale, b_2 rotation,
      d_2 opacity, b_2 startOpacity, b_2 endOpacity,
      b_2 skew, b_2 skewAngle) {
    this.a = anchorPoint;
    this.b = position;
    this.c = scale;
    this.d = rotation;
    this.e = opacity;
    this.h = startOpacity;
    this.i = endOpacity;
    this.f = skew;
    this.g = skewAngle;
  }

  /**
   * Ignores both arguments and returns null, so callers get no m4.b_2 from this type.
   */
  @Override public m4.b_2 a(d0_2 drawable, s4.b_2 layer) {
    return null;
  }
}
