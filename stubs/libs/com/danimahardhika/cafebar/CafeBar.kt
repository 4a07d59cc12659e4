// Stand-in for CafeBar (com.danimahardhika.cafebar), which no registry serves: a bar at the bottom
// of the activity (or of the nearest FrameLayout around the view given to `to`) with a text and up
// to two buttons. The buttons call back onPositive / onNegative with the bar (without a callback
// they dismiss it); with autoDismiss on (the default) the bar hides itself after its duration.
// show() and dismiss() may be called from any thread.
package com.danimahardhika.cafebar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.abs

class CafeBar private constructor(private val builder: Builder) {
    private val handler = Handler(Looper.getMainLooper())
    private val autoHide = Runnable { dismiss() }
    private var barView: View? = null

    fun show(): Unit = onMain {
        if (barView != null) return@onMain
        val container = builder.container() ?: return@onMain
        val bar = createView(container.context)
        val margin = if (builder.isFloating) dp(container.context, 8) else 0
        container.addView(bar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        ).apply { setMargins(margin, margin, margin, margin) })
        barView = bar
        if (builder.dismissAfterDuration) handler.postDelayed(autoHide, builder.durationMs.toLong())
    }

    fun dismiss(): Unit = onMain {
        handler.removeCallbacks(autoHide)
        barView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        barView = null
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    private fun createView(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(BACKGROUND)
        dp(context, 12).let { setPadding(it, it, it, it) }
        fitsSystemWindows = builder.fitsWindow
        addView(TextView(context).apply {
            text = builder.contentText
            setTextColor(Color.WHITE)
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        builder.negativeLabel?.let { addView(button(context, it, Color.WHITE, builder.negativeCallback)) }
        builder.positiveLabel?.let { addView(button(context, it, builder.positiveTextColor, builder.positiveCallback)) }
        if (builder.swipeDismiss) {
            var downX = 0f
            setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> downX = event.rawX
                    MotionEvent.ACTION_MOVE -> v.translationX = event.rawX - downX
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        if (abs(v.translationX) > v.width / 3f) dismiss() else v.translationX = 0f
                }
                true
            }
        }
    }

    private fun button(context: Context, label: CharSequence, color: Int, callback: ((CafeBar) -> Unit)?) =
        TextView(context).apply {
            text = label
            setTextColor(color)
            dp(context, 12).let { setPadding(it, 0, 0, 0) }
            setOnClickListener { if (callback != null) callback(this@CafeBar) else dismiss() }
        }

    class Builder internal constructor(private val context: Context) {
        internal var dismissAfterDuration = true
        internal var durationMs = 2000
        internal var contentText: CharSequence = ""
        internal var positiveLabel: CharSequence? = null
        internal var positiveTextColor = Color.WHITE
        internal var positiveCallback: ((CafeBar) -> Unit)? = null
        internal var negativeLabel: CharSequence? = null
        internal var negativeCallback: ((CafeBar) -> Unit)? = null
        internal var isFloating = false
        internal var swipeDismiss = true
        internal var fitsWindow = false
        private var target: View? = null

        fun autoDismiss(autoDismiss: Boolean) = apply { dismissAfterDuration = autoDismiss }

        fun duration(duration: Int) = apply { durationMs = duration }

        fun content(res: Int) = apply { contentText = context.getText(res) }

        fun positiveText(res: Int) = apply { positiveLabel = context.getText(res) }

        /** A colour, or a colour resource id. */
        fun positiveColor(color: Int) = apply {
            positiveTextColor = try {
                context.resources.getColor(color, context.theme)
            } catch (e: Resources.NotFoundException) {
                color
            }
        }

        fun onPositive(callback: (CafeBar) -> Unit) = apply { positiveCallback = callback }

        fun negativeText(res: Int) = apply { negativeLabel = context.getText(res) }

        fun onNegative(callback: (CafeBar) -> Unit) = apply { negativeCallback = callback }

        fun floating(floating: Boolean) = apply { isFloating = floating }

        fun swipeToDismiss(swipeToDismiss: Boolean) = apply { swipeDismiss = swipeToDismiss }

        fun fitSystemWindow() = apply { fitsWindow = true }

        fun to(view: View) = apply { target = view }

        fun build() = CafeBar(this)

        internal fun container(): ViewGroup? {
            var parent = target?.parent
            while (parent != null) {
                if (parent is FrameLayout) return parent
                parent = parent.parent
            }
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c.findViewById(android.R.id.content)
                c = c.baseContext
            }
            return null
        }
    }

    companion object {
        private const val BACKGROUND = 0xFF323232.toInt()

        @JvmStatic
        fun builder(context: Context) = Builder(context)

        private fun dp(context: Context, value: Int) =
            (value * context.resources.displayMetrics.density).toInt()
    }
}
