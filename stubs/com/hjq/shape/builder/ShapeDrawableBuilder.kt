// Stands in for hjq ShapeView's ShapeDrawableBuilder: the view's background shape (solid colour,
// stroke, corner radius), from the layout's shape_* attributes and the setters.
package com.hjq.shape.builder

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.hjq.shape.R

class ShapeDrawableBuilder(private val view: View, attrs: AttributeSet?) {
    private var solidColor = 0
    private var strokeColor = 0
    private var strokeWidth = 0
    private var radius = 0f

    init {
        // Only solid colour, stroke colour, stroke width and one radius are read, whereas the real
        // builder also reads gradients, shadows and per-corner radii among its shape_* attributes.
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.ShapeDrawable)
        solidColor = a.getColor(R.styleable.ShapeDrawable_shape_solidColor, 0)
        strokeColor = a.getColor(R.styleable.ShapeDrawable_shape_strokeColor, 0)
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeDrawable_shape_strokeWidth, 0)
        radius = a.getDimension(R.styleable.ShapeDrawable_shape_radius, 0f)
        val set = a.indexCount > 0
        a.recycle()
        if (set) intoBackground()
    }

    fun setSolidColor(color: Int) = apply { solidColor = color }

    fun setStrokeColor(color: Int) = apply { strokeColor = color }

    fun intoBackground() {
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            cornerRadius = radius
            if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        }
    }
}
