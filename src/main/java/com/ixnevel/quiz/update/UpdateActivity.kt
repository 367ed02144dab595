package com.ixnevel.quiz.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.databinding.ActivityUpdateBinding

/**
 * Shown when the installed version is below the minimum; the only way on is the store page.
 */
class UpdateActivity : FragmentActivity() {
    private lateinit var binding: ActivityUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.updateButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.ixnevel.quiz")
            startActivity(intent)
        }
    }

    /**
     * Back is ignored, so this screen cannot be dismissed while it is showing.
     */
    override fun onBackPressed() {
        // なにもしない
    }
}
