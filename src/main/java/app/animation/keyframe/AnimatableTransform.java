/*
 * Builds one Android Matrix from a layer's optional animated components: anchor point, position,
 * scale, rotation, skew and skew angle, plus three opacity animations that take no part in the
 * matrix. The constructor takes each component from the matching q4.l_2 field through a(), and
 * leaves it null where that field is null. addAnimationsTo and addListener hand every component to
 * a layer or a listener, and setValueCallback swaps in callback-driven values, creating a
 * component when it is missing. getMatrix and getMatrixAtProgress both reset and return the same
 * matrix field, so each call overwrites what the previous call returned.
 */
package app.animation.keyframe;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

import app.animation.keyframe.a_2;
import app.animation.keyframe.d_2;
import app.animation.keyframe.n_2;

public class AnimatableTransform {
	/**
	 * Shared result of getMatrix and getMatrixAtProgress; a caller that needs the value after
	 * another call must copy it.
	 */
	public final Matrix matrix = new Matrix();
	public a_2<PointF, PointF> anchorPoint;
	public a_2<?, PointF> position;
	public a_2<x4.d_2, x4.d_2> scale;
	public a_2<Float, Float> rotation;
	public d_2 skew;
	/**
	 * These three matrices and matrixValues are scratch space for the skew step. They are non-null
	 * whenever skew is non-null, because getMatrix uses them without a null check.
	 */
	public Matrix rotationMatrix1;
	public Matrix skewMatrix;
	public Matrix rotationMatrix2;
	public float[] matrixValues;
	public d_2 skewAngle;
	public a_2<Integer, Integer> opacity;
	public a_2<?, Float> startOpacity;
	public a_2<?, Float> endOpacity;

	public AnimatableTransform(q4.l_2 animatableTransform) {
		// Each component stays null when its source field is null; getMatrix and
		// getMatrixAtProgress then skip that step.
		this.anchorPoint = animatableTransform.a == null ? null : animatableTransform.a.a();
		this.position = animatableTransform.b == null ? null : animatableTransform.b.a();
		this.scale = animatableTransform.c == null ? null : animatableTransform.c.a();
		this.rotation = animatableTransform.d == null ? null : animatableTransform.d.a();
		this.skew = animatableTransform.f == null ? null : (d_2) animatableTransform.f.a();
		// Skew scratch space is only allocated when a skew exists; setValueCallback allocates it
		// as well if it creates a skew later.
		if (this.skew != null) {
			this.rotationMatrix1 = new Matrix();
			this.skewMatrix = new Matrix();
			this.rotationMatrix2 = new Matrix();
			this.matrixValues = new float[9];
		} else {
			this.rotationMatrix1 = null;
			this.skewMatrix = null;
			this.rotationMatrix2 = null;
			this.matrixValues = null;
		}

		this.skewAngle = animatableTransform.g == null ? null : (d_2) animatableTransform.g.a();
		if (animatableTransform.e != null) {
			this.opacity = animatableTransform.e.a();
		}

		if (animatableTransform.h != null) {
			this.startOpacity = animatableTransform.h.a();
		} else {
			this.startOpacity = null;
		}

		if (animatableTransform.i != null) {
			this.endOpacity = animatableTransform.i.a();
		} else {
			this.endOpacity = null;
		}
	}

	/**
	 * Passes all nine components to the layer's g, nulls included, in a fixed order from opacity
	 * to skew angle.
	 */
	public void addAnimationsTo(s4.b_2 layer) {
		layer.g(this.opacity);
		layer.g(this.startOpacity);
		layer.g(this.endOpacity);
		layer.g(this.anchorPoint);
		layer.g(this.position);
		layer.g(this.scale);
		layer.g(this.rotation);
		layer.g(this.skew);
		layer.g(this.skewAngle);
	}

	/**
	 * Adds the listener to the a collection of each non-null component; null components are
	 * skipped, so a component created later by setValueCallback gets no listener from an earlier
	 * call.
	 */
	public void addListener(a_2.b_2 listener) {
		if (this.opacity != null) {
			this.opacity.a.add(listener);
		}

		if (this.startOpacity != null) {
			this.startOpacity.a.add(listener);
		}

		if (this.endOpacity != null) {
			this.endOpacity.a.add(listener);
		}

		if (this.anchorPoint != null) {
			this.anchorPoint.a.add(listener);
		}

		if (this.position != null) {
			this.position.a.add(listener);
		}

		if (this.scale != null) {
			this.scale.a.add(listener);
		}

		if (this.rotation != null) {
			this.rotation.a.add(listener);
		}

		if (this.skew != null) {
			this.skew.a.add(listener);
		}

		if (this.skewAngle != null) {
			this.skewAngle.a.add(listener);
		}

	}

