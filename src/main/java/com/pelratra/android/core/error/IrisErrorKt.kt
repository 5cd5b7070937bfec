/*
 * Extensions that parse any throwable with the parser from Koin, and that test a parsed response
 * for one error code.
 */
package com.pelratra.android.core.error

import org.koin.java.KoinJavaComponent

fun Throwable.extractIrisErrorResponse(): IrisErrorResponse? {
    val parser: IrisErrorParser = KoinJavaComponent.get(IrisErrorParser::class.java)
    return parser.parse(this)
}

fun IrisErrorResponse.isErrorOf(errorCode: String): Boolean =
    errorCodes.contains(errorCode)
