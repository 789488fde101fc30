/*
 * Declares an empty interface with no endpoints or members.
 */
package com.zalderia.network.api

interface PlaceholderApi
