/*
 * Lists the titles in a ListView built in code, and tapping a row records its index in
 * Selection.position, then opens Main2Activity to show that entry. The options menu gets one item,
 * and choosing it opens InfoActivity.
 */
package tj.yoqubjon.kitobi_duoho2

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    companion object {
        // Entry i of titles goes with entry i of subtitles.
        val titles = arrayOf("Дуои субҳ", "Дуои хӯрок", "Дуои сафар")
        val subtitles = arrayOf(
            "Худоё, ин рӯзро ба мо хайру барака гардон.",
            "Худоё, ба ин ризқ барака деҳ.",
            "Худоё, роҳи моро осон кун."
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, titles)
        // The index is stored before startActivity so the screen that shows the entry reads the
        // tapped row; tapping the second row stores 1.
        list.setOnItemClickListener { _, _, position, _ ->
            Selection.position = position
            startActivity(Intent(this, Main2Activity::class.java))
        }
        setContentView(list)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add("Дастур ҳақида")
        return true
    }

    /**
     * Which item was chosen is ignored, since onCreateOptionsMenu adds only one.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        startActivity(Intent(this, InfoActivity::class.java))
        return true
    }
}
