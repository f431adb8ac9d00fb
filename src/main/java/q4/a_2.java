package q4;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Holds Integer keyframes; a() wraps the same list in ColorKeyframeAnimation.
 */
public class a_2 extends n_2<Integer, Integer> {
    public a_2(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override public BaseKeyframeAnimation<Integer, Integer> a() {
        return new ColorKeyframeAnimation(a);
    }
}
