package h.d.a.s.k;

import java.util.List;

// Resetter that clears a released list.
public class c implements a.e_2 {
    /**
     * Only Lists may be passed here. Any other object fails the cast with a ClassCastException.
     */
    @Override
    public void a(Object o) {
        ((List<?>) o).clear();
    }
}
