/*
 * An animation with no keyframes whose value always comes from the value callback, applied to one
 * fixed value. i() only records the progress in d, which is passed three times to the callback,
 * and b() reports 1. The callback must be non-null, because e() calls it unconditionally.
 */
package app.animation.keyframe;

import java.util.Collections;

import app.animation.keyframe.a_2;

public class StaticKeyframeAnimation<K, A> extends a_2<K, A> {
	public final A staticValue;

	public StaticKeyframeAnimation(x4.c_2<A> valueCallback, A staticValue) {
		super(Collections.emptyList());
		this.e_4 = valueCallback;
		this.staticValue = staticValue;
	}

	@Override
	public A e() {
		A value = this.staticValue;
		return this.e_4.b(0.0F, 0.0F, value, value, this.d, this.d, this.d);
	}

	@Override
	public A f(x4.a_2<K> keyframe, float keyframeProgress) {
		return this.e();
	}

	@Override
	public void h() {
		// Forwards to the base h() only when a callback is present.
		if (this.e_4 != null) {
			super.h();
		}

	}

	@Override
	public void i(float progress) {
		this.d = progress;
	}

	@Override
	public float b() {
		return 1.0F;
	}
}
