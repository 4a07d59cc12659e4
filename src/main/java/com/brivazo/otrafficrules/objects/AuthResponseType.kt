package com.brivazo.otrafficrules.objects

/**
 * Outcome of a log-in, as the "type" of the server's answer (constant names are the JSON values).
 */
enum class AuthResponseType {
    /**
     * Gson matches these names to the JSON text exactly, so renaming a constant breaks parsing.
     */
    Success,
    Error
}
