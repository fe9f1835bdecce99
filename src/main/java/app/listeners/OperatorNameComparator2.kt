/*
 * Orders OperatorList items by operatorName using TextUtils2.compareText; the generic T is cast,
 * so items of any other type throw.
 */
package app.listeners

import common.text.TextUtils2
import com.elmelin.utility.models.OperatorList
import java.util.Comparator

class OperatorNameComparator2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return TextUtils2.compareText((a as OperatorList).operatorName, (b as OperatorList).operatorName)
    }
}
