/*
 * Campaign medium values; toString lowercases the name, so Email gives "email".
 */
package app.di

import java.util.Locale

enum class UtmMedium {
    Unspecified,
    Email,
    Notification,
    Cpc,
    Organic,
    Referral;

    override fun toString(): String {
        return super.toString().lowercase(Locale.ROOT)
    }
}
