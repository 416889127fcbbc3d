/*
 * Robolectric tests build each screen, click its views or feed it menu items, then check the next
 * started intent, the clipboard, the latest toast or the text size. Menus are built into a
 * RoboMenu through onCreateOptionsMenu, and the toolbar arrow is clicked as the first ImageButton
 * in the toolbar.
 */
package tj.yoqubjon.kitobi_duoho2

import android.app.Activity
import android.content.*
import android.view.*
import android.widget.*
import components.InterstitialAdManager
import components.R as ComponentsR
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowToast
import res.R
import tj.swallow.components.open_ad.DefaultProcessLifecycleObserver

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val store = "play.google.com/store/apps"
    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next started
     * activity and two calls never see the same one.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity
    private fun Activity.clickArrow() = findViewById<ViewGroup>(R.id.toolbar).let { t ->
        (0 until t.childCount).map(t::getChildAt).first { it is ImageButton }.performClick() }
    /**
     * A fresh menu is built on every call, so select always looks items up on a menu filled by the
     * current onCreateOptionsMenu.
     */
    private fun Activity.menu() = RoboMenu(this).also { onCreateOptionsMenu(it) }
    private fun Activity.select(id: Int) = onOptionsItemSelected(menu().findItem(id))
    private fun Activity.size() = findViewById<TextView>(R.id.subtitle_text).textSize
    /**
     * setup runs create, start, post-create, resume and visible, so views and the menu are ready.
     */
    private fun reading() = buildActivity(Main2Activity::class.java).setup().get()

    @Test fun listOpensEntryAndAbout() {
        val main = buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertEquals(MainActivity.titles.toList(), (0..2).map(list.adapter::getItem))
        shadowOf(list).performItemClick(1)
        assertEquals(1, Selection.position)
        assertEquals(Main2Activity::class.java.name, main.started().component!!.className)
        main.onOptionsItemSelected(main.menu().getItem(0))
        assertEquals(InfoActivity::class.java.name, main.started().component!!.className)
    }

    @Test fun readingShowsSharesAndCopiesEntry() {
        // Selection.position is global, so it is set before the screen is built; entry 2 is the
        // third title.
        Selection.position = 2
        val screen = reading()
        val text = MainActivity.titles[2] + "\n\n" + MainActivity.subtitles[2]
        assertEquals(MainActivity.subtitles[2], screen.findViewById<TextView>(R.id.subtitle_text).text)
        screen.select(ComponentsR.id.action_share)
        // The started intent is a chooser, and the actual send intent rides in its EXTRA_INTENT.
        val send = screen.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Дуоҳо", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("$text\n\nhttps://$store/details?id=${screen.packageName}", send.getStringExtra(Intent.EXTRA_TEXT))
        screen.select(ComponentsR.id.action_copy)
        assertEquals(text, screen.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("Нусхабардори карда шуд!", ShadowToast.getTextOfLatestToast())
    }

    @Test fun textSizeStepsWithinBoundsAndIsKept() {
        val screen = reading()
        assertEquals(18f, screen.size())
        // From 18, seven increases end at 24, so the size stops at the upper bound rather than
        // passing it.
        repeat(7) { screen.select(ComponentsR.id.action_text_increase) }
        assertEquals(24f, screen.size())
        // A second screen opening at 24 shows the size outlives the screen that set it; thirteen
        // decreases from there end clamped at 12.
        val next = reading()
        assertEquals(24f, next.size())
        repeat(13) { next.select(ComponentsR.id.action_text_decrease) }
        assertEquals(12f, next.size())
    }

    @Test fun closingShowsTheAdThenEnds() {
        val screen = reading()
        screen.clickArrow()
        assertTrue(screen.isFinishing)
        var done = false
        // A manager with nothing loaded runs the callback at once.
        InterstitialAdManager(screen).show { done = true }
        assertTrue(done)
    }

    @Test fun aboutRowsOpenStoreOrWebAndArrowCloses() {
        val about = buildActivity(InfoActivity::class.java).setup().get()
        fun opened() = listOf(R.id.rate_app, R.id.developer_apps).map {
            about.findViewById<View>(it).performClick()
            about.started().dataString
        }
        assertEquals(listOf("market://details?id=${about.packageName}", "market://dev?id=DEVELOPER_ID"), opened())
        // From here an intent that no activity resolves makes startActivity throw, and only an
        // http/https viewer is registered, so the same rows are expected to open web links.
        shadowOf(about.application).checkActivities(true)
        val browser = ComponentName("browser", "Browser")
        shadowOf(about.packageManager).addActivityIfNotPresent(browser)
        shadowOf(about.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https") })
        assertEquals(listOf("https://$store/details?id=${about.packageName}", "http://$store/dev?id=DEVELOPER_ID"), opened())
        about.clickArrow()
        assertTrue(about.isFinishing)
    }

    /**
     * Only starts are counted: stopping and starting again raises starts from 1 to 2.
     */
    @Test fun observerRunsOnEachStart() {
        var starts = 0
        val controller = buildActivity(MainActivity::class.java).create()
        controller.get().lifecycle.addObserver(DefaultProcessLifecycleObserver { starts++ })
        controller.start()
        assertEquals(1, starts)
        controller.stop().start()
        assertEquals(2, starts)
    }
}
