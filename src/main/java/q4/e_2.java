package q4;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class e_2 implements m_2<PointF, PointF> {

    public final List<Keyframe<PointF>> a;

    public e_2(List<Keyframe<PointF>> keyframes) {
        this.a = keyframes;
    }

    /**
     * Only the first keyframe's d() picks the type, and an empty list throws here.
     */
    @Override public BaseKeyframeAnimation<PointF, PointF> a() {
        return a.get(0).isStatic() ? new PointKeyframeAnimation(a)
                : new PathKeyframeAnimation(a);
    }

    @Override public List<Keyframe<PointF>> b() {
        return a;
    }

    /**
     * Unlike n_2.l(), an empty list gives false.
     */
    @Override public boolean l() {
        return a.size() == 1 && a.get(0).isStatic();
    }
}
