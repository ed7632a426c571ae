/*
 * Fetches a user by id from the shared Retrofit API service and, unlike ProductRepository, sends
 * no auth header map.
 */
package com.zenrarex.dealerdispenser.repository

import com.zenrarex.dealerdispenser.model.User
import com.zenrarex.dealerdispenser.networks.api.RetrofitBuilder

object UserRepository {

    suspend fun getUser(userId: String): User {
        return RetrofitBuilder.apiService.getUser(userId)
    }
}
