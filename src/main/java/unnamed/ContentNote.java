/*
 * Holds three strings, an nf1 owner, three long values, a pinned flag and three w51 attachments,
 * and flattens them into a Parcel. CREATOR, a g51, is the object Android uses to rebuild it.
 * writeToParcel writes eleven fields under ids 2 through 12 between an opening yq.S0 and a closing
 * yq.j1. Strings and objects go through yq.Q0 and yq.P0, and primitives through yq.k1 followed by
 * a raw write.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContentNote extends qp0 {
  public static final Parcelable.Creator<ContentNote> CREATOR = new g51();
  public String title;
  public String subtitle;
  public nf1 owner;
  public long startTime;
  public boolean pinned;
  public String note;
  public final w51 primaryAttachment;
  public long updateTime;
  public w51 secondaryAttachment;
  public final long expiryTime;
  public final w51 tertiaryAttachment;

  /**
   * Copies every field by reference, so the owner and the three w51 attachments are shared with
   * the source note, not duplicated.
   */
  public ContentNote(ContentNote note) {
    this.title = note.title;
    this.subtitle = note.subtitle;
    this.owner = note.owner;
    this.startTime = note.startTime;
    this.pinned = note.pinned;
    this.note = note.note;
    this.primaryAttachment = note.primaryAttachment;
    this.updateTime = note.updateTime;
    this.secondaryAttachment = note.secondaryAttachment;
    this.expiryTime = note.expiryTime;
    this.tertiaryAttachment = note.tertiaryAttachment;
  }

  public ContentNote(String title, String subtitle, nf1 owner, long startTime, boolean pinned, String note, w51 primaryAttachment, long updateTime, w51 secondaryAttachment, long expiryTime, w51 tertiaryAttachment) {
    this.title = title;
    this.subtitle = subtitle;
    this.owner = owner;
    this.startTime = startTime;
    this.pinned = pinned;
    this.note = note;
    this.primaryAttachment = primaryAttachment;
    this.updateTime = updateTime;
    this.secondaryAttachment = secondaryAttachment;
    this.expiryTime = expiryTime;
    this.tertiaryAttachment = tertiaryAttachment;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The position returned here must be handed to yq.j1 after the last field; the two calls
    // bracket all the field writes.
    int headerPosition = yq.S0(parcel, 20293);
    yq.Q0(parcel, 2, this.title, false);
    yq.Q0(parcel, 3, this.subtitle, false);
    yq.P0(parcel, 4, this.owner, i, false);
    long startTime = this.startTime;
    // Primitive fields are written inline: yq.k1 gets the field id and the byte size, 8 for a
    // long, and the raw value follows.
    yq.k1(parcel, 5, 8);
    parcel.writeLong(startTime);
    boolean pinned = this.pinned;
    yq.k1(parcel, 6, 4);
    // The boolean is stored as a 4-byte int, 1 for true and 0 for false.
    parcel.writeInt(pinned ? 1 : 0);
    yq.Q0(parcel, 7, this.note, false);
    yq.P0(parcel, 8, this.primaryAttachment, i, false);
    long updateTime = this.updateTime;
    yq.k1(parcel, 9, 8);
    parcel.writeLong(updateTime);
    yq.P0(parcel, 10, this.secondaryAttachment, i, false);
    long expiryTime = this.expiryTime;
    yq.k1(parcel, 11, 8);
    parcel.writeLong(expiryTime);
    yq.P0(parcel, 12, this.tertiaryAttachment, i, false);
    yq.j1(parcel, headerPosition);
  }
}
