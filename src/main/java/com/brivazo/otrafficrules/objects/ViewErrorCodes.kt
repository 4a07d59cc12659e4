package com.brivazo.otrafficrules.objects

/**
 * Errors a catalog view can be told about; the catalog reports none so far.
 */
enum class ViewErrorCodes
