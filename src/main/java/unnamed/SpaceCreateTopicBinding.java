/*
 * Holds the twelve views of the new-topic screen in final fields that only the public constructor
 * sets, and does no lookups of its own. The caller passes every view, and getRoot returns the
 * ConstraintLayout given as rootView.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of the new-topic screen of a space (layout fragment_space_create_topic);
 * SpaceCreateTopicFragment looks its views up and builds it. The root also serves as
 * spaceCreateTopicRoot.
 */
public final class SpaceCreateTopicBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appbar;
    /**
     * bottomBar has the plain View type, so only View methods work on it without a cast.
     */
    public final View bottomBar;
    public final EditText content;
    /**
     * This field and mentionSelectorFragment hold containers that host child fragments, not the
     * fragments themselves.
     */
    public final FragmentContainerView fragmentSpaceAttachments;
    public final LinearLayout layout;
    public final FragmentContainerView mentionSelectorFragment;
    public final ImageButton sendButton;
    public final ConstraintLayout spaceCreateTopicRoot;
    public final EditText subject;
    public final Toolbar toolbar;
    public final ImageButton uploadFilesButton;

    /**
     * The constructor does not check its arguments for null, so a view passed in as null fails
     * only when its field is used.
     */
    public SpaceCreateTopicBinding(ConstraintLayout rootView, AppBarLayout appbar, View bottomBar,
            EditText content, FragmentContainerView fragmentSpaceAttachments, LinearLayout layout,
            FragmentContainerView mentionSelectorFragment, ImageButton sendButton,
            ConstraintLayout spaceCreateTopicRoot, EditText subject, Toolbar toolbar,
            ImageButton uploadFilesButton) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottomBar = bottomBar;
        this.content = content;
        this.fragmentSpaceAttachments = fragmentSpaceAttachments;
        this.layout = layout;
        this.mentionSelectorFragment = mentionSelectorFragment;
        this.sendButton = sendButton;
        this.spaceCreateTopicRoot = spaceCreateTopicRoot;
        this.subject = subject;
        this.toolbar = toolbar;
        this.uploadFilesButton = uploadFilesButton;
    }

    public ConstraintLayout getRoot() { return rootView; }
}
