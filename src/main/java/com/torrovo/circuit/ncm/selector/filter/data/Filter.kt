/*
 * Defines selector filters whose identity is only their key: two filters are equal and hash alike
 * when keys match, whatever their description or subclass. A Provider holding AppResources builds
 * each fixed filter lazily, once per Provider, with a localized description, and creates label
 * filters from an id and a name.
 */
package com.torrovo.circuit.ncm.selector.filter.data

import unnamed.AppResources

sealed class Filter(val key: String, val description: String?) {

    override fun equals(other: Any?): Boolean {
        if (other is Filter) {
            return key == other.key
        }
        // A non-Filter argument falls back to reference equality, which cannot match this filter.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    class Provider(val appResources:AppResources) {
        /**
         * Being inner classes, fixed filters need a Provider instance and read their description
         * from its resources when constructed.
         */
        inner class CategoryFilter: Filter(key = "FILTER_CATEGORY_DESCRIPTION",
            description = appResources.getString(com.torrovo.circuit.R.string.res_Filters))

        inner class ConversationsFilter : Filter(key = "CONVERSATIONS",
            description =
            appResources.getString(com.torrovo.circuit.R.string.res_Conversations))

        inner class ArchivedFilter : Filter(key = "ARCHIVED",
            description = appResources.getString(com.torrovo.circuit.R.string.res_Archive))

        inner class OneToOneFilter : Filter(key =  "ONE_TO_ONE",
            description = appResources.getString(com.torrovo.circuit.R.string.res_FilterDirect))
        inner class GroupFilter : Filter(key= "GROUP",
            description = appResources.getString(com.torrovo.circuit.R.string.res_FilterGroup))

        inner class ExpertFilter : Filter(key="EXPERT",
            description = appResources.getString(com.torrovo.circuit.R.string.res_Expert))

        inner class LabelCategoryFilter : Filter(key = "LABEL_CATEGORY_DESCRIPTION",
            description = appResources.getString(com.torrovo.circuit.R.string.res_LabelsTab))

        /**
         * The label id becomes the key, so labels sharing an id are equal even with different
         * names.
         */
        inner class LabelFilter(id: String, text: String) : Filter(id, text)

        /**
         * Each fixed filter is built once per Provider, on first access (the conversations filter when
         * first read, the others when their value is first read).
         */
        val categoryFilters = lazy { CategoryFilter() }
        val filterConversations by lazy { ConversationsFilter() }
        val filterArchived = lazy { ArchivedFilter() }
        val filterOneToOne = lazy { OneToOneFilter() }
        val filterGroup = lazy { GroupFilter() }
        val categoryLabels = lazy { LabelCategoryFilter() }
        val filterExpert = lazy { ExpertFilter() }



    }
}
