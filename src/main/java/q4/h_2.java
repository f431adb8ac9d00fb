/*
 * Wraps r4.l_2 keyframes that yield Path; a() narrows its return type to n4.m_2.
 */
package q4;

import android.graphics.Path;

import java.util.List;

public class h_2 extends n_2<r4.l_2, Path> {
    public h_2(List<x4.a_2<r4.l_2>> keyframes) {
        super(keyframes);
    }

    @Override public n4.m_2 a() {
        return new n4.m_2(a);
    }
}
