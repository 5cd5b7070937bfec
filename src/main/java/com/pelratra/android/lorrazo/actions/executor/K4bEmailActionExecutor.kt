/*
 * Binds the OPEN_K4B_EMAIL link action to an email intent executor by delegation.
 */
package com.pelratra.android.lorrazo.actions.executor

import app.search.location.LinkAction

class K4bEmailActionExecutor(override val executor: EmailIntentExecutor) :
    DelegatingActionExecutor(LinkAction.OPEN_K4B_EMAIL)
