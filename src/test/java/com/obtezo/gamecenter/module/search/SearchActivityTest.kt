package com.obtezo.gamecenter.module.search

import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.findText
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.settle
import com.evnotix.gamecenter.Screens.tap
import com.obtezo.gamecenter.module.main.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
        // The hot words come with the market frame the home screen loads.
        open(MainActivity::class.java)
        val search = open(SearchActivity::class.java)
        assertNotNull(findText(search.binding.hotwordsLayout.root, "象棋"))
    }

    @Test
    fun keywordSuggestsThenFindsTheApp() {
        val search = open(SearchActivity::class.java)
        search.binding.searchEt.setText("坦克")
        settle()
        assertNotNull(findText(search.binding.searchAttachRoot.root, "坦克大作战"))

        tap(search.binding.searchBtn)
        assertNotNull(findText(search.binding.searchAppList, "坦克大作战"))
    }
}
