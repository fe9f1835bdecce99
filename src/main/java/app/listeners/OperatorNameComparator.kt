/*
 * Orders operators by operatorName through TextUtils2.compareText; a null operator passes a null
 * name through.
 */
package app.listeners

import com.elmelin.utility.models.OperatorList
import common.text.TextUtils2

class OperatorNameComparator : Comparator<OperatorList> {

    override fun compare(first: OperatorList?, second: OperatorList?): Int {
        return TextUtils2.compareText(first?.operatorName, second?.operatorName)
    }
}
