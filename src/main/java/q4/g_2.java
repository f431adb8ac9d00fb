package q4;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

public class g_2 extends n_2<ScaleXY, ScaleXY> {
    public g_2(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new ScaleKeyframeAnimation over the same ScaleXY keyframes.
     */
    @Override public BaseKeyframeAnimation<ScaleXY, ScaleXY> a() {
        return new ScaleKeyframeAnimation(a);
    }
}
