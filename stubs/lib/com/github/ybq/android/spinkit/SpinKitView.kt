// Stand-in for SpinKit (not served): an indeterminate ProgressBar whose drawable is one of the
// SpinKit-style animations (style.ThreeBounce by default), as multigame/lobby/MultiLobbyFragment.kt
// and FragmentMultiLobbyBinding use it.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.github.ybq.android.spinkit.style.ThreeBounce

class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
        indeterminateDrawable = ThreeBounce()
    }
}
