/*
 * A token-entry text field for choosing contacts, where each chosen UserContact becomes a chip
 * inflated per token. Its token listener keeps each contact's isSelected flag, a selected count
 * and the last selected contact up to date. TextWatcher callbacks track the typed text, and
 * afterTextChanged passes it to the InteractionListener. setContacts, updateContact,
 * setTouchDropDownListener and setUserDetailsClickListener do nothing until setDefaultAdapter or
 * setEmailAdapter has created an adapter. Saved state carries the typed text, the text captured
 * before a drop-down press and the last selected contact; the typed text is appended back after
 * the tokens are restored.
 */
package com.torrovo.circuit.ui.widgets

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import com.tokenautocomplete.TokenCompleteTextView
import com.torrovo.circuit.R
import com.torrovo.circuit.common.data.UserContact

import unnamed.StyleableAttrs
import unnamed.UserSearchViewAdapter
import androidx.customview.view.AbsSavedState
import unnamed.isValidEmail

class UserContactsSearchView(context: Context, attrs: AttributeSet?) : TokenCompleteTextView<UserContact>(context, attrs), TextWatcher {

    /**
     * Keeps selectedCount equal to the number of tokens, which afterTextChanged uses to decide
     * shouldSelect.
     */
    private val tokenListener = object : TokenCompleteTextView.TokenListener<UserContact> {
        override fun onTokenRemoved(user: UserContact) {
            val contact = user
            contact.isSelected = false
            --selectedCount
            interactionListener?.onContactRemoved(contact)
        }

        override fun onTokenAdded(user: UserContact) {
            val contact = user
            contact.isSelected = true
            lastSelectedContact = contact
            ++selectedCount
            // suppressListenerCallback skips onContactAdded for just one addition and then clears
            // itself, while onContactSelected still fires every time.
            if (!suppressListenerCallback) {
                interactionListener?.onContactAdded(contact)
            }
            suppressListenerCallback = false
            interactionListener?.onContactSelected(contact)
        }
    }

    /**
     * Current text with all commas dropped and the ends trimmed, so " bob, " gives "bob"; it is
     * null only when text is null.
     */
    private val writtenTextFromEditText: String?
        get() = text?.toString()?.trimWhitespaceAndCommas()

    private var contactsSelectable: Boolean = false
    private var singleSelection: Boolean = false
    private var tokenClickStyleValue: Int = 0

