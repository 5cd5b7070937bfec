/*
 * Because this command type is sealed, a handler can match every package search form command
 * exhaustively.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import command.UiCommand

internal sealed interface PackageSearchFormCommand : UiCommand
