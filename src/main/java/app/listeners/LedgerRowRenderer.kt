package app.listeners

import android.view.View

/**
 * Click listener of the ledger rows. A ledger row opens nothing, so a tap does nothing.
 */
object LedgerRowRenderer : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
