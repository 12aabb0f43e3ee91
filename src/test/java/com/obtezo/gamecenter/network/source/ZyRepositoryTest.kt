package com.obtezo.gamecenter.network.source

import com.obtezo.gamecenter.module.appupdate.data.InstalledApp
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.request.GetApkDetailReq
import com.obtezo.gamecenter.network.request.GetLabelAppListReq
import com.obtezo.gamecenter.network.request.GetPageAssemblyListReq
import com.obtezo.gamecenter.network.request.LoginVerificationCodeReq
import com.obtezo.gamecenter.network.request.SearchAppReq
import com.obtezo.gamecenter.network.request.SendVerificationCodeReq
import com.obtezo.gamecenter.network.request.UpdateAppsReq
import kotlinx.coroutines.runBlocking
import marketserver.MarketServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
        req.setPageId(frame.pageList[0].subMenu[0].pageId.toString())
        req.setAssIndex(1)
        req.setFixedLength(10)
        val page = repository.getPageAssListLiveData(req)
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
        assertEquals(2, detail.shotImg.split(",").size)

        val byTrack = GetApkDetailReq()
        byTrack.trackData = detail.trackData
        assertEquals("com.example.gc.chess", repository.getTrackDataAppDetail(byTrack).appDetailInfo.getpName())
    }

    @Test
    fun searchFindsAppsByName() = runBlocking {
        val req = SearchAppReq()
        req.keyword = "棋"
        req.start = 0
        req.pageSize = 16
        assertEquals(listOf("楚河象棋"), repository.requestSearchKeyListData(req).appList.map { it.name })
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

    /** As CategoryDetailView scrolls: each reply's assIndex is the next request's, -1 ends the list. */
    @Test
    fun categoryPagesOnByTheRepliedAssIndex() = runBlocking {
        val req = GetLabelAppListReq()
        req.setLabelId(3)
        req.setAssIndex(1)
        req.setFixedLength(1)
        val first = repository.getClassificationMore(req)
        assertEquals(listOf("楚河象棋"), first.appInfoList.map { it.name })

        req.setAssIndex(first.assIndex)
        val second = repository.getClassificationMore(req)
        assertEquals(listOf("欢乐斗地主"), second.appInfoList.map { it.name })
        assertEquals(-1, second.assIndex)
    }

    @Test
    fun updateCheckReturnsOnlyNewerVersions() = runBlocking {
        val req = UpdateAppsReq()
        req.appList = listOf(installed("com.example.gc.racer", 39), installed("com.example.gc.chess", 7))
        assertEquals(listOf("com.example.gc.racer"), repository.getUpdateApps(req).appList.map { it.packageName })
    }

    @Test
    fun loginWithSmsCode() = runBlocking {
        val send = SendVerificationCodeReq()
        send.phone = "13800001111"
        assertEquals(0, repository.sendVerificationCode(send).errorCode)

        val wrong = LoginVerificationCodeReq()
        wrong.phone = "13800001111"
        wrong.code = "000000"
        assertNotEquals(0, repository.loginVerificationCode(wrong).errorCode)

        val right = LoginVerificationCodeReq()
        right.phone = "13800001111"
        right.code = "246810"
        val login = repository.loginVerificationCode(right)
        assertEquals(0, login.errorCode)
        assertTrue(login.data.token.isNotEmpty())
        assertEquals("138****1111", login.data.userInfo.phone)
    }

    private fun installed(packageName: String, versionCode: Long): InstalledApp {
        val app = InstalledApp()
        app.packageName = packageName
        app.versionCode = versionCode
        return app
    }
}
