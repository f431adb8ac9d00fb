package q4;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class i implements m_2<PointF, PointF> {

  public final b_2 a;
  public final b_2 b;

  public i(b_2 xAnimatable, b_2 yAnimatable) {
    this.a = xAnimatable;
    this.b = yAnimatable;
  }

  /**
   * Each call builds new children from both Float channels.
   */
  @Override public BaseKeyframeAnimation<PointF, PointF> a() {
    return new SplitDimensionPathKeyframeAnimation(
        a.a(), b.a());
  }

  /**
   * Two separate channels have no single keyframe list, so this always throws.
   */
  @Override public List<Keyframe<PointF>> b() {
    throw new UnsupportedOperationException(
        "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean l() {
    return a.l() && b.l();
  }
}
