package com.zalderia.sdk.contract

/**
 * BmsSdk Api
 */
interface SdkContract
