package q4;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class b_2 extends n_2<Float, Float> {

    public b_2(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new FloatKeyframeAnimation over the same Float keyframe list.
     */
    @Override public BaseKeyframeAnimation<Float, Float> a() {
        return new FloatKeyframeAnimation(a);
    }
}
