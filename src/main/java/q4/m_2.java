package q4;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public interface m_2<K, A> {
  BaseKeyframeAnimation<K, A> a();

  /**
   * Implementations may throw instead of returning a list; see i.
   */
  List<Keyframe<K>> b();

  boolean l();
}
