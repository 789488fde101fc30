package com.zalderia.usecases.invite

/**
 * The name the invite screen injects the invite link helper under.
 */
typealias InviteLinkRepository = com.zalderia.usecases.about.InviteLinkRepository
