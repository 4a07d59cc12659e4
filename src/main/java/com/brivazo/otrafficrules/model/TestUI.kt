/*
 * Process-wide mutable test-mode flags, both starting false.
 */
package com.brivazo.otrafficrules.model

object TestUI {
    var isTestPay: Boolean = false
    var isTestUI: Boolean = false
}
