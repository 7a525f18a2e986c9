/*
 * For each user passed to it, matches the user against the presenter's current search text. On a
 * match, it sends the presenter's view a name item, one item per kept phone number and a closing
 * divider. Filters of digits, optionally led by a plus sign, are matched against phone numbers;
 * any other filter is matched case-insensitively against "first last". A null view drops the
 * items, and a user that does not match adds nothing.
 */
package unnamed

import android.text.SpannableStringBuilder
import net.mirivio.protobuf.user.PhoneNumber
import net.mirivio.protobuf.user.User
import rx.functions.Action1

internal class ContactSearchResultHandler<T>(val presenter: ForwardingNumberSearchPresenter) : Action1<User> {
        override fun call(user: User) {
            //value of our search string
            val filter = presenter.searchText
            //if we are searching only numbers
            if (filter.matches(Regex("[0-9]+")) || filter.matches(Regex("\\+[0-9]+"))) {
                // Filters like "0171" or "+49171" take this branch, while "+" alone or "12 34" go
                // to name matching. This flag turns true at the first number that contains the
                // filter.
                var isNumberFound = false
                if(user.phoneNumbers.isNotEmpty())
                for(phoneNumber in user.phoneNumbers){
                    if(phoneNumber.phoneNumber.contains(filter)) {
                        isNumberFound = true
                        break
                    }
                }
                if(isNumberFound) {
                    presenter.view.also {
                        // The match came from a number, not the name, so the name is highlighted
                        // with an empty match string.
                        it?.showParticipants(NameSearchItem(presenter.highlightMatch("${user.firstName} ${user.lastName}", "")))
                    }
                    //filter numbers
                    val userNumbers = user.phoneNumbers.asSequence().toMutableList()
                    val userNumbersFiltered = ArrayList<PhoneNumber>()

                    for (userNumber in userNumbers) {
                        // A number is kept only if EmailValidator.isValid accepts it and it
                        // contains the filter.
                        if (EmailValidator.isValid(userNumber.phoneNumber) && userNumber.phoneNumber.contains(filter)) {
                            userNumbersFiltered.add(userNumber)
                        }
                    }

                    for (userNumber in userNumbersFiltered) {
                        presenter.view.also {
                            it?.showParticipants(NumberSearchItem(ConversationUtils.getPhoneNumberTypeLabel(presenter.resources, userNumber.type), presenter.highlightMatch(userNumber.phoneNumber, filter)))
                        }
                    }
                    //show end item
                    presenter.view.also {
                        it?.showParticipants(DividerSearchItem())
                    }
                }
            } else {
                // Both sides are lowercased, so the filter "Ab" matches a name containing "abc",
                // and the name is highlighted against the filter.
                if ("${user.firstName} ${user.lastName}".lowercase().contains(filter.lowercase())) {
                    presenter.view.also {
                        it?.showParticipants(NameSearchItem(presenter.highlightMatch("${user.firstName} ${user.lastName}", filter)))
                    }
                    //filter numbers
                    val userNumbers = user.phoneNumbers.asSequence().toMutableList()
                    val userNumbersFiltered = ArrayList<PhoneNumber>()

                    for (userNumber in userNumbers) {
                        // In this branch numbers face only the EmailValidator check, not the
                        // filter, and are shown with an empty match string.
                        if (EmailValidator.isValid(userNumber.phoneNumber)) {
                            userNumbersFiltered.add(userNumber)
                        }
                    }

                    for (userNumber in userNumbersFiltered) {
                        presenter.view.also {
                            it?.showParticipants(NumberSearchItem(ConversationUtils.getPhoneNumberTypeLabel(presenter.resources,
                                    userNumber.type),
                                    presenter.highlightMatch(userNumber.phoneNumber, "")))
                        }
                    }
                    //show end item
                    presenter.view.also {
                        it?.showParticipants(DividerSearchItem())
                    }
                }
            }
        }

}
