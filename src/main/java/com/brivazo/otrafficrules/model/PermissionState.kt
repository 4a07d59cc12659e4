/*
 * Mutable per-permission flags kept by ControlCenter: whether it was asked, and its last checked
 * grant.
 */
package com.brivazo.otrafficrules.model

class PermissionState {
    var isRequested = false
    var isGranted = false
}
