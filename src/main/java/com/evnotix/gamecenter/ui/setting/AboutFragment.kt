/*
 * Shows the about screen: a fixed version label and four rows. Each row opens WebViewActivity with
 * its own fixed page address and the title shown for that page.
 */
package com.evnotix.gamecenter.ui.setting

import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseFragment
import com.evnotix.gamecenter.databinding.FragmentAboutBinding
import com.evnotix.gamecenter.ui.webview.WebViewActivity

class AboutFragment : BaseFragment() {

    val binding by binding<FragmentAboutBinding>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_about
    }

    /**
     * Nothing is loaded here, because everything on this screen comes from constants set in
     * initView.
     */
    override fun initData() {
    }

    override fun initView() {
        // The version text is a literal, not read from the package at run time.
        binding.appVersionName.text = "1.1.2_2"
        // Each click starts a separate WebViewActivity from the fragment's context, passing the
        // page address and then its title.
        binding.userAgreement.setOnClickListener { WebViewActivity.start(requireContext(), "https://open.market.example/phone/index.php/Market/game2", "用户协议") }
        binding.privacyPolicy.setOnClickListener { WebViewActivity.start(requireContext(), "https://open.market.example/phone/index.php/Market/game1", "隐私政策") }

        binding.appPermission.setOnClickListener { WebViewActivity.start(requireContext(), "https://open.market.example/phone/index.php/Market/game3", "应用权限说明") }
        binding.qualification.setOnClickListener { WebViewActivity.start(requireContext(), "https://opencms.docs.example/home/index/filedisplay", "资质证明") }
    }


}
