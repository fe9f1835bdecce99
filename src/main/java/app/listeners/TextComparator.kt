package app.listeners

import java.util.Comparator

class TextComparator<in T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Both arguments must be Strings, otherwise ClassCastException is thrown.
        return h.k.a.a.m(o1 as String, o2 as String)
    }

}
