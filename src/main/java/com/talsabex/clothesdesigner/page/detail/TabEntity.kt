/*
 * Adapts a title and selected and unselected icon resources to the tab layout's tab entry
 * interface, returning each unchanged.
 */
package com.talsabex.clothesdesigner.page.detail

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(val title: String, val selectedIcon: Int, val unSelectedIcon: Int) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
