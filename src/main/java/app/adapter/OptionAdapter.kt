/*
 * Adapts a list of strings into rows that have a title, a hint and an optional icon, binding each
 * row through TextIconItemBinding. getView rebuilds every row from the item at its position and
 * from the emptyTextRes and iconRes fields. Because of this, changing emptyTextRes through its
 * setter affects only rows bound after the change.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.ui.binding.TextIconItemBinding

class OptionAdapter : ArrayAdapter<String> {

    private var iconRes: Int? = null
    /**
     * String resource used as the title of the empty option and as the hint of every other row.
     */
    private var emptyTextRes: Int

    /**
     * Starts with no items, so nothing shows until entries are added. The empty text defaults to
     * the same resource that marks the empty option.
     */
    constructor(context: Context) : super(
        context, LayoutIds.optionItem, android.R.id.text1, ArrayList()
    ) {
        this.emptyTextRes = ResourceIds.emptyOption
    }

    constructor(
        context: Context,
        @StringRes emptyTextRes: Int,
        objects: Array<String>
    ) : super(context, LayoutIds.optionItem, android.R.id.text1, objects) {
        this.emptyTextRes = emptyTextRes
    }

    fun setEmptyTextRes(@StringRes emptyTextRes: Int) {
        this.emptyTextRes = emptyTextRes
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: TextIconItemBinding
        // A recycled row is rebound instead of inflated. Inflating with attachToRoot false leaves
        // attaching the row to the list.
        binding = convertView?.let {
            TextIconItemBinding.bind(convertView)
        } ?: run {
            val inflater = LayoutInflater.from(context)
            TextIconItemBinding.inflate(inflater, parent, false)
        }
        val item = getItem(position)

        // The empty option shows only the empty text, as its title
        if (item == context.getString(ResourceIds.emptyOption)) {
            binding.hintText.visibility = View.GONE
            binding.titleText.text = context.getString(emptyTextRes)
        } else {
            binding.hintText.visibility = View.VISIBLE
            binding.hintText.text = context.getString(emptyTextRes)
            binding.titleText.text = item
        }

        iconRes?.let {
            binding.iconImage.setImageResource(it)
            binding.iconImage.visibility = View.VISIBLE
        } ?: run {
            binding.iconImage.visibility = View.GONE
        }
        return binding.root
    }
}
