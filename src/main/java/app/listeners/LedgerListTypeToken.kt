/*
 * Gson type token that keeps the ArrayList<Ledger> element type at runtime.
 */
package app.listeners

import com.elmelin.utility.models.Ledger
import com.google.gson.reflect.TypeToken

class LedgerListTypeToken: TypeToken<ArrayList<Ledger>>()
