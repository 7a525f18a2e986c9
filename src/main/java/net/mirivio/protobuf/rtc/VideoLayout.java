/*
 * Pairs a LayoutName with a layoutMapping list whose element type is left open. The list starts as
 * an empty immutable list, and the getter and setter pass the same reference in and out. equals
 * and hashCode cover both fields in the same order. The nested enum maps codes 1 to 6 onto layout
 * constants, and fromValue returns null for any other code.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class VideoLayout implements Serializable {

	private VideoLayout.LayoutName layoutName;

	/**
	 * Collections.emptyList() is immutable, so adding to the list returned by getLayoutMapping
	 * throws UnsupportedOperationException until a mutable list is set.
	 */
	private List<?> layoutMapping = Collections.emptyList();

	@Override
	public boolean equals(Object aThat) {
		if (this == aThat) {
			return true;
		}
		if (aThat == null || VideoLayout.class != aThat.getClass()) {
			return false;
		}
		VideoLayout that = (VideoLayout) aThat;

		if (this.layoutName != that.layoutName) {
			return false;
		}
		// List.equals compares elements in order, so the default empty list equals any other empty
		// list. A null list only matches another null.
		if (this.layoutMapping != null ? !this.layoutMapping.equals(that.layoutMapping) : that.layoutMapping != null) {
			return false;
		}

		return true;
	}

	public List<?> getLayoutMapping() {
		return this.layoutMapping;
	}

	public VideoLayout.LayoutName getLayoutName() {
		return this.layoutName;
	}

	@Override
	public int hashCode() {
		int result = 1;

		result = 31 * result + (this.layoutName != null ? this.layoutName.hashCode() : 0);
		// The list hash depends on its contents, so changing a stored list afterwards changes this
		// object's hash.
		result = 31 * result + (this.layoutMapping != null ? this.layoutMapping.hashCode() : 0);

		return result;
	}

	/**
	 * Keeps the caller's reference, so later changes made through it show up here. Null is
	 * accepted, and equals and hashCode handle it.
	 */
	public void setLayoutMapping(List<?> layoutMapping) {
		this.layoutMapping = layoutMapping;
	}

	public void setLayoutName(VideoLayout.LayoutName layoutName) {
		this.layoutName = layoutName;
	}

	@Override
	public String toString() {
		StringBuilder serialized = TextHelper.newBuilder("VideoLayout{layoutName=");

		serialized.append(this.layoutName);
		// The list is rendered by its own toString.
		serialized.append("layoutMapping").append('=').append(this.layoutMapping);

		return serialized.toString();
	}

	public enum LayoutName {

        SINGLE(1), VIDEO_SCREEN_50_50(2), VIDEO_SCREEN_75_25(3), VIDEO_SCREEN_25_75(4), SINGLE_VIDEO(5), DEFAULT(6);

        private int value;

        private LayoutName(int value)
        {
            this.value = value;
        }

        /**
         * Returns null for codes outside 1 to 6.
         */
        public static VideoLayout.LayoutName fromValue(int value)
        {
            switch (value)
            {
                case 1:
                    return VideoLayout.LayoutName.SINGLE;
                case 2:
                    return VideoLayout.LayoutName.VIDEO_SCREEN_50_50;
                case 3:
                    return VideoLayout.LayoutName.VIDEO_SCREEN_75_25;
                case 4:
                    return VideoLayout.LayoutName.VIDEO_SCREEN_25_75;
                case 5:
                    return VideoLayout.LayoutName.SINGLE_VIDEO;
                case 6:
                    return VideoLayout.LayoutName.DEFAULT;
            }
            return null;
        }

        public int getValue()
        {
            return value;
        }
    }
}
