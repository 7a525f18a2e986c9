package net.mirivio.protobuf.conversation;

/**
 * What a conversation's attachments are sorted by, in the order of the app's sort options.
 */
public enum AttachmentOrderType {
    CREATION,
    FILENAME,
    FILEEXTENSION,
    SIZE
}
