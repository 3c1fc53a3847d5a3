package com.elvinor.winflow

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvinor.winflow.databinding.ItemAppListBinding

/**
 * Shows apps as item_app_list rows and reports a tap through onAppClick. As the TextWatcher of a
 * search field it keeps the apps whose name holds the typed text, ignoring case; an empty text
 * shows them all.
 */
class AppListAdapter(
    private val allApps: List<AppItem>,
    private val onAppClick: (AppItem) -> Unit
) : RecyclerView.Adapter<AppListAdapter.ViewHolder>(), TextWatcher {

    private var apps = allApps
    /**
     * Read at every bind; after a change, notifyDataSetChanged repaints the rows already shown.
     */
    var textColor = Color.WHITE

    override fun afterTextChanged(s: Editable) = filter(s.toString())
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    private fun filter(query: String) {
        // Always filters allApps, never the last result, so deleting text widens the list again. A
        // blank query trims to "" and every name contains it.
        apps = allApps.filter { it.name.contains(query.trim(), ignoreCase = true) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemAppListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = apps[position]
        holder.binding.imgAppIcon.setImageDrawable(app.icon)
        holder.binding.txtAppName.text = app.name
        holder.binding.txtAppName.setTextColor(textColor)
        // Captures the app bound now, so a recycled row reports the app it currently shows.
        holder.binding.root.setOnClickListener { onAppClick(app) }
    }

    override fun getItemCount(): Int = apps.size

    class ViewHolder(val binding: ItemAppListBinding) : RecyclerView.ViewHolder(binding.root)
}
