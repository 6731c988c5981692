package app.core

import android.content.Context
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import app.reporting.ErrorReporter
import app.resources.ResourceIds
import com.seltazo.App
import com.seltazo.core.models.VersionDetails

/**
 * Access to the build version info.
 */
open class VersionInfo {

	companion object {

		/**
		 * eponymous logging tag
		 */
        private val tag = VersionInfo::class.java.simpleName

		/**
		 * Package info for package manager access
		 */
		private var packageInfo: PackageInfo? = null

		/**
		 * Singleton accessor
		 */
		@get:Synchronized
		val instance: VersionInfo by lazy { VersionInfo() }

		/**
		 * Bundle key
		 */
        private var expiryBundleKey: String = "key.ExpiryBundle.V2"

	}

	/**
	 * Valiant version details
	 */
	private var versionDetails: VersionDetails? = null

	/**
	 * Get the version name from a resource format string
	 * @param context A bit of context
	 * @return The version name for display
	 */
    fun getVersionName(context: Context): String {
		// The details are computed once and cached, so repeated calls do not query the
		// PackageManager again.
		val details = getVersionDetails(context)
		val formatStr = App.getStringValue(ResourceIds.versionNameFormat)
		// The format string receives four values in this order: major, minor, build, revision.
		return String.format(
            formatStr,
            details.major,
            details.minor,
            details.build,
            details.revision
        )
	}


	/**
	 * Get version details.  NB data extracted from package info is cached.
	 * @param context A bit of context
	 * @return The version details extracted from package info
	 */
    fun getVersionDetails(context: Context): VersionDetails {

		// The failure fallback is cached as well, so a failed lookup is never retried.
		if (this.versionDetails == null) {
			try {
				packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
				// These defaults apply when versionName is null, giving 0.0.0.0.
				var versions = arrayOf("0", "0", "0", "0")
				packageInfo?.versionName?.let {

					// Remove any leading non digit characters such as v
					val versionString = it.replace("""^[\D.]""".toRegex(), "")

					// split at .
					versions = versionString.split(".").toTypedArray()
				}

				// A version with fewer than four parts, such as "1.2.3", or a non-numeric part,
				// such as "4-beta", throws here. The catch then stores all zeros.
				this.versionDetails = VersionDetails(
                    major = versions[0].toInt(),
                    minor = versions[1].toInt(),
                    build = versions[2].toInt(),
                    revision = versions[3].toInt(),
                    versionCode = PackageInfoCompat.getLongVersionCode(packageInfo!!).toInt()
				)

			} catch (throwable: Throwable) {
				// Should not happen, but...
				this.versionDetails = VersionDetails(0, 0, 0, 0, 0)

				// Fixup unexpected and unsuccessful interrogation of PackageManager
				ErrorReporter.instance().logExceptionWithContext(
                    throwable = throwable,
                    tag = tag,
                    context = context
                )
			}
		}
		// Never null here, because either the try or the catch has assigned it.
		return this.versionDetails!!
	}

}
