package com.pelratra.android.core.error

import kn.b_2

fun Throwable.extractIrisErrorResponse(): IrisErrorResponse? {
    val parser: IrisErrorParser = b_2.e(IrisErrorParser::class.java)
    return parser.parse(this)
}

/**
 * Checks only the codes inside errors, never the top-level errorCode.
 */
fun IrisErrorResponse.isErrorOf(errorCode: String): Boolean =
    errorCodes.contains(errorCode)
