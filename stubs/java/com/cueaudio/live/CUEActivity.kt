// Stand-in for the CUE light-show SDK's screen (an outside show engine): a plain screen that
// names the light show.
package com.cueaudio.live

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

class CUEActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Light show"
            gravity = Gravity.CENTER
        })
    }
}
