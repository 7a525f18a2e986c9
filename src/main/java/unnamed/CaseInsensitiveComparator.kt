package unnamed

import java.util.Locale

class CaseInsensitiveComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Every element must be a LabelAssignmentItem. Other types throw ClassCastException.
        val lowerCaseTitle1 = (o1 as LabelAssignmentItem).title.lowercase(Locale.getDefault())
        val lowerCaseTitle2 = (o2 as LabelAssignmentItem).title.lowercase(Locale.getDefault())
        return compareValues(lowerCaseTitle1, lowerCaseTitle2)
    }
}
