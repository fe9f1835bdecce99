/*
 * Checks the bundled dashboard.json asset against what the app routes. Gson parses it into
 * DashboardItems, and the features, services and utilities tiles must together carry exactly the
 * routed keys. Each tile's image name must also resolve to a drawable in the app's package.
 */
package com.elmelin.utility

import com.elmelin.utility.models.DashboardItems
import com.elmelin.utility.utils.App
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardAssetTest {

    /**
     * These are the keys expected over all three sections together. They are compared as sets, so
     * order and repeated keys do not count.
     */
    private val routedKeys = setOf(
        "AddMember", "ManageMember", "FundTransfer", "Prepaid", "Postpaid", "DTH", "BBPS", "RequestFund",
        "AePSBank", "DMRGateway1", "DMRGateway2", "ECommerce", "WalletTopUp", "LedgerReports",
        "RechargeReports", "CommissionSlab", "FundReport", "BBPSReports", "ECommerceReport", "AePSReport",
        "UpdateBank", "News", "wAppsURL"
    )

    @Test
    fun dashboardAssetListsEveryRoutedTileWithItsImage() {
        val context = App.context!!
        val json = context.assets.open("dashboard.json").bufferedReader().use { it.readText() }
        val dashboard = Gson().fromJson(json, DashboardItems::class.java)
        val tiles = dashboard.features.items + dashboard.services.items + dashboard.utilities.items

        assertEquals(routedKeys, tiles.map { it.key }.toSet())
        assertTrue(dashboard.services.items.isNotEmpty() && dashboard.features.items.isNotEmpty())
        tiles.forEach {
            // getIdentifier returns 0 when no drawable has that name, and the tile's image name is
            // the failure message.
            assertNotEquals(it.imgRes, 0, context.resources.getIdentifier(it.imgRes, "drawable", context.packageName))
        }
    }
}
