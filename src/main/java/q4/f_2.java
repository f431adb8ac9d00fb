package q4;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class f_2 extends n_2<PointF, PointF> {

    public f_2(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    /**
     * Always PointKeyframeAnimation, whatever isStatic() reports; compare e_2.a().
     */
    @Override public BaseKeyframeAnimation<PointF, PointF> a() {
        return new PointKeyframeAnimation(a);
    }
}
