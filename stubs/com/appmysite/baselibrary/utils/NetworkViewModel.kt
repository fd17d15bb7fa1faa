// Stand-in for the maker's base library (com.appmysite.baselibrary, not served anywhere): holds the
// connectivity that the host activity hands in, for its screens to observe.
package com.appmysite.baselibrary.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class NetworkViewModel : ViewModel() {
    var networkConnection: LiveData<Boolean>? = null
}
