// Stand-in for the maker's base library (com.appmysite.baselibrary, not served anywhere): told when
// a screen is shown again after the one over it was removed.
package com.appmysite.baselibrary.viewFragment

interface OnSubFragmentVisibleListener {
    fun onVisibleAgain()
}
