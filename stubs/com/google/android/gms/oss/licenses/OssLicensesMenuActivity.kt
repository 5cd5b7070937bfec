// Stands in for Google's open-source licences screen (play-services-oss-licenses): a plain screen
// with the title the caller passes; the licence list itself is not bundled with this build.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The open-source licences screen. The caller may set the screen's title with the "title" extra.
 */
class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title") ?: "Open source licenses"
        setTitle(title)
        setContentView(TextView(this).apply { text = title })
    }
}