	/**
	 * Returns true when the property matched one of the keys below and the callback was stored,
	 * else false. For most keys a missing component is replaced by a StaticKeyframeAnimation
	 * around the callback with a default (empty PointF, new x4.d_2, rotation 0, opacity 100); an
	 * existing one just gets its e_4 replaced.
	 */
	public <T> boolean setValueCallback(T property, x4.c_2<T> callback) {
		if (property == k4.i0_2.f) {
			if (this.anchorPoint == null) {
				this.anchorPoint = new StaticKeyframeAnimation(callback, new PointF());
			} else {
				this.anchorPoint.e_4 = (x4.c_2) callback;
			}
		} else if (property == k4.i0_2.g) {
			if (this.position == null) {
				this.position = new StaticKeyframeAnimation(callback, new PointF());
			} else {
				this.position.e_4 = (x4.c_2) callback;
			}
		} else if (property == k4.i0_2.h && this.position instanceof n_2) {
			((n_2) this.position).m = (x4.c_2) callback;
		} else if (property == k4.i0_2.i && this.position instanceof n_2) {
			((n_2) this.position).n = (x4.c_2) callback;
		} else if (property == k4.i0_2.o) {
			if (this.scale == null) {
				this.scale = new StaticKeyframeAnimation(callback, new x4.d_2());
			} else {
				this.scale.e_4 = (x4.c_2) callback;
			}
		} else if (property == k4.i0_2.p) {
			if (this.rotation == null) {
				this.rotation = new StaticKeyframeAnimation(callback, 0.0F);
			} else {
				this.rotation.e_4 = (x4.c_2) callback;
			}
		} else if (property == k4.i0_2.c) {
			if (this.opacity == null) {
				this.opacity = new StaticKeyframeAnimation(callback, 100);
			} else {
				this.opacity.e_4 = (x4.c_2) callback;
			}
		} else if (property == k4.i0_2.C) {
			if (this.startOpacity == null) {
				this.startOpacity = new StaticKeyframeAnimation(callback, 100.0F);
			} else {
				this.startOpacity.e_4 = (x4.c_2) callback;
			}
		} else if (property == k4.i0_2.D) {
			if (this.endOpacity == null) {
				this.endOpacity = new StaticKeyframeAnimation(callback, 100.0F);
			} else {
				this.endOpacity.e_4 = (x4.c_2) callback;
			}
		} else if (property == k4.i0_2.q) {
			if (this.skew == null) {// Default 0
				this.skew = new d_2(Collections.singletonList(new x4.a_2<>(0.0F)));
				// A new skew needs the scratch matrices too, since getMatrix uses them whenever
				// skew is non-null.
				this.rotationMatrix1 = new Matrix();
				this.skewMatrix = new Matrix();
				this.rotationMatrix2 = new Matrix();
				this.matrixValues = new float[9];
			}

			this.skew.e_4 = (x4.c_2) callback;
		} else {
			if (property != k4.i0_2.r) {
				return false;
			}

			// A skew angle needs no scratch space of its own; it is only read when skew is also
			// set.
			if (this.skewAngle == null) {// Default 0
				this.skewAngle = new d_2(Collections.singletonList(new x4.a_2<>(0.0F)));
			}

			this.skewAngle.e_4 = (x4.c_2) callback;
		}

		return true;
	}

	/**
	 * Zeroes the 9-entry scratch array; it assumes matrixValues exists, which holds only while
	 * skew is non-null.
	 */
	public final void clearMatrixValues() {
		for(int i = 0; i < 9; ++i) {
			this.matrixValues[i] = 0.0F;
		}

	}

