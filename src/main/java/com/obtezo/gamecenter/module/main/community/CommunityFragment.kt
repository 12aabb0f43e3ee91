/*
 * Community tab page whose view is only the inflated fragemnt_community layout, with no state or
 * logic of its own.
 */
package com.obtezo.gamecenter.module.main.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evnotix.gamecenter.R

/**
 * 社区Tab页面
 */
class CommunityFragment : Fragment() {
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragemnt_community, container, false)
    }
}
