package com.obtezo.gamecenter.module.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obtezo.gamecenter.databinding.ZyFragmentCmGameBinding

/**
 * 小游戏Tab页面：小游戏 SDK 的游戏列表（GameView），首页在服务端配置打开小游戏时加入。
 */
class CMGameFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // GameView loads its list itself once it is attached.
        return ZyFragmentCmGameBinding.inflate(inflater, container, false).root
    }
}
