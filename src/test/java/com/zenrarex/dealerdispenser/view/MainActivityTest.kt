/*
 * Tests MainActivity's drawer screens under Robolectric with a logged-in dealer on a new test
 * server: products, order history, points, profile, logout, an expired session and QR scanning.
 * Setup data goes straight through the app's repositories. The UI is driven through Compose text
 * and content descriptions. Results are read from started intents, toasts, Preferences, the server
 * and the activity's view model. activity is set only by launchMain, so any test that reads it
 * must call launchMain first.
 */
package com.zenrarex.dealerdispenser.view

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.camera.core.ImageProxy
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenrarex.dealerdispenser.TestDealer
import com.zenrarex.dealerdispenser.TestDealer.PHONE
import com.zenrarex.dealerdispenser.TestDealer.lastToast
import com.zenrarex.dealerdispenser.TestDealer.waitFor
import com.zenrarex.dealerdispenser.model.OrderData
import com.zenrarex.dealerdispenser.model.OrderRequestModel
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.model.QRCodeRequestModel
import com.zenrarex.dealerdispenser.repository.ProductRepository
import com.zenrarex.dealerdispenser.utils.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.DealerServer
import java.lang.reflect.Proxy
import java.net.URL
import java.nio.ByteBuffer

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()
    private lateinit var server: DealerServer
    private lateinit var activity: MainActivity
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = TestDealer.freshServer()
        // Stores the dealer's login and JWT in Preferences before any activity starts.
        TestDealer.logIn()
    }

    @After
    fun tearDown() {
        TestDealer.closeActivities()
    }

    private fun launchMain() {
        // onActivity runs on the main thread once the activity is up, and keeps a reference for
        // view-model and shadow checks.
        TestDealer.launch<MainActivity>(Intent(context, MainActivity::class.java)).onActivity { activity = it }
    }

    /**
     * Opens the drawer through its Menu icon, picks the item by its label, and waits for the
     * screen to settle.
     */
    private fun openFromDrawer(item: String) {
        composeRule.onNodeWithContentDescription("Menu").performClick()
        composeRule.onNodeWithText(item).performClick()
        composeRule.waitForIdle()
    }

    /**
     * Returns a boolean instead of asserting, so it can be polled inside waitFor.
     */
    private fun shows(text: String) = composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * nextStartedActivity removes the intent from the queue, so each call returns a later start or
     * null.
     */
    private fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    /**
     * Creates an order for the dealer through the repository and returns its short payment URL;
     * the nine fields are passed by position.
     */
    private fun createOrder(firstName: String): String = runBlocking {
        ProductRepository.createOrder(
            context, OrderRequestModel("800", "", "", firstName, "Rao", "919123456789", "P100", "1", "")
        ).orderData!!.shortURL!!
    }

    @Test
    fun listsTheProductsAndOpensOne() {
        launchMain()
        // The list loads asynchronously, so the test polls for the product name before clicking
        // it.
        waitFor { shows("Internet Security") }
        composeRule.onNodeWithText("Internet Security").performClick()
        val intent = nextStarted()!!
        assertEquals(ProductDetailsActivity::class.java.name, intent.component!!.className)
        // The product arrives as a Serializable extra, and Internet Security must be P200.
        assertEquals("P200", (intent.getSerializableExtra("PRODUCT_DETAILS") as ProductData).productId)
    }

    @Test
    fun historySaysNoOrderYetWithoutOrders() {
        launchMain()
        openFromDrawer("Order History")
        assertTrue(shows("No order yet"))
    }

    @Test
    fun historyListsTheOrdersAndOpensOne() {
        // Reading Asha's payment URL is what marks her order paid, so the expected list has Asha
        // paid and Vikram unpaid.
        URL(createOrder("Asha")).readText()
        createOrder("Vikram")
        launchMain()
        openFromDrawer("Order History")
        waitFor { shows("Asha Rao") && shows("Vikram Rao") }
        // Vikram's order, created last, must come first in the history.
        assertEquals(listOf("Vikram" to false, "Asha" to true), activity.viewModel.historyList.map { it.customerNameFirst to it.isPaid })
        composeRule.onNodeWithText("Asha Rao").performClick()
        val intent = nextStarted()!!
        assertEquals(OrderDetailsActivity::class.java.name, intent.component!!.className)
        // Index 1 is Asha's order, and the extra must equal it in every field.
        assertEquals(activity.viewModel.historyList[1], intent.getSerializableExtra("ORDER_DETAILS") as OrderData)
    }

    @Test
    fun showsThePointsAndRedeemsThem() {
        // Scanning pack-1 of P100 with a count of 7 gives the dealer 7 points before the screen
        // opens.
        runBlocking { ProductRepository.scanQRCode(context, QRCodeRequestModel("P100", "7", "pack-1")) }
        launchMain()
        openFromDrawer("Points")
        waitFor { shows("7") }
        composeRule.onNodeWithText("Redeem").performClick()
        // Once all 7 are redeemed, a second redeem is answered with no points to redeem.
        waitFor { lastToast() == "7 points redeemed" }
        composeRule.onNodeWithText("Redeem").performClick()
        waitFor { lastToast() == "No points to redeem" }
    }

    @Test
    fun showsTheDealersProfile() {
        launchMain()
        openFromDrawer("Profile")
        assertTrue(shows("Ravi Computers") && shows("Ravi Kumar") && shows(PHONE) && shows("shop@dealer.example"))
    }

    @Test
    fun logoutAsksFirstThenOpensLogin() {
        launchMain()
        openFromDrawer("Logout")
        composeRule.onNodeWithText("Cancel").performClick()
        // Cancel only closes the confirmation, and the dealer stays logged in until OK is pressed.
        assertFalse(shows("Do you want to log out?"))
        openFromDrawer("Logout")
        composeRule.onNodeWithText("OK").performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(Preferences.isLoggedInUser(context))
    }

    @Test
    fun anExpiredSessionLogsOutAndOpensLogin() {
        // A lifetime of zero makes each token already expired, so the first authorised call after
        // launch returns "jwt expired", which the app shows before it logs out.
        server.tokenLifetimeMillis = 0
        launchMain()
        waitFor { lastToast() == "jwt expired" }
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(Preferences.isLoggedInUser(context))
    }

    /** A camera frame whose luminance plane holds the QR code of the text. */
    private fun frameOf(text: String): ImageProxy {
        // A square frame of 240 by 240 pixels, with one luminance byte per pixel.
        val size = 240
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Index it is column it % size and row it / size; dark modules become 0 and light ones -1,
        // which is 255 as an unsigned byte.
        val luminance = ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else -1 }
        // A dynamic proxy answers getBuffer and getRowStride, and returns 1 for any other method,
        // such as getPixelStride.
        val plane = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy.PlaneProxy::class.java)) { _, method, _ ->
            when (method.name) {
                "getBuffer" -> ByteBuffer.wrap(luminance)
                "getRowStride" -> size
                else -> 1
            }
        } as ImageProxy.PlaneProxy
        // The frame answers getPlanes, getWidth and getHeight; any other method returns null,
        // which fails for a method with a primitive return type.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) {
                "getPlanes" -> arrayOf(plane)
                "getWidth", "getHeight" -> size
                else -> null
            }
        } as ImageProxy
    }

    @Test
    fun scansAPackForPointsOnce() {
        // Granted before launch, so the scan screen skips the permission dialog.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        launchMain()
        openFromDrawer("QR Scan")
        // A second analyzer on the same activity and view model, fed frames by the test and not by
        // the camera.
        val analyzer = QRCodeAnalyzer(activity, activity.viewModel)
        // A code that lacks the URL form is ignored, and no toast follows.
        analyzer.analyze(frameOf("P100/5"))
        composeRule.waitForIdle()
        assertEquals(null, lastToast())
        // A URL with product, count and pack id adds that many points once.
        analyzer.analyze(frameOf("https://packs.example/P100/5/uuid-1"))
        waitFor { lastToast() == "5 points added for 5 packs" }
        openFromDrawer("Points")
        waitFor { shows("5") }
        // Scanning the same pack again must leave the server's total at 5.
        analyzer.analyze(frameOf("https://packs.example/P100/5/uuid-1"))
        composeRule.waitForIdle()
        assertEquals("5", runBlocking { ProductRepository.points(context) }.pointData!!.dealerPoints)
    }

    @Test
    fun qrScanAsksForTheCameraPermission() {
        launchMain()
        openFromDrawer("QR Scan")
        // Without a grant, the scan screen shows the permission dialog.
        composeRule.onNodeWithText("Permission request").assertExists()
        composeRule.onNodeWithText("Ok").performClick()
        // Ok must request the camera permission and nothing else.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
