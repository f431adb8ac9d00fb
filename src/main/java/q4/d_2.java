package q4;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class d_2 extends n_2<Integer, Integer> {

    public d_2(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new IntegerKeyframeAnimation over the same Integer keyframe list.
     */
    @Override public BaseKeyframeAnimation<Integer, Integer> a() {
        return new IntegerKeyframeAnimation(a);
    }

}
