/*
 * Wraps p4.b_2 keyframes; a() returns a raw n4.a_2, built as app.animation.keyframe.p over the
 * list.
 */
package q4;

import java.util.List;

import app.animation.keyframe.p;

public class j_2 extends n_2<p4.b_2, p4.b_2> {
    public j_2(List<x4.a_2<p4.b_2>> keyframes) {
        super(keyframes);
    }

    @Override public n4.a_2 a() {
        return new p(a);
    }
}
