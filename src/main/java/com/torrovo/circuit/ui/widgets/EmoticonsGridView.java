/*
 * A grid that fills itself with an emoticon adapter. On a tap, it maps the tapped item's id to its
 * emoticon string through a lookup table and passes that string to the listener.
 */
package com.torrovo.circuit.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import unnamed.EmoticonAdapter;
import unnamed.EmoticonMappings;

public class EmoticonsGridView extends GridView implements AdapterView.OnItemClickListener {

    public OnEmoticonSelectListener emoticonSelectListener;

    public EmoticonsGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // With a null context no adapter or click handler is set, so the grid stays empty and
        // ignores taps.
        if (context != null) {
            setAdapter(new EmoticonAdapter(context));
            setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes each adapter item is an Integer id. An id missing from the table gives
        // null, and the check below drops that tap.
        int emoticonId = (Integer) getAdapter().getItem(position);
        String emoticon = EmoticonMappings.idToEmoticon.get(emoticonId);
        if (emoticonSelectListener != null && emoticon != null) {
            emoticonSelectListener.onEmoticonSelected(emoticon);
        }
    }

    public void setOnEmoticonSelectListener(OnEmoticonSelectListener emoticonSelectListener) {
        this.emoticonSelectListener = emoticonSelectListener;
    }

    public interface OnEmoticonSelectListener {
        void onEmoticonSelected(String emoticon);
    }
}
