package q4;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

public class c_2 extends n_2<GradientColor, GradientColor> {
    public c_2(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new GradientColorKeyframeAnimation over the same GradientColor keyframes.
     */
    @Override public BaseKeyframeAnimation<GradientColor, GradientColor> a() {
        return new GradientColorKeyframeAnimation(a);
    }
}
