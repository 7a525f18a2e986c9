/*
 * Consumer that dispatches on kind. Kind 0 updates which participant is pinned in a
 * ParticipantsStateManager's adapter; kind 1 passes a recording user id to the manager. For kind
 * 0, the pinned item is unpinned first. The item whose participant user id equals the new id is
 * then pinned and moved to the top, and the list scrolls to position 0. A null id only clears the
 * pin and moves the focused item to position 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

import net.mirivio.protobuf.call.RtcParticipant;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantPinConsumer<T> implements Consumer {
	public final int kind;
	public final Object target;

	@Override
	public final void accept(Object value) {
		switch(this.kind) {
			case 0: {
				String userId = (String)value;
				ParticipantsStateManager stateManager = (ParticipantsStateManager)this.target;
				Objects.requireNonNull(stateManager);
				AppLogger.info("ParticipantsStateManager", "pinned video user id is updated: " + userId);
				BaseParticipantAdapter adapter = stateManager.participantsAdapter;
				Iterator iterator = adapter.participantItems.iterator();
				// Finds the first pinned item; pinnedIndex ends at -1 when no item is pinned.
				int pinnedIndex = 0;
				while(true) {
					if(iterator.hasNext()) {
						if(((BaseParticipantAdapter.ParticipantItem)iterator.next()).isPinned) {
							break;
						}
						++pinnedIndex;
					}
					else {
						pinnedIndex = -1;
						break;
					}
				}
				if(pinnedIndex != -1) {
					adapter.participantItems.get(pinnedIndex).isPinned = false;
					adapter.notifyItemChanged(pinnedIndex);
				}
				if(userId != null) {
					BaseParticipantAdapter targetAdapter = stateManager.participantsAdapter;
					Objects.requireNonNull(targetAdapter);
					Intrinsics.checkNotNullParameter(userId, "userId");
					Iterator itemIterator = targetAdapter.participantItems.iterator();
					int matchIndex = 0;
					// Linear search by user id; items without a participant never match a non-null
					// id. Example: ids [a, b, c] with userId c give matchIndex 2, so c is pinned,
					// moved to index 0, and the focused item moves to position 1.
					while(true) {
						if(itemIterator.hasNext()) {
							RtcParticipant participant = ((BaseParticipantAdapter.ParticipantItem)itemIterator.next()).participant;
							String itemUserId = participant == null ? null : participant.getUserId();
							if(!Intrinsics.areEqual(itemUserId, userId)) {
								++matchIndex;
								continue;
							}
						}
						else {
							matchIndex = -1;
						}
						break;
					}
					if(matchIndex != -1) {
						targetAdapter.participantItems.get(matchIndex).isPinned = true;
						targetAdapter.notifyItemChanged(matchIndex);
						// An item already at index 0 stays in place, and the focused item is not
						// moved.
						if(matchIndex > 0) {
							targetAdapter.moveItem(matchIndex, 0);
							targetAdapter.moveFocusedItemTo(1);
						}
					}
				}
				else {
					stateManager.participantsAdapter.moveFocusedItemTo(0);
				}
				stateManager.participantsView.scrollToPosition(0);
				return;
			}
			case 1: {
				ParticipantsStateManager recordingStateManager = (ParticipantsStateManager)this.target;
				String recordingUserId = (String)value;
				recordingStateManager.setRecordingUserId(recordingUserId);
				return;
			}
			default: {
				throw null;
			}
		}
	}

	public ParticipantPinConsumer(int kind, Object target) {
		super();
		this.kind = kind;
		this.target = target;
	}
}