    init {
        // The attributes are read by index with these defaults: selectable true, single selection
        // false, click style -1.
        var a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.UserContactsSearchView, 0, 0)
        contactsSelectable = a.getBoolean(0, true)
        singleSelection = a.getBoolean(1, false)
        tokenClickStyleValue = a.getInt(2, -1)
        a.recycle()
        performBestGuess(contactsSelectable)
        // With single selection the field accepts only one token.
        setTokenLimit(if (singleSelection) 1 else -1)
        setTokenClickStyle(tokenClickStyle)
        setTokenListener(tokenListener)
        addTextChangedListener(this)
    }

    private var adapter: UserSearchViewAdapter? = null
    private var interactionListener: InteractionListener? = null
    private var lastSearchText: CharSequence? = null
    var lastSelectedContact: UserContact? = null
    var writtenTextBeforeOnTouchDropDown: String? = null
    private var selectedCount = 0
    private val tokenClickStyle: TokenCompleteTextView.TokenClickStyle
        get() = when (tokenClickStyleValue) {
            0 -> TokenCompleteTextView.TokenClickStyle.Select
            1 -> TokenCompleteTextView.TokenClickStyle.None
            2 -> TokenCompleteTextView.TokenClickStyle.Delete
            3 -> TokenCompleteTextView.TokenClickStyle.SelectDeselect
            else -> TokenCompleteTextView.TokenClickStyle.None
        }

    var suppressListenerCallback: Boolean = false


    /** Adds the contact as a selected token. */
    fun selectContact(contact: UserContact) {
        addObject(contact)
    }

    /**
     * Returns the first token whose userId matches, or null; the cast assumes every token object
     * is a UserContact.
     */
    fun findContactById(userId: String) = objects.firstOrNull { (it as UserContact).userId == userId }

    /**
     * Removes the text typed after the last token from the Editable and returns it.
     */
    fun extractPendingText(): String {
        val text = this.text
        // The pending text is the current completion text at the end of the field, so with length
        // 20 and completion "bo", start is 18 and "bo" is cut out and returned.
        val start = text.length - currentCompletionText().length
        val end = text.length
        val pendingText = text.subSequence(start, end).toString()
        text.replace(start, end, "")
        return pendingText
    }

    /**
     * Removes all commas and trims leading and trailing whitespace and control characters.
     */
    fun CharSequence.trimWhitespaceAndCommas(): String {
        // For example, "a, b," becomes "a b" before trimming; the trim predicate also strips
        // control characters because they sort below a space.
        val str = this.replace(Regex(","), "").toString()
        return str.trim { it <= ' ' }
    }

    /**
     * When updateWrittenText is true, the press is wrapped so the typed text is stored in
     * writtenTextBeforeOnTouchDropDown before the caller's listener runs; otherwise the caller's
     * listener is set directly.
     */
    fun setTouchDropDownListener(onTouchDropDownMenuListener: UserSearchViewAdapter.OnPressListener, updateWrittenText: Boolean) {
        adapter?.apply {
            if (updateWrittenText) {
                touchListener = object : UserSearchViewAdapter.OnPressListener {
                    override fun onPress() {
                        writtenTextBeforeOnTouchDropDown = writtenTextFromEditText
                        onTouchDropDownMenuListener.onPress()
                    }
                }
            } else
                touchListener = onTouchDropDownMenuListener
        }
    }

    /**
     * To set and refresh contacts in adapter
     */
    fun setContacts(contacts: List<UserContact>) {
        adapter?.apply {
            clear()
            addAll(contacts)
            // The list is re-filtered with the current typed text so the suggestions shown match
            // the new contents.
            filter.filter(writtenTextFromEditText)
        }
    }

    fun updateContact(user: UserContact) {
        adapter?.also {
            // A user without a userId is ignored, and only a contact the adapter already holds is
            // updated in place before the list is refreshed.
            val userId = user.userId ?: return@also
            val contact = it.findContactById(userId)
            if (contact != null) {
                contact.setDataFromUser(user)
                it.notifyDataSetChanged()
            }
        }

    }

    interface InteractionListener {
        fun onSearchTextChanged(text: String?, shouldSelect: Boolean)
        fun onContactAdded(contact: UserContact)
        fun onContactRemoved(contact: UserContact)
        fun onContactSelected(userContact: UserContact)
    }

    /**
     * Returning null means this view builds no UserContact from free text.
     */
    override fun defaultObject(s: String): UserContact? = null

    /**
     * Provides the chip view shown for a selected contact
     */
    override fun getViewForObject(contact: UserContact): View {
        val l = LayoutInflater.from(context)
        val viewParent = parent

        // The chip is inflated against the parent for layout params but not attached; a parent
        // that is not a ViewGroup, or a layout root that is not a UserContactTextView, throws.
        val group = viewParent as? ViewGroup
                ?: throw ClassCastException("Expected value type ${ViewGroup::class.java.canonicalName}. Actual is ${viewParent?.javaClass?.canonicalName}")
        val view = l.inflate(R.layout.contacts_chip_completion_view_item, group, false)
        val chip = view as? UserContactTextView
                ?: throw ClassCastException("Expected value type ${UserContactTextView::class.java.canonicalName}. Actual is ${view?.javaClass?.canonicalName}")
        chip.setText(contact.displayName)
        // Contacts that are not valid are drawn in the error state.
        chip.setErrorState(!contact.isValid)
        return chip
    }


    override fun onSaveInstanceState(): Parcelable? {
        val ss = SavedState(super.onSaveInstanceState())
        // Only non-null values are copied, so a field left unset stays null in the saved state.
        lastSearchText?.let { ss.writtenText = it.trimWhitespaceAndCommas() }
        writtenTextBeforeOnTouchDropDown?.let { ss.writtenTextBeforeDropDown = it }
        lastSelectedContact?.let { ss.selectedContact = it }
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            (state.writtenText)?.let { lastSearchText = it }
            (state.writtenTextBeforeDropDown)?.let { writtenTextBeforeOnTouchDropDown = it }
            (state.selectedContact)?.let { lastSelectedContact = it }

            // Prefers the last search text, then the text captured before a drop-down press, then
            // an empty string; for example, an empty lastSearchText with "al" stored before the
            // press restores "al".
            val writtenText = if (lastSearchText.isNullOrEmpty()) writtenTextBeforeOnTouchDropDown
                    ?: "" else lastSearchText

            /*
             * Restore the typed text after the tokens have been restored
             */
            text.append(SpannableStringBuilder(writtenText))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * shouldSelect is true only when no token is selected and the trimmed text is a valid email;
     * null text is checked as an empty string.
     */
    override fun afterTextChanged(editable: Editable) {
        val text = writtenTextFromEditText
        //If there is at least one contact selected then shouldSelect should be false
        interactionListener?.onSearchTextChanged(text, selectedCount < 1 && isValidEmail(text.orEmpty()))
    }

    override fun onTextChanged(searchString: CharSequence, start: Int, before: Int, count: Int) {
        // Keeps the whole current text as passed in, which is what onSaveInstanceState saves.
        lastSearchText = searchString
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Writes and reads must keep the same order: super state, typed text, text before the
     * drop-down press, then the serialized contact.
     */
    class SavedState : AbsSavedState {
        var writtenText: CharSequence? = null
        var writtenTextBeforeDropDown: String? = null
        var selectedContact: UserContact? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel, loader: ClassLoader = SavedState::class.java.classLoader) :
                super(source, loader) {
            writtenText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
            writtenTextBeforeDropDown = source.readString()
            // Anything that deserializes to a type other than UserContact is turned into null.
            selectedContact = source.readSerializable() as? UserContact
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writing the super state here matches the read done in the AbsSavedState parcel
            // constructor.
            out.writeParcelable(superState, flags)
            TextUtils.writeToParcel(writtenText, out, 0)
            out.writeString(writtenTextBeforeDropDown)
            out.writeSerializable(selectedContact)
        }

        companion object {
            @Keep
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(src: Parcel) = SavedState(src)

                // A null loader falls back to the class's own loader.
                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState =
                        SavedState(source, loader ?: SavedState::class.java.classLoader)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    fun setDefaultAdapter(showUserUserName: Boolean) {
        // Each call replaces the adapter, so touch and contact-click listeners must be set again
        // afterwards.
        adapter = UserSearchViewAdapter(context, showUserUserName)
        setAdapter(adapter)
    }

    fun setEmailAdapter(showEmailSuggestions: Boolean) {
        adapter = UserSearchViewAdapter(context, showEmailSuggestions, true)
        setAdapter(adapter)
    }

    fun setInteractionListener(listener: InteractionListener) {
        interactionListener = listener
    }

    fun setUserDetailsClickListener(userDetailsClickListener: UserSearchViewAdapter.OnContactClickListener) {
        // Records the typed text before forwarding the userId, which lets the text be restored
        // after the details screen.
        adapter?.contactClickListener = object : UserSearchViewAdapter.OnContactClickListener {
            override fun onContactSelected(userId: String?) {
                writtenTextBeforeOnTouchDropDown = writtenTextFromEditText
                userDetailsClickListener.onContactSelected(userId)
            }
        }
    }

}
