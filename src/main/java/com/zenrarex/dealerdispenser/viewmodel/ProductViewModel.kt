/*
 * Holds an order form's field values and a dialog flag, and sends the form as an order. The UI
 * binds its inputs to the mutableStateOf fields, and createOrder reads them through
 * getRequestModel when it runs. Its LiveData emits a loading state, then a success or an error.
 */
package com.zenrarex.dealerdispenser.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zenrarex.dealerdispenser.model.OrderCreateResponseModel
import com.zenrarex.dealerdispenser.model.OrderRequestModel
import com.zenrarex.dealerdispenser.networks.api.HandleResponseError
import com.zenrarex.dealerdispenser.repository.ProductRepository
import com.zenrarex.dealerdispenser.utils.Events
import com.zenrarex.dealerdispenser.utils.Resource
import com.zenrarex.dealerdispenser.utils.UIConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProductViewModel : ViewModel() {

    /**
     * Starts hidden. Only onShowDialog and onDismissDialog change it, and observers get the
     * read-only showDialog.
     */
    private val _showDialog = MutableStateFlow(false)
    val showDialog: StateFlow<Boolean> = _showDialog.asStateFlow()

    fun onShowDialog() {
        _showDialog.value = true
    }

    fun onDismissDialog() {
        _showDialog.value = false
    }

    /**
     * Starts at UIConstants.NO_EVENTS, so observers get a value before any event is posted.
     */
    val buttonEvent = MutableLiveData<Events>(Events(UIConstants.NO_EVENTS))
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    val mobileNo = mutableStateOf("")
    val emailId = mutableStateOf("")
    val address = mutableStateOf("")
    val city = mutableStateOf("")
    val state = mutableStateOf("")
    val gstNo = mutableStateOf("")
    val description = mutableStateOf("")
    val amount = mutableStateOf("")

    /**
     * Each call returns a new LiveData whose block runs on the IO dispatcher once it is observed.
     * It emits loading first, then success with the repository result. Any Throwable is caught and
     * becomes an error carrying the message from HandleResponseError, so each run ends with
     * success or error.
     */
    fun createOrder(context: Context, productId: String): LiveData<Resource<OrderCreateResponseModel>> = liveData<Resource<OrderCreateResponseModel>>(Dispatchers.IO) {
                emit(Resource.loading(null))
                try{
                    val resultData = ProductRepository.createOrder(
                            context,
                            getRequestModel(productId))
                    emit(Resource.success(resultData))
                }catch (exception: Throwable){
                    emit(Resource.error(null, HandleResponseError.getErrorMsg(exception)))
                }
    }

    /**
     * Builds the request from the current field values. For example, mobileNo "9876543210" becomes
     * phone "919876543210". Quantity is always "1".
     */
    private fun getRequestModel(productId: String): OrderRequestModel {
        return OrderRequestModel(
            amount = amount.value,
            description = description.value,
            email = emailId.value,
            nameFirst = firstName.value,
            nameLast = lastName.value,
            // mobile number is sent with the country code prefixed
            phone = "91${mobileNo.value}",
            productID = productId,
            quantity = "1",
            gst = gstNo.value,
        )
    }
}
