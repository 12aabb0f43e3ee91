package com.evnotix.gamecenter.base.resp

/**
 * Implemented by MainMenuBean and MenuPageBean; a single valid child counts as no sub-page.
 */
interface MainFrameBeanInterface {
    /**
     * 当前菜单下是否存在多于一个有效子项目
     * @return true - 有效子项目多于一个
     */
    fun hasSubPage():Boolean
    /**
     * 菜单是否有效
     */
    fun isValid():Boolean
}
