package q4;

import android.graphics.Path;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

/**
 * Keyframes hold ShapeData values, while the second type argument is Path.
 */
public class h_2 extends n_2<ShapeData, Path> {
    public h_2(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override public ShapeKeyframeAnimation a() {
        return new ShapeKeyframeAnimation(a);
    }
}
