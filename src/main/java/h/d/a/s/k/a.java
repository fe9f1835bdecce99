package h.d.a.s.k;

import android.util.Log;

/**
 * Creates pools that hand out objects from a factory and reset them when they are released.
 */
public final class a {
    // Resetter that leaves released objects untouched.
    public static final e_2<Object> a_3 = new e_2<Object>() {
        @Override
        public void a(Object object) {
        }
    };

    /**
     * maxSize is handed to the inner g.h.i.e_2. Released objects get the no-op resetter, so the
     * released flag is the only thing changed on them.
     */
    public static <T extends d> g.h.i.c<T> a(int maxSize, b<T> factory) {
        g.h.i.e_2 pool = new g.h.i.e_2<>(maxSize);
        e_2 resetter = a.a_3;
        return new c<>(pool, factory, resetter);
    }

    /**
     * Wraps a pool, creating objects through the factory when the pool is empty and resetting
     * them before they go back into the pool.
     */
    public static final class c<T> implements g.h.i.c<T> {
        public final g.h.i.c<T> c;
        public final b<T> a_3;
        public final e_2<T> b;

        public c(g.h.i.c<T> pool, b<T> factory, e_2<T> resetter) {
            c = pool;
            this.a_3 = factory;
            b = resetter;
        }

        @Override
        public boolean a(T instance) {
            if (instance instanceof d) {
                // Mark the object as released before it goes back into the pool.
                ((h.d.a.s.k.d.b) ((d) instance).a()).a = true;
            }
            // The resetter runs before the object goes back into the inner pool. The result is
            // whatever the inner pool reports.
            b.a(instance);
            return c.a(instance);
        }

        @Override
        public T b() {
            T instance = c.b();
            // A null from the inner pool means there is nothing to reuse, so the factory makes a
            // new object.
            if (instance == null) {
                instance = a_3.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // This flag is set false here and true on release, so it is true only while the object
            // is in the pool.
            if (instance instanceof d) {
                ((h.d.a.s.k.d.b) ((d) instance).a()).a = false;
            }
            return instance;
        }
    }

    /**
     * Objects of this type have their released flag updated by the wrapper pool.
     */
    public interface d {
        h.d.a.s.k.d a();
    }

    /**
     * Called on every object as it is released, before it goes back into the pool.
     */
    public interface e_2<T> {
        void a(T object);
    }

    /**
     * Called only when the inner pool has nothing to hand out.
     */
    public interface b<T> {
        T a();
    }
}
