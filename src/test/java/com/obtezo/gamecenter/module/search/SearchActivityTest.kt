package com.obtezo.gamecenter.module.search

import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.findText
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.settle
import com.evnotix.gamecenter.Screens.tap
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.Screens.started
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import com.obtezo.gamecenter.module.main.MainActivity
import com.obtezo.gamecenter.module.mine.wishlist.AddWishListActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Search from its page: the hot words that come with the stand-in's market frame, suggestions while typing, results. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchActivityTest {

    @Before
    fun install() {
        Screens.fullModeInstall()
    }

    @Test
    fun hotWordsFromTheStandIn() {
        // The hot words come with the market frame the home screen loads; its search bar opens the page with the word it shows.
        val home = open(MainActivity::class.java)
        val shown = (home.findViewById<TextSwitcher>(R.id.zy_main_title_search_animwords).currentView as TextView).text.toString()
        tap(home.findViewById(R.id.zy_main_title_search_bar))
        val search = open(SearchActivity::class.java, started(SearchActivity::class.java)!!)
        assertEquals(shown, search.binding.searchEt.text.toString())
        // Clearing the word brings the hot words back.
        tap(search.binding.searchClearBtn)
        assertNotNull(findText(search.binding.hotwordsLayout.root, "象棋"))
    }

    @Test
    fun keywordSuggestsThenFindsTheApp() {
        val search = open(SearchActivity::class.java)
        search.binding.searchEt.setText("坦克")
        settle()
        // The first suggestion is the app's card, with its download button; the app's name follows as a word.
        val attach = search.binding.searchAttachRoot.root
        assertEquals("坦克大作战", attach.findViewById<TextView>(R.id.zy_app_name_txt).text.toString())
        assertTrue(attach.findViewById<View>(R.id.zy_state_app_btn).isShown)
        assertEquals("坦克大作战", attach.findViewById<TextView>(R.id.zy_search_attach_name).text.toString())

        tap(search.binding.searchBtn)
        assertNotNull(findText(search.binding.searchAppList, "坦克大作战"))
    }

    /** A keyword that finds nothing gets the row that offers the wish list; its link opens the wish form for the keyword. */
    @Test
    fun keywordWithNoAppOffersTheWishList() {
        Screens.signIn()
        val search = open(SearchActivity::class.java)
        search.binding.searchEt.setText("星际远航")
        settle()
        tap(search.binding.searchBtn)
        val row = search.binding.searchAppList.findViewById<TextView>(R.id.tv_add_wishlist)
        assertNotNull(findText(row, search.getString(R.string.wishlist_add)))
        (row.text as Spanned).getSpans(0, row.text.length, ClickableSpan::class.java).single().onClick(row)
        assertEquals("星际远航", started(AddWishListActivity::class.java)!!.getStringExtra("keyWord"))
    }

    /** Signed out, a keyword that finds nothing shows the not-found view. */
    @Test
    fun keywordWithNoHitShowsNotFoundWithRefresh() {
        val search = open(SearchActivity::class.java)
        search.binding.searchEt.setText("无此游戏")
        settle()
        tap(search.binding.searchBtn)
        assertNotNull(findText(search.binding.searchAppList, "没有找到相关应用"))
        assertNotNull(findText(search.binding.searchAppList, "刷新"))
    }

    @Test
    fun labelSearchFindsByLabelOnly() {
        // 坦克 is in an app's name but is no app's label.
        val byName = Intent().putExtra(TagSuggestionsActivity.LABEL_NAME, "坦克")
        open(TagSuggestionsActivity::class.java, byName)
        assertEquals("没有搜索结果", ShadowToast.getTextOfLatestToast())

        val byLabel = open(TagSuggestionsActivity::class.java, Intent().putExtra(TagSuggestionsActivity.LABEL_NAME, "射击"))
        assertNotNull(findText(byLabel, "坦克大作战"))
    }
}
