/*
 * Names the error kinds the app can raise or report.
 */
package com.brivazo.otrafficrules.objects

public enum class ErrorText {
    InvalidViewTypeError,
    LoadingError,
    UserIsNullError,
    FileNotFoundError,
    CompressError,
    CardError,
    UnhandledError,
    UserFieldIsNull
}
