/*
 * setUp creates one order for the logged-in dealer and keeps its short URL. Each test launches one
 * screen with extras built from repository data. opensAndSharesTheLink then clicks the URL text
 * and the share button, reading each started intent from Robolectric's queue in order.
 */
package com.zenrarex.dealerdispenser.view

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenrarex.dealerdispenser.TestDealer
import com.zenrarex.dealerdispenser.model.OrderRequestModel
import com.zenrarex.dealerdispenser.repository.ProductRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The payment link of a new order opens in a browser and is shared, from the success screen and
 * from the order's details.
 */
@RunWith(AndroidJUnit4::class)
class PaymentLinkTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set in setUp from the created order; both screens must show exactly this text.
     */
    private lateinit var shortUrl: String

    @Before
    fun setUp() {
        TestDealer.freshServer()
        TestDealer.logIn()
        shortUrl = runBlocking {
            // A single 800 order for P100, so the order history in fromTheOrderDetails holds only
            // this order.
            ProductRepository.createOrder(context, OrderRequestModel("800", "", "", "Asha", "Rao", "919123456789", "P100", "1", ""))
        }.orderData!!.shortURL!!
    }

    @After
    fun tearDown() {
        TestDealer.closeActivities()
    }

    /**
     * The declared type is non-null, so a missing start fails here instead of at a later call.
     */
    private fun nextStarted(): Intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    private fun opensAndSharesTheLink() {
        // Clicking the URL must start ACTION_VIEW with the URL as its data.
        composeRule.onNodeWithText(shortUrl).performScrollTo().performClick()
        val view = nextStarted()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(shortUrl, view.dataString)
        composeRule.onNodeWithText("Share Payment URL").performScrollTo().performClick()
        // Sharing comes wrapped in a chooser, and the ACTION_SEND inside it carries the text.
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The product name, a fixed line and the URL, joined by newlines.
        assertEquals("Total Security\nPlease make the payment with the link below\n$shortUrl", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun fromTheSuccessScreen() {
        // The product comes from the server's list, so the extra holds the same data the app's own
        // list would pass.
        val product = runBlocking { ProductRepository.productList(context) }.productList!!.first { it.productId == "P100" }
        TestDealer.launch<OrderSuccessActivity>(
            Intent(context, OrderSuccessActivity::class.java).putExtra("PRODUCT_DETAILS", product)
                .putExtra("PAYMENT_URL", shortUrl).putExtra("PAYMENT_AMOUNT", "800")
        )
        // The amount extra is shown after the rupee sign and a space.
        composeRule.onNodeWithText("₹ 800").assertExists()
        opensAndSharesTheLink()
    }

    @Test
    fun fromTheOrderDetails() {
        // single() fails unless setUp's order is the only one in the history.
        val order = runBlocking { ProductRepository.orderHistory(context) }.orderData!!.single()
        TestDealer.launch<OrderDetailsActivity>(
            Intent(context, OrderDetailsActivity::class.java).putExtra("ORDER_DETAILS", order)
        )
        // The order's id is shown after a hash sign.
        composeRule.onNodeWithText("#${order.orderNanoId}").assertExists()
        opensAndSharesTheLink()
    }
}
