/*
 * Shows global search suggestions of three kinds: title, scope and label rows. Callers fill items
 * and set query. Each row's layout resource is its view type, and onCreateViewHolder uses it to
 * build the matching holder. Scope and label holders get the click callback; title rows get none.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

class GlobalSearchResultsAdapter(context: Context, private val clickListener: (FilterOption) -> Unit) : RecyclerView.Adapter<SearchItemViewHolder<*>>() {
    val items = ArrayList<FilterOption>()
    private val inflater = LayoutInflater.from(context)
    /**
     * Read at bind time, so a new query shows only on rows bound after it is set.
     */
    var query =""
    override fun getItemCount(): Int = items.size

    /**
     * The layout ID doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]){
            is FilterOption.TitleOption -> R.layout.title_search_item
            is FilterOption.ScopeOption ->  R.layout.scope_search_item
            is FilterOption.LabelOption ->  R.layout.label_search_item
        }
    }

    /**
     * Each kind expects the holder type made for its layout; a mismatch throws ClassCastException
     * naming both classes.
     */
    override fun onBindViewHolder(holder: SearchItemViewHolder<*>, position: Int) {
        val item = items[position];
        val q=query
        when(item){
           is FilterOption.TitleOption ->(holder as? TextViewHolder
                   ?: throw ClassCastException("Expected value type ${TextViewHolder::class.java.canonicalName}. Actual is ${holder.javaClass.canonicalName}"))
                   .text.setText(item.nameResId) ;
           is FilterOption.LabelOption -> with (holder as? TextItemViewHolder
                   ?: throw ClassCastException("Expected value type ${TextItemViewHolder::class.java.canonicalName}. Actual is ${holder.javaClass.canonicalName}")){
               this.item =item;
               text.text = item.label.value
           };
           is FilterOption.ScopeOption ->  with (holder as? ScopeOptionViewHolder
                   ?: throw ClassCastException("Expected value type ${ScopeOptionViewHolder::class.java.canonicalName}. Actual is ${holder.javaClass.canonicalName}")){
              this.item=item;
              // With title "Scope" and query "abc" the row reads "Scope: abc"; with an empty query
              // it reads just "Scope".
              var  title=  holder.itemView.context.getString(item.nameResId);
              if(q.isNotEmpty()) {
                  text.ellipsize
                  title+=": "+q
              }
              text.text =title;
            };
       }
    }

    /**
     * Any view type other than the three layouts throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder<*> {
       return when(viewType){
            R.layout.title_search_item ->
                TextViewHolder(inflater.inflate(viewType,parent,false))
            R.layout.label_search_item ->
            TextItemViewHolder(inflater.inflate(viewType,parent,false),clickListener)
           R.layout.scope_search_item ->
               ScopeOptionViewHolder(inflater.inflate(viewType,parent,false),clickListener)
           else -> throw IllegalArgumentException( "Unknown viewType")
        }

    }
}
