/*
 * Orders values with TextUtils2.compareText; both values must be Strings, or the cast throws.
 */
package app.listeners

import common.text.TextUtils2
import java.util.Comparator

class TextComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return TextUtils2.compareText(o1 as String, o2 as String)
    }

}
