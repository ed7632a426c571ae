/*
 * Holds the login screen's state and runs a two-step phone login: sendOTP asks the repository to
 * send a code to the entered number, then login sends the typed code with that same number. Both
 * calls run on the IO dispatcher and report through LiveData Resource values: loading first, then
 * success or error.
 */
package com.zenrarex.dealerdispenser.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.zenrarex.dealerdispenser.model.LoginRequestModel
import com.zenrarex.dealerdispenser.model.LoginResponseModel
import com.zenrarex.dealerdispenser.networks.api.HandleResponseError
import com.zenrarex.dealerdispenser.repository.LoginRepository
import com.zenrarex.dealerdispenser.utils.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel : ViewModel()
{
    private val _showDialog : MutableStateFlow<Boolean>
            = MutableStateFlow(false)
    val showDialog : StateFlow<Boolean> = _showDialog.asStateFlow()

    val mobileNumber : MutableState<String> = mutableStateOf("")
    val textOTP : MutableState<String> = mutableStateOf("")
    val homeNavigate = MutableLiveData(false)


    fun onShowDialog()
    {
        _showDialog.value = true
    }

    fun onDismissDialog()
    {
        _showDialog.value = false
    }

    /**
     * Each call returns a new LiveData, so a new request starts for each call once it is observed.
     */
    fun sendOTP() : LiveData<Resource<LoginResponseModel>>
    {
        return liveData(Dispatchers.IO)
        {
            emit(Resource.loading(null))
            try
            {
                // The number is prefixed with "91", so "12345" is sent as "9112345".
                val response = LoginRepository.sendOTP("91"+mobileNumber.value)

                emit(Resource.success(response))
            }catch (e : Throwable)
            {
                // Any failure becomes an error Resource with null data and a message from
                // HandleResponseError.
                emit(Resource.error(null, HandleResponseError.getErrorMsg(e)))
            }
        }
    }

    fun login() : LiveData<Resource<LoginResponseModel>>
    {
        return liveData(Dispatchers.IO)
        {
            emit(Resource.loading(null))
            try
            {

                // The code and number are read when the block runs, so later edits to either field
                // affect only later calls.
                val loginRequestModel = LoginRequestModel(
                    textOTP.value,
                    phone = "91"+mobileNumber.value
                )
                val response = LoginRepository.login(loginRequestModel)
                emit(Resource.success(response))
            }catch (e : Throwable)
            {
                emit(Resource.error(null, HandleResponseError.getErrorMsg(e)))
            }
        }
    }

    fun redirectToHome()
    {
        // LiveData.value must be set on the main thread, and nothing here sets the flag back to
        // false.
        homeNavigate.value = true
    }
}
