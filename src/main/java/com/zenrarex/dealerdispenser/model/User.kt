/*
 * User record whose empty-string defaults allow a no-argument User().
 */
package com.zenrarex.dealerdispenser.model

data class User (

    val id: String = "",
    val createdAt: String = "",
    val name: String = "",
    val avatar: String = ""
)
{
    /**
     * Prints id, name and createdAt on separate lines and leaves out avatar.
     */
    override fun toString(): String
    {
        return "ID: $id\nName: $name\nCreated At: $createdAt"
    }
}
