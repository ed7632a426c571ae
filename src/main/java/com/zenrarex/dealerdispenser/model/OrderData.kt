/*
 * Holds one order as a flat record that Gson fills from a JSON object, with each snake_case key
 * bound to a property through @SerializedName. Properties can be renamed freely, but the
 * annotation strings must match the server keys exactly, or those fields silently stay unset.
 * Implementing Serializable lets the whole record go through Java serialization, which works
 * because every property is a String or Boolean.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Money, quantity and timestamps stay as raw Strings, so any parsing or formatting is left to
 * callers. Only customerEmail, customerGst, customerNameLast, orderNanoId and productImageUrl are
 * declared nullable. Gson can build the object without running this constructor, so a missing key
 * can still leave a non-null String property null at runtime, and missing is_paid or keys_issued
 * reads as false. The data class equality and copy cover every property listed here.
 */
data class OrderData(
    @SerializedName("total_amount")
    val amount: String,
    @SerializedName("customer_address")
    val customerAddress: String,
    @SerializedName("customer_city")
    val customerCity: String,
    @SerializedName("customer_email")
    val customerEmail: String?,
    @SerializedName("customer_gst")
    val customerGst: String?,
    @SerializedName("customer_id")
    val customerId: String,
    @SerializedName("customer_name_first")
    val customerNameFirst: String,
    @SerializedName("customer_name_last")
    val customerNameLast: String?,
    @SerializedName("customer_phone")
    val customerPhone: String,
    @SerializedName("customer_state")
    val customerState: String,

    @SerializedName("dealer_address")
    val dealerAddress: String,
    @SerializedName("dealer_city")
    val dealerCity: String,
    @SerializedName("dealer_code")
    val dealerCode: String,
    @SerializedName("dealer_email")
    val dealerEmail: String,
    @SerializedName("dealer_gst")
    val dealerGst: String,
    @SerializedName("dealer_id")
    val dealerId: String,
    @SerializedName("dealer_logo_url")
    val dealerLogoUrl: String,
    @SerializedName("dealer_logo_url_big")
    val dealerLogoUrlBig: String,
    @SerializedName("dealer_name_first")
    val dealerNameFirst: String,
    @SerializedName("dealer_name_last")
    val dealerNameLast: String,
    @SerializedName("dealer_phone")
    val dealerPhone: String,
    @SerializedName("dealer_shop_name")
    val dealerShopName: String,
    @SerializedName("dealer_state")
    val dealerState: String,
    @SerializedName("dealer_type")
    val dealerType: String,
    @SerializedName("dealer_zone_id")
    val dealerZoneId: String,

    @SerializedName("description")
    val description: String,
    @SerializedName("invoice_number")
    val invoiceNumber: String,
    @SerializedName("invoice_time_stamp")
    val invoiceTimeStamp: String,
    @SerializedName("invoice_url")
    val invoiceUrl: String,
    @SerializedName("is_paid")
    val isPaid: Boolean,
    @SerializedName("keys_issued")
    val keysIssued: Boolean,
    @SerializedName("order_id")
    val orderNanoId: String?,        // Mapped from "order_id" in JSON
    @SerializedName("payment_link_id")
    val paymentLinkId: String,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("product_image_url_webp_200px")
    val productImageUrl: String?,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("quantity")
    val quantity: String,
    @SerializedName("short_url")
    val shortUrl: String,
    @SerializedName("subdomain")
    val subdomain: String,
    @SerializedName("time_stamp_order_completed")
    val timeStampOrderCompleted: String,
    @SerializedName("time_stamp_order_received")
    val timeStampOrderReceived: String,
) : Serializable
