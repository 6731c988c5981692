package app.savedstate

import com.seltazo.R

/**
 * View tag ids used to attach owners to a view subtree.
 */
object ViewTreeIds {
    /** Tag under which a view keeps the saved-state owner of its subtree. */
    val savedStateOwner: Int = R.id.view_tree_saved_state_registry_owner
}
