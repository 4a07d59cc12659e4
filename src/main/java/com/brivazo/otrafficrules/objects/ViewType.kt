package com.brivazo.otrafficrules.objects

/**
 * Parts of a list screen that a presenter shows or hides: the empty view, the sign-in prompt and
 * the statistics chart.
 */
enum class ViewType {
    EmptyView,
    AuthView,
    ChartView
}
