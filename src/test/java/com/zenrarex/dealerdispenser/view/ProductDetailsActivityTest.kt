/*
 * Robolectric tests that drive ProductDetailsActivity's Compose order form for product P100. The
 * activity is started by TestDealer.launch rather than by the rule, which is why the rule is the
 * empty kind. setUp prepares the server state and a login, then fetches the product list and
 * passes the P100 entry as the "PRODUCT_DETAILS" extra. The helpers fill fields by their label,
 * press the clickable "Create Order" node and consume the next activity start that Robolectric
 * recorded. One test submits a full form and checks the stored order against the launched
 * OrderSuccessActivity intent; the other walks the validation messages in the order the form
 * checks them.
 */
package com.zenrarex.dealerdispenser.view

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenrarex.dealerdispenser.TestDealer
import com.zenrarex.dealerdispenser.TestDealer.lastToast
import com.zenrarex.dealerdispenser.TestDealer.waitFor
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.repository.ProductRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ProductDetailsActivityTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var product: ProductData

    @Before
    fun setUp() {
        TestDealer.freshServer()
        TestDealer.logIn()
        // Blocking here ensures the product exists before the launch; first throws if no product
        // has id P100, and the !! throws if the list is null.
        product = runBlocking { ProductRepository.productList(context) }.productList!!.first { it.productId == "P100" }
        TestDealer.launch<ProductDetailsActivity>(
            Intent(context, ProductDetailsActivity::class.java).putExtra("PRODUCT_DETAILS", product)
        )
    }

    @After
    fun tearDown() {
        TestDealer.closeActivities()
    }

    private fun type(label: String, text: String) {
        // performTextReplacement replaces the whole content, so a later call overwrites an earlier
        // value, and passing "" clears the field.
        composeRule.onNodeWithText(label).performScrollTo().performTextReplacement(text)
    }

    private fun create() {
        // Requiring a click action as well as the text means onNode matches only the button; it
        // fails if zero or several nodes match.
        composeRule.onNode(hasText("Create Order") and hasClickAction()).performScrollTo().performClick()
    }

    /**
     * nextStartedActivity removes the intent from Robolectric's queue and gives null when nothing
     * was started.
     */
    private fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    @Test
    fun createsAnOrderAndOpensItsPaymentLink() {
        type("Enter First Name", "Asha")
        type("Enter Last Name", "Rao")
        type("Enter WhatsApp Number", "9123456789")
        type("Enter Email ID", "asha@example.com")
        type("Enter Amount", "850")
        create()
        waitFor { shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity() != null }
        val intent = nextStarted()!!
        assertEquals(OrderSuccessActivity::class.java.name, intent.component!!.className)
        assertEquals("850", intent.getStringExtra("PAYMENT_AMOUNT"))
        // single() throws unless exactly one order is stored, so this also proves the click
        // created no duplicate.
        val order = runBlocking { ProductRepository.orderHistory(context) }.orderData!!.single()
        assertEquals(order.shortUrl, intent.getStringExtra("PAYMENT_URL"))
        // The ten-digit phone 9123456789 is expected back as 919123456789, with 91 put in front.
        assertEquals(listOf("Asha", "Rao", "919123456789", "asha@example.com", "850", "P100"),
            listOf(order.customerNameFirst, order.customerNameLast, order.customerPhone, order.customerEmail, order.amount, order.productId))
    }

    @Test
    fun eachRuleOfTheFormShowsItsMessage() {
        // Each step fixes the field that the previous message complained about, so the assertions
        // also fix the order of the checks. The last name is never filled, so it is not required.
        create()
        assertEquals("Please enter the first name", lastToast())
        type("Enter First Name", "Asha")
        create()
        assertEquals("Please enter the WhatsApp number", lastToast())
        type("Enter WhatsApp Number", "91234")
        create()
        assertEquals("Please enter a valid phone number", lastToast())
        type("Enter WhatsApp Number", "9123456789")
        type("Enter Email ID", "asha@")
        create()
        assertEquals("Please enter a valid email ID", lastToast())
        // An empty email passes on to the amount check, while "asha@" was rejected.
        type("Enter Email ID", "")
        create()
        assertEquals("Please enter the amount", lastToast())
        type("Enter Amount", "798")
        create()
        assertEquals("Please enter at least the minimum amount 799", lastToast())
        // Waiting for idle first means a late launch or save from the rejected clicks would be
        // seen by the two checks below.
        composeRule.waitForIdle()
        assertNull(nextStarted())
        assertTrue(runBlocking { ProductRepository.orderHistory(context) }.orderData!!.isEmpty())
        // A large amount passes, so only a lower bound is checked; with the last name still empty,
        // the order is still stored.
        type("Enter Amount", "9999999999")
        create()
        waitFor { runBlocking { ProductRepository.orderHistory(context) }.orderData!!.isNotEmpty() }
    }
}
