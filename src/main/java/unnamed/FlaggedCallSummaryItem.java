package unnamed;

import com.torrovo.circuit.adapters.FeedListItemType;
import com.torrovo.circuit.attachments.AudioItem;
import com.torrovo.circuit.attachments.FileItem;
import com.torrovo.circuit.attachments.VideoItem;

import java.util.ArrayList;
import java.util.List;

import net.mirivio.protobuf.conversation.ConversationItem;

/**
 * A flagged call summary in the flagged items' list: the call's item with the conversation's title, and the
 * recordings, files and videos attached to it. A started call and an ended one get their own row type.
 */
public class FlaggedCallSummaryItem extends FeedItem {

    public ConversationItem conversationItem;
    public String title;
    public List<AudioItem> audioItems;
    public List<FileItem> fileItems;
    public List<VideoItem> videoItems;

    public FlaggedCallSummaryItem(ConversationItem item, String title) {
        super(item);
        this.title = title == null ? "" : title;
    }

    @Override
    public FeedListItemType getItemType() {
        ConversationItem.RTCItem rtc = conversationItem.getRtc();
        return rtc != null && rtc.getType() == ConversationItem.RTCItem.Type.STARTED
                ? FeedListItemType.RTC_CALL_STARTED : FeedListItemType.RTC_CALL_ENDED;
    }

    /**
     * Runs inside FeedItem's constructor: keeps the item and splits its attachments into recordings and
     * files, and its videos.
     */
    @Override
    public void populate(ConversationItem item) {
        conversationItem = item;
        List<VideoItem> videos = new ArrayList<>();
        List<ConversationItem.Attachment> videoAttachments = item.getVideos() == null ? new ArrayList<>() : item.getVideos();
        for (ConversationItem.Attachment video : videoAttachments) {
            videos.add(new VideoItem(video));
        }
        List<AudioItem> audios = new ArrayList<>();
        List<FileItem> files = new ArrayList<>();
        if (item.getAttachments() != null) {
            for (ConversationItem.Attachment attachment : item.getAttachments()) {
                if (videoAttachments.contains(attachment)) {
                    continue;
                }
                if (AttachmentUtils.INSTANCE.isAudio(attachment)) {
                    AudioItem audio = new AudioItem(attachment);
                    audio.setConvItemId(item.getItemId());
                    audios.add(audio);
                } else {
                    files.add(new FileItem(attachment));
                }
            }
        }
        audioItems = audios;
        fileItems = files;
        videoItems = videos;
    }

    public ConversationItem getSummaryConversationItem() {
        return conversationItem;
    }

    public String getConvId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public long getSortTime() {
        return sortTime;
    }

    public long getCreationTime() {
        return creationTime;
    }
}
