package q4;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

public class j_2 extends n_2<DocumentData, DocumentData> {
    public j_2(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    /**
     * Raw return type: the built TextKeyframeAnimation is returned without generic arguments.
     */
    @Override public BaseKeyframeAnimation a() {
        return new TextKeyframeAnimation(a);
    }
}
