/*
 * Holds direct references to every view of the thread_item layout so callers skip repeated
 * lookups. inflate builds the layout against parent without attaching it, optionally adds it to
 * parent, and hands the result to bind. bind finds each child by id in a fixed order, throws on
 * the first one absent, and only then constructs the binding, so a binding returned by bind has no
 * null field. The root itself is not looked up but cast to FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.torrovo.circuit.R;
import com.torrovo.circuit.attachments.container.view.AttachmentContainerView;

/**
 * View binding of layout thread_item: a reply of a topic in focused mode.
 */
public final class ThreadItemBinding {
    /**
     * The inflated layout's top view, the same object that was passed to bind; getRoot returns it.
     */
    public final FrameLayout rootView;
    public final ImageView actionsButton;
    public final AttachmentContainerView attachmentsContainer;
    public final ImageView copyLinkButton;
    public final ImageView flagButton;
    public final ImageView goodAnswer;
    public final ImageView likeButton;
    public final TextView likesNumber;
    public final FrameLayout linkPreviewContainer;
    public final View newMessageIndicator;
    public final ImageView questionCheckmark;
    public final TextView replyAuthor;
    public final TextView replyTime;
    public final View threadBackground;
    public final TextView threadContent;
    public final View threadLine;
    public final ImageView userAvatar;

    /**
     * Stores each view as given, without checks; bind is the path that makes sure none of them is
     * null.
     */
    public ThreadItemBinding(FrameLayout rootView, ImageView actionsButton, AttachmentContainerView attachmentsContainer, ImageView copyLinkButton, ImageView flagButton, ImageView goodAnswer, ImageView likeButton, TextView likesNumber, FrameLayout linkPreviewContainer, View newMessageIndicator, ImageView questionCheckmark, TextView replyAuthor, TextView replyTime, View threadBackground, TextView threadContent, View threadLine, ImageView userAvatar) {
        this.rootView = rootView;
        this.actionsButton = actionsButton;
        this.attachmentsContainer = attachmentsContainer;
        this.copyLinkButton = copyLinkButton;
        this.flagButton = flagButton;
        this.goodAnswer = goodAnswer;
        this.likeButton = likeButton;
        this.likesNumber = likesNumber;
        this.linkPreviewContainer = linkPreviewContainer;
        this.newMessageIndicator = newMessageIndicator;
        this.questionCheckmark = questionCheckmark;
        this.replyAuthor = replyAuthor;
        this.replyTime = replyTime;
        this.threadBackground = threadBackground;
        this.threadContent = threadContent;
        this.threadLine = threadLine;
        this.userAvatar = userAvatar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false to the inflater still lets a non-null parent supply layout params. When
     * attachToParent is true the view is added afterwards, and parent must then be non-null or
     * addView throws.
     */
    public static ThreadItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.thread_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after any attach, so a missing view throws only once the new view already
        // sits in parent.
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static ThreadItemBinding bind(View view) {
        // Each lookup searches view and its descendants; the order of these checks decides which
        // id the exception names when several are absent.
        ImageView actionsButton = view.findViewById(R.id.actionsButton);
        if (actionsButton == null) {
            throw missing(view, R.id.actionsButton);
        }
        // findViewById's generic result is cast at this assignment, so a view of another type
        // under this id fails with a ClassCastException rather than the missing-view error.
        AttachmentContainerView attachmentsContainer = view.findViewById(R.id.attachmentsContainer);
        if (attachmentsContainer == null) {
            throw missing(view, R.id.attachmentsContainer);
        }
        ImageView copyLinkButton = view.findViewById(R.id.copyLinkButton);
        if (copyLinkButton == null) {
            throw missing(view, R.id.copyLinkButton);
        }
        ImageView flagButton = view.findViewById(R.id.flagButton);
        if (flagButton == null) {
            throw missing(view, R.id.flagButton);
        }
        ImageView goodAnswer = view.findViewById(R.id.goodAnswer);
        if (goodAnswer == null) {
            throw missing(view, R.id.goodAnswer);
        }
        ImageView likeButton = view.findViewById(R.id.likeButton);
        if (likeButton == null) {
            throw missing(view, R.id.likeButton);
        }
        TextView likesNumber = view.findViewById(R.id.likesNumber);
        if (likesNumber == null) {
            throw missing(view, R.id.likesNumber);
        }
        FrameLayout linkPreviewContainer = view.findViewById(R.id.linkPreviewContainer);
        if (linkPreviewContainer == null) {
            throw missing(view, R.id.linkPreviewContainer);
        }
        View newMessageIndicator = view.findViewById(R.id.newMessageIndicator);
        if (newMessageIndicator == null) {
            throw missing(view, R.id.newMessageIndicator);
        }
        ImageView questionCheckmark = view.findViewById(R.id.questionCheckmark);
        if (questionCheckmark == null) {
            throw missing(view, R.id.questionCheckmark);
        }
        TextView replyAuthor = view.findViewById(R.id.replyAuthor);
        if (replyAuthor == null) {
            throw missing(view, R.id.replyAuthor);
        }
        TextView replyTime = view.findViewById(R.id.replyTime);
        if (replyTime == null) {
            throw missing(view, R.id.replyTime);
        }
        View threadBackground = view.findViewById(R.id.threadBackground);
        if (threadBackground == null) {
            throw missing(view, R.id.threadBackground);
        }
        TextView threadContent = view.findViewById(R.id.threadContent);
        if (threadContent == null) {
            throw missing(view, R.id.threadContent);
        }
        View threadLine = view.findViewById(R.id.threadLine);
        if (threadLine == null) {
            throw missing(view, R.id.threadLine);
        }
        ImageView userAvatar = view.findViewById(R.id.userAvatar);
        if (userAvatar == null) {
            throw missing(view, R.id.userAvatar);
        }
        // The root is cast rather than checked, so a layout whose top view is not a FrameLayout
        // throws ClassCastException here, after all children were found.
        return new ThreadItemBinding((FrameLayout) view, actionsButton, attachmentsContainer, copyLinkButton, flagButton, goodAnswer, likeButton, likesNumber, linkPreviewContainer, newMessageIndicator, questionCheckmark, replyAuthor, replyTime, threadBackground, threadContent, threadLine, userAvatar);
    }

    /**
     * Returns the exception for the caller to throw. getResourceName gives the package:type/entry
     * form, so for likeButton the message ends with id/likeButton; an id unknown to the resources
     * makes getResourceName itself throw instead.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
