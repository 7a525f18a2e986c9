package com.torrovo.circuit.common.data

import net.mirivio.protobuf.search.SearchContext

/**
 * Encapsulates the parameters used to define constraints for a user directory search query.
 *
 * @property searchContext The [SearchContext] in which the search is performed
 * @property query Identifies the actual/partial search input value term
 * @property includeLocalUser Enables/disables contact search logic from including the local user peer in search results
 * @property includeXmppUsers Identifies if the XMPP directory search logic should be included or excluded
 * @property searchExactAssignedPhoneNumber Identifies if an exact match on external phone numbers will be searched
 * @property resultSetLimit Identifies the optional limit on the number of user records that will be included in the search result.
 */
data class UserSearchConstraints(
  val searchContext: SearchContext,
  val query: String,
  val includeLocalUser: Boolean = false,
  val includeXmppUsers: Boolean = false,
  val searchExactAssignedPhoneNumber: Boolean = false,
  val resultSetLimit: Int = 0
)
