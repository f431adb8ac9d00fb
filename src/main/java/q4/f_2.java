/*
 * Wraps PointF keyframes; a() returns n4.k_2 whatever the keyframes' d() says, unlike e_2.
 */
package q4;

import android.graphics.PointF;

import java.util.List;

public class f_2 extends n_2<PointF, PointF> {

    public f_2(List<x4.a_2<PointF>> keyframes) {
        super(keyframes);
    }

    @Override public n4.a_2<PointF, PointF> a() {
        return new n4.k_2(a);
    }
}
