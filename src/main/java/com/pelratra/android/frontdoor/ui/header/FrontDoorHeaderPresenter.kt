package com.pelratra.android.frontdoor.ui.header

import frontdoor.header.HeaderStateProvider

/**
 * Gives the front door the header state of the header this build shows.
 */
interface FrontDoorHeaderPresenter : HeaderStateProvider
