/*
 * Hosts the teen mode enable flow. It renames the base layout's content area to
 * teenModeSettingContainer, so both setup fragments can be swapped into that fixed id, starting
 * with the password page.
 */
package com.obtezo.gamecenter.module.teenmode

import com.evnotix.gamecenter.R
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ZyTeenModeSettingActivityBinding

/***
 * 类描述：开启青少年模式：先设置密码（TeenModePasswordSettingFragment），再设置密保问题与答案
 * （TeenModeQuestionSettingFragment，开启成功后通知设置页弹出重启提示）。
 */
class TeenModeSettingActivity : BaseTitleVBActivity<ZyTeenModeSettingActivityBinding>() {

    override fun getActivityTitle() = getString(R.string.zy_teen_mode_title)

    override fun initView() {
        super.initView()
        // 两个设置页都换进 teenModeSettingContainer
        binding.contentLayout.id = R.id.teenModeSettingContainer
        // The first fragment is added only when the container is empty. After recreation the
        // FragmentManager restores whichever page was showing, so the flow does not jump back to
        // the password step.
        if (supportFragmentManager.findFragmentById(R.id.teenModeSettingContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.teenModeSettingContainer, TeenModePasswordSettingFragment())
                .commit()
        }
    }
}
