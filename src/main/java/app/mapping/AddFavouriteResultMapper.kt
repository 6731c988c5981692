/*
 * Translates the favourite service's add result into the app's own result enum. It can be called
 * directly or through apply, which casts its untyped input to AddFavouriteResponse and throws
 * ClassCastException for any other type.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.AddFavouriteResult
import com.seltazo.core.restservice.model.AddFavouriteResponse

class AddFavouriteResultMapper : ThrowingFunction<Any, Any> {
    fun convertAddFavouriteResult(result: AddFavouriteResponse): AddFavouriteResult {
        // Any service value other than the three matched ones falls to Exception.
        return when (result.result) {
            com.seltazo.core.restservice.model.AddFavouriteResult.InvalidListingNumber -> AddFavouriteResult.InvalidListingNumber
            com.seltazo.core.restservice.model.AddFavouriteResult.Added -> AddFavouriteResult.Added
            com.seltazo.core.restservice.model.AddFavouriteResult.Exists -> AddFavouriteResult.Exists
            else -> AddFavouriteResult.Exception
        }
    }

    override fun apply(t: Any): Any {
        return convertAddFavouriteResult(t as AddFavouriteResponse)
    }
}
