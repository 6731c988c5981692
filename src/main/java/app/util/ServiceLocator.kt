package app.util

object ServiceLocator {

    private var cachedProvider: TextFormatter2Provider? = null

    //Created on first use, then reused
    @JvmStatic
    fun getProvider(): TextFormatter2Provider
    {
        // The layout check runs only on the first call, so later changes never switch the
        // provider.
        if(cachedProvider == null)
        {
            cachedProvider =
                if(DeviceUtils.isPhoneLayoutEnabled())
                    PhoneProvider()
                else TabletProvider()
        }
        return cachedProvider!!
    }

    // Callers write both ServiceLocator.provider and ServiceLocator.getProvider().
    @JvmStatic
    val provider: TextFormatter2Provider
        @JvmName("currentProvider") get() = getProvider()
}
