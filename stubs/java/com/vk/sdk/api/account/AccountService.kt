// Stand-in for the VK SDK's AccountService (com.vk:android-sdk-api), which no registry here serves.
// The app adds its own account requests to it as extension functions; it has no members of its own.
package com.vk.sdk.api.account

class AccountService
