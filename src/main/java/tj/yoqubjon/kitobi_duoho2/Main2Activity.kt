/*
 * Displays one entry, a title and a subtitle, chosen by Selection.position from the MainActivity
 * arrays. Its menu can share the entry, copy it, or change its text size. The font size is read
 * from private preferences when the screen opens and written back on each change, so it carries
 * over between visits. Every finish call, including toolbar navigation, goes through the
 * interstitial ad manager. The activity only really closes when that manager runs the callback
 * passed to show.
 */
package tj.yoqubjon.kitobi_duoho2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import components.InterstitialAdManager
import components.R as ComponentsR

import res.R

class Main2Activity : AppCompatActivity() {
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var adManager: InterstitialAdManager? = null
    lateinit var prefs: SharedPreferences
    private var fontSize: Float = 18f

    private fun closeScreen(view: View) {
        finish()
    }

    /**
     * super.finish runs only inside the callback handed to show, so closing is deferred until the
     * ad manager invokes it.
     */
    override fun finish() {
        adManager?.show {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        titleView = findViewById<TextView>(R.id.title_text)
        subtitleView = findViewById<TextView>(R.id.subtitle_text)

        // Selection.position must be a valid index into both titles and subtitles, or these
        // lookups throw.
        titleView!!.text = MainActivity.titles[Selection.position]
        subtitleView!!.text = MainActivity.subtitles[Selection.position]
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { v -> closeScreen(v) }

        prefs = getSharedPreferences(
            "theme_prefs_key", Context.MODE_PRIVATE
        )

        // The default of 18 matches the field's initial value; the same key is rewritten by the
        // menu actions below.
        fontSize = prefs.getFloat("text_font_size", 18f)
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        subtitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)

        adManager = InterstitialAdManager(this)
        // The completion lambda calls finish, which goes back through adManager.show rather than
        // closing directly.
        adManager!!.load(resources.getString(R.string.yandex_mezh_id), "mezh1") {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ComponentsR.menu.menu_main2, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == ComponentsR.id.action_share) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareBody =
                "\n     " + MainActivity.titles[Selection.position] + "\n     \n     " + MainActivity.subtitles[Selection.position] + "\n     \n     https://play.google.com/store/apps/details?id=" + packageName + "\n     "
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.app_name)
            )
            // trimIndent drops the blank first and last lines and the common five-space indent,
            // giving "title\n\nsubtitle\n\n" plus the store URL. If a title or subtitle contains a
            // line break followed by less indentation, the common indent shrinks and the spaces
            // are kept.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody.trimIndent())
            startActivity(Intent.createChooser(sharingIntent, "Share via"))
        } else if (id == ComponentsR.id.action_copy) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // trimIndent drops the common 20-space indent, giving "title\n\nsubtitle".
            val clip = ClipData.newPlainText(
                "copied text", ("\n                    " + MainActivity
                    .titles[Selection.position] + "\n     \n                    " + MainActivity.subtitles[Selection.position] + "\n            ").trimIndent()
            )
            clipboard.setPrimaryClip(clip)

            Toast.makeText(this, "Нусхабардори карда шуд!", Toast.LENGTH_SHORT).show()
        } else if(id == ComponentsR.id.action_text_increase){
            // The size moves in 1sp steps within 12 to 24. For example, 18 becomes 19 and is
            // saved, while at 24 nothing happens and nothing is written.
            if(fontSize < 24) {
                fontSize += 1
                prefs.edit().putFloat("text_font_size", fontSize).apply()
                titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                subtitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            }
        } else if(id == ComponentsR.id.action_text_decrease){
            if(fontSize > 12) {
                fontSize -= 1
                prefs.edit().putFloat("text_font_size", fontSize).apply()
                titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                subtitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            }
        }
        // Handled items still fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item)
    }
}