	/**
	 * The pre-operations apply in reverse to a point: it is first shifted by minus the anchor,
	 * then scaled, skewed, rotated, and finally moved by the position. For example, with anchor
	 * (10,10), scale 2 and position (100,0), the point (10,10) goes to (0,0), stays (0,0) and ends
	 * at (100,0).
	 */
	public Matrix getMatrix() {
		this.matrix.reset();

		if (this.position != null) {
			PointF position = this.position.e();
			if (position != null) {
				float x = position.x;
				float y = position.y;
				// Zero or identity steps are skipped, which leaves the matrix unchanged.
				if (x != 0.0F || y != 0.0F) {
					this.matrix.preTranslate(x, y);
				}
			}
		}

		if (this.rotation != null) {
			float rotation;
			// A static rotation is read through e(); any other rotation is cast to d_2 and read
			// through k().
			if (this.rotation instanceof StaticKeyframeAnimation) {
				rotation = this.rotation.e().floatValue();
			} else {
				rotation = ((d_2) this.rotation).k();
			}

			if (rotation != 0.0F) {
				this.matrix.preRotate(rotation);
			}
		}

		if (this.skew != null) {
			// With no skew angle, cos is 0 and sin is 1. The first matrix is then [0,1;-1,0]
			// and the last is its inverse.
			float cos = this.skewAngle == null ? 0.0F : (float) Math.cos(Math.toRadians((double) (-this.skewAngle.k() + 90.0F)));
			// Rotate by 90 minus the skew angle, shear, then rotate back. With skew angle 0 and
			// skew 45 the three matrices multiply out to x' = x - y, y' = y (within float
			// rounding), so (0,1) maps to (-1,1).
			float sin = this.skewAngle == null ? 1.0F : (float) Math.sin(Math.toRadians((double) (-this.skewAngle.k() + 90.0F)));
			float aTan = (float) Math.tan(Math.toRadians((double) this.skew.k()));
			// The array is cleared before each matrix because each layout sets different slots;
			// without it, for example, slot 1 would keep sin inside the shear matrix.
			this.clearMatrixValues();
			this.matrixValues[0] = cos;
			this.matrixValues[1] = sin;
			this.matrixValues[3] = -sin;
			this.matrixValues[4] = cos;
			this.matrixValues[8] = 1.0F;
			this.rotationMatrix1.setValues(this.matrixValues);
			this.clearMatrixValues();
			this.matrixValues[0] = 1.0F;
			// Slot 3 is the y-skew entry of Android's row-major layout, so this shear adds
			// tan(skew) times x to y before the rotations are applied around it.
			this.matrixValues[3] = aTan;
			this.matrixValues[4] = 1.0F;
			this.matrixValues[8] = 1.0F;
			this.skewMatrix.setValues(this.matrixValues);
			this.clearMatrixValues();
			this.matrixValues[0] = cos;
			this.matrixValues[1] = -sin;
			this.matrixValues[3] = sin;
			this.matrixValues[4] = cos;
			this.matrixValues[8] = 1.0F;
			this.rotationMatrix2.setValues(this.matrixValues);
			// Forms rotationMatrix2 × skewMatrix × rotationMatrix1 in place, so a point is
			// rotated, sheared and rotated back.
			this.skewMatrix.preConcat(this.rotationMatrix1);
			this.rotationMatrix2.preConcat(this.skewMatrix);
			this.matrix.preConcat(this.rotationMatrix2);
		}

		if (this.scale != null) {
			x4.d_2 scale = this.scale.e();
			// a and b are passed as the x and y factors; unlike position, the value from e() is
			// not null-checked here.
			if (scale.a != 1.0F || scale.b != 1.0F) {
				this.matrix.preScale(scale.a, scale.b);
			}
		}
		if (this.anchorPoint != null) {
			PointF anchorPoint = this.anchorPoint.e();
			float x = anchorPoint.x;
			float y = anchorPoint.y;
			if (x != 0.0F || y != 0.0F) {
				this.matrix.preTranslate(-x, -y);
			}
		}

		return this.matrix;
	}

	/**
	 * Applies each component scaled by the factor: the position is multiplied, the scale is raised
	 * to the power, and the rotation is multiplied and turned about the anchor. Skew and the
	 * anchor shift are left out. With factor 0.5, scale 4 becomes 2, rotation 90 becomes 45 and
	 * position (100,50) becomes (50,25); factor 0 gives the identity.
	 */
	public Matrix getMatrixAtProgress(float scaleFactor) {
		PointF mPosition = this.position == null ? null : this.position.e();
		x4.d_2 mScaleXY = this.scale == null ? null : this.scale.e();
		this.matrix.reset();
		if (mPosition != null) {
			this.matrix.preTranslate(mPosition.x * scaleFactor, mPosition.y * scaleFactor);
		}

		if (mScaleXY != null) {
			double scaleX = Math.pow(mScaleXY.a, scaleFactor);
			double scaleY = Math.pow(mScaleXY.b, scaleFactor);
			this.matrix.preScale((float) scaleX, (float) scaleY);
		}

		if (this.rotation != null) {
			float rotation = this.rotation.e().floatValue();
			PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.e();
			float anchorX = anchorPoint == null ? 0.0F : anchorPoint.x;
			float anchorY = anchorPoint == null ? 0.0F : anchorPoint.y;
			// A missing anchor makes the pivot (0,0); unlike getMatrix, the rotation is always
			// read through e().
			this.matrix.preRotate(rotation * scaleFactor, anchorX, anchorY);
		}

		return this.matrix;
	}
}
