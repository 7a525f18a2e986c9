/*
 * Grid of user contacts where tapping a cell toggles its selection and reports the new state to a
 * listener. Contacts are matched by user id, both to avoid adding duplicates and to update entries
 * in place. Every method here does nothing until the typed adapter is set through
 * setAdapter(UserContactsAdapter), which stores it in a field.
 */
package com.torrovo.circuit.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torrovo.circuit.common.data.UserContact;

import java.util.List;

import unnamed.UserContactsAdapter;

public class UserContactsGridView extends GridView implements AdapterView.OnItemClickListener {
    public UserContactsAdapter adapter;

    public ContactSelectionListener interactionListener;

    public UserContactsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnItemClickListener(this);
    }

    /**
     * Existing items are cleared even when contacts is null, so a null list leaves the grid empty.
     */
    public void setContacts(List<UserContact> contacts) {
        if (adapter == null) return;

        adapter.clear();

        if (contacts == null) return;

        adapter.addAll(contacts);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the contact to the grid unless a contact with its user id is shown already.
     */
    public void addContact(UserContact contact) {
        if (adapter == null) return;

        for (int i = 0; i < adapter.getCount(); i++) {
            UserContact item = adapter.getItem(i);
            if ((item != null) && item.getUserId().equals(contact.getUserId())) return;
        }

        adapter.add(contact);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the new data into the first contact with the same user id instead of replacing the
     * item, so its position in the grid is kept; an unknown id is ignored.
     */
    public void updateContact(UserContact newItemData) {
        if (adapter == null) return;

        String userId = newItemData.getUserId();
        UserContact contact = null;

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            UserContact item = adapter.getItem(i);
            if ((item != null) && item.getUserId().equals(userId)) {
                contact = item;
                break;
            }
        }

        if (contact == null) return;

        contact.setDataFromUser(newItemData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null) return;

        if (!adapter.isEnabled(position)) return;

        UserContact data = adapter.getItem(position);
        data.setSelected(!data.isSelected());
        adapter.notifyDataSetChanged();

        if (interactionListener != null) {
            if (data.isSelected()) {
                interactionListener.onContactSelected(data);
            } else {
                interactionListener.onContactDeselected(data);
            }
        }
    }

    /**
     * Keeps the typed adapter in a field that every other method reads, so the adapter has to be
     * set through this overload.
     */
    public void setAdapter(UserContactsAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public void setInteractionListener(ContactSelectionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public interface ContactSelectionListener {
        void onContactSelected(UserContact data);
        void onContactDeselected(UserContact data);
    }
}
