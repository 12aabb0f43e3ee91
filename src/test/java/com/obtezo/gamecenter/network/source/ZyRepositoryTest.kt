/*
 * Calls the repository from Injection.provideRepository with real requests against the market
 * server started once for the class, blocking on each suspend call with runBlocking. The first
 * test chains two calls: the page id for the module request comes from the first sub-menu of the
 * frame's first page. The second test does the same with the trackData returned by the package
 * lookup. The expected names, counts and ids are what the server returns for these fixed inputs.
 */
package com.obtezo.gamecenter.network.source

import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.request.GetApkDetailReq
import com.obtezo.gamecenter.network.request.GetLabelAppListReq
import com.obtezo.gamecenter.network.request.GetPageAssemblyListReq
import kotlinx.coroutines.runBlocking
import marketserver.MarketServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One real request per job family, through the repository as the view models call it (ZyRepository, ZYApi,
 * EncryptInterceptor) to the market stand-in on localhost.
 */
@RunWith(RobolectricTestRunner::class)
class ZyRepositoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startMarket() {
            MarketServer.ensureRunning()
        }
    }

    private val repository = Injection.provideRepository()

    @Test
    fun homeFrameThenPageModules() = runBlocking {
        val frame = repository.getMarketFrameInfo(BaseReq())
        assertEquals(0, frame.errorCode)
        assertEquals(listOf("首页", "分类", "排行", "我的"), frame.pageList.map { it.pageName })

        val req = GetPageAssemblyListReq()
        // setPageId takes a String, so the numeric pageId from the frame is converted first.
        req.setPageId(frame.pageList[0].subMenu[0].pageId.toString())
        req.setAssIndex(1)
        req.setFixedLength(10)
        val page = repository.getPageAssListLiveData(req)
        // The order of the sourceType values is checked, not just which values appear.
        assertEquals(listOf(300101L, 500101L, 100101L, 500101L), page.list.map { it.sourceType })
        assertEquals("热门推荐", page.assAppList[0].assName)
        assertEquals(-1, page.assIndex)
    }

    @Test
    fun detailByPackageAndByTrackData() = runBlocking {
        val byPackage = GetApkDetailReq()
        byPackage.packageName = "com.example.gc.chess"
        val detail = repository.getPackageAppDetail(byPackage).appDetailInfo
        assertEquals("楚河象棋", detail.apkName)
        // shotImg is a single comma-separated string, and splitting it must give two entries.
        assertEquals(2, detail.shotImg.split(",").size)

        val byTrack = GetApkDetailReq()
        byTrack.trackData = detail.trackData
        // A lookup by trackData alone must lead back to the same package, which ties the two
        // lookups together.
        assertEquals("com.example.gc.chess", repository.getTrackDataAppDetail(byTrack).appDetailInfo.getpName())
    }

    @Test
    fun categoryListsItsApps() = runBlocking {
        val req = GetLabelAppListReq()
        req.setLabelId(3)
        req.setAssIndex(1)
        req.setFixedLength(10)
        val names = repository.getClassificationMore(req).appInfoList.map { it.name }
        assertEquals(listOf("楚河象棋", "欢乐斗地主"), names)
    }

}
