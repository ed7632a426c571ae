/*
 * QR code request body; the quantity property is serialized under the JSON key "batchSize".
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

data class QRCodeRequestModel(
    @SerializedName("productID")
    val productID: String,
    @SerializedName("batchSize")
    val quantity: String,
    @SerializedName("scannedUUID")
    val scannedUUID: String,
)
