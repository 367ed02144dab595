package com.ixnevel.quiz.top

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.replace

/**
 * The launcher. It holds TopFragment; its dialogContainer takes the screens TopFragment opens.
 */
class TopActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top)
        supportFragmentManager.replace(R.id.topContainer, TopFragment.newInstance())
    }

    fun loadTopData() {
        (supportFragmentManager.findFragmentById(R.id.topContainer) as? TopFragment)?.loadTopData()
    }
}
