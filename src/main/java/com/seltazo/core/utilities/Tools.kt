package com.seltazo.core.utilities

import com.seltazo.core.models.ListingResults

object Tools {

    /**
     * The native library must load before method01 can be called.
     */
    init {
        System.loadLibrary("native-lib")
    }

    external fun method01(value : ListingResults):String

}
