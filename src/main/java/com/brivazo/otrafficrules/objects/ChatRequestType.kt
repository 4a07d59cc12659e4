package com.brivazo.otrafficrules.objects

/**
 * Which chat page a request asks for: the first screen, older messages, newer messages, or the
 * newest after sending.
 */
enum class ChatRequestType {
    Start,
    Previous,
    Next,
    New
}
