/*
 * Holds paging state for an attachment list: the last index as a string and a flag for whether
 * more attachments follow, with value equality over both fields.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

public final class AttachmentPageInfo implements Serializable {
	private String lastIndex;

	private Boolean hasMoreAttachments;

	public AttachmentPageInfo() {
	}
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		AttachmentPageInfo another = (AttachmentPageInfo) o;
	
		// Two null lastIndex values count as equal.
		if (lastIndex != null ? !lastIndex.equals(another.lastIndex) : another.lastIndex != null) {
			return false;
		}
		if (hasMoreAttachments != null ? !hasMoreAttachments.equals(another.hasMoreAttachments) : another.hasMoreAttachments != null) {
			return false;
		}
		return true;
	}

	public boolean getHasMoreAttachments() {
		// A null flag reads as false, so callers never unbox null.
		return this.hasMoreAttachments == null ? false : this.hasMoreAttachments;
	}

	public String getLastIndex() {
		return this.lastIndex;
	}

	@Override
	public int hashCode() {
		int code = 1;
		// Uses the same fields as equals. A null field adds 0, so an empty instance hashes to
		// 31*31 = 961.
		code = code * 31 + (lastIndex != null ? lastIndex.hashCode() : 0);
		code = code * 31 + (hasMoreAttachments != null ? hasMoreAttachments.hashCode() : 0);
		return code;
	}

	public void setHasMoreAttachments(Boolean hasMoreAttachments) {
		this.hasMoreAttachments = hasMoreAttachments;
	}

	public void setLastIndex(String lastIndex) {
		this.lastIndex = lastIndex;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so an unset flag shows as null here even though the getter
		// returns false.
		return TextHelper.newBuilderString("AttachmentPageInfo{lastIndex=").append(lastIndex)
				.append(", hasMoreAttachments=").append(this.hasMoreAttachments).append("}")
				.toString();
	}
}
