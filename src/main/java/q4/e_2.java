/*
 * Holds PointF keyframes; a() returns n4.k_2 when the first keyframe's d() is true and n4.j_2
 * otherwise, and get(0) throws on an empty list. l() is true only for a single keyframe with d(),
 * so an empty list gives false, unlike n_2.
 */
package q4;

import android.graphics.PointF;

import java.util.List;

public class e_2 implements m_2<PointF, PointF> {

    public final List<x4.a_2<PointF>> a;

    public e_2(List<x4.a_2<PointF>> keyframes) {
        this.a = keyframes;
    }

    @Override public n4.a_2<PointF, PointF> a() {
        return a.get(0).d() ? new n4.k_2(a)
                : new n4.j_2(a);
    }

    @Override public List<x4.a_2<PointF>> b() {
        return a;
    }

    @Override public boolean l() {
        return a.size() == 1 && a.get(0).d();
    }
}
