package com.brivazo.otrafficrules.base

/**
 * Implemented by models that carry their own selection flag.
 */
interface ISelected {
    /**
     * Whether this object instance is selected
     */
    var isSelected: Boolean
}
