/*
 * Binds the OPEN_K4B_PHONE link action to a dialer executor by delegation.
 */
package com.pelratra.android.lorrazo.actions.executor

import app.search.location.LinkAction

class K4bPhoneActionExecutor(override val executor: DialerActionExecutor) :
    DelegatingActionExecutor(LinkAction.OPEN_K4B_PHONE)
