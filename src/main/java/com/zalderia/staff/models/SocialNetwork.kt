/*
 * Lists the supported social networks, with string conversion in both directions.
 */
package com.zalderia.staff.models

enum class SocialNetwork{
    VK,
    FACEBOOK;


    override fun toString(): String =
        when(this){
            VK-> "VK"
            FACEBOOK -> "FACEBOOK"
        }


    companion object{
        /**
         * fromString reverses toString; any other text, including lowercase such as "vk", throws
         * RuntimeException.
         */
        @JvmStatic
        fun fromString(str: String): SocialNetwork =
            when(str){
                "VK" -> SocialNetwork.VK
                "FACEBOOK" -> SocialNetwork.FACEBOOK
                else -> throw RuntimeException("Invalid SocialNetwork")
            }
    }

}
