/*
 * Picks the value of one keyframe at a given progress. When a value callback e_4 is set, the
 * callback computes the result from the keyframe's fields, the progress, c() and d, with a null h
 * passed as Float.MAX_VALUE. Otherwise it returns field c only at progress exactly 1 (when c is
 * set) and field b for every other progress.
 */
package app.animation.keyframe;

import java.util.List;

public class PathKeyframeAnimation extends n4.g_2 {

	public PathKeyframeAnimation(List keyframes) {
		super(keyframes);
	}

	@Override
	public Object f(x4.a_2 keyframe, float keyframeProgress) {
		if (this.e_4 != null) {
			p4.b_2 result =
				(p4.b_2) this.e_4.b(keyframe.g, keyframe.h != null ? keyframe.h.floatValue() : Float.MAX_VALUE,
					(p4.b_2) keyframe.b, keyframe.c == null ? (p4.b_2) keyframe.b : (p4.b_2) keyframe.c, keyframeProgress,
						this.c(), this.d);
			return result;
		} else {
			return keyframeProgress == 1.0F && keyframe.c != null ? (p4.b_2) keyframe.c : (p4.b_2) keyframe.b;
		}
	}
}
