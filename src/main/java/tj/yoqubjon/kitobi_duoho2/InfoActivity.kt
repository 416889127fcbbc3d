/*
 * Shows an information screen with a toolbar and two tappable rows that open store pages. The
 * toolbar's back navigation closes the activity. Each row first tries a market: URI, which needs
 * an installed app that can handle that scheme. If startActivity throws ActivityNotFoundException,
 * the same target is opened as a web URL instead. The views are looked up in onCreate after
 * setContentView, and all listeners are attached there.
 */
package tj.yoqubjon.kitobi_duoho2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import res.R

class InfoActivity : AppCompatActivity() {

    private var rateLayout: RelativeLayout? = null
    private var developerLayout: RelativeLayout? = null

    private fun closeScreen(view: View) {
        finish()
    }

    private fun openRateApp(view: View) {
        try {
            // The package name of this app is used as the listing id, so the link always points at
            // this app's own store entry.
            val goMarket = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName"))
            startActivity(goMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    private fun openDeveloperPage(view: View) {
        try {
            val goMarket = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://dev?id=DEVELOPER_ID"))
            startActivity(goMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID")))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation icon is routed to finish instead of the default up behaviour, so it
        // simply closes this screen.
        toolbar.setNavigationOnClickListener { v -> closeScreen(v) }
        toolbar.setTitle("Дастур ҳақида")

        rateLayout = findViewById<RelativeLayout>(R.id.rate_app)
        developerLayout = findViewById<RelativeLayout>(R.id.developer_apps)

        // The !! requires the inflated layout to contain rate_app and developer_apps; without
        // them, onCreate throws here.
        rateLayout!!.setOnClickListener { v ->  openRateApp(v) }
        developerLayout!!.setOnClickListener { v -> openDeveloperPage(v) }
    }
}
