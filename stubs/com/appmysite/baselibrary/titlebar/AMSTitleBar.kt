// Stand-in for the maker's base library (com.appmysite.baselibrary, not served anywhere): the
// screens' title bar, showing its left button with a word on it and reporting its press.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout

class AMSTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    enum class LeftButtonType { BACK }

    val leftButton = Button(context).also { it.visibility = GONE; addView(it) }

    fun setLeftButton(type: LeftButtonType, onPress: () -> Unit) {
        leftButton.text = type.name
        leftButton.visibility = VISIBLE
        leftButton.setOnClickListener { onPress() }
    }
}
