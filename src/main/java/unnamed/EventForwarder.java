/*
 * Filters app events by name against the owner's allowed set, renames allowed names through a
 * lookup between two name tables, and sends the name in a new bundle to the owner's target with
 * code 2.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class EventForwarder implements AppEventListener {
    public final ForwarderHost owner;

    public EventForwarder(ForwarderHost forwarderHost) {
        this.owner = forwarderHost;
    }

    @Override
    public final void onEvent(String source, String name, Bundle bundle, long timestamp) {
        if (!this.owner.allowedEvents.contains(name)) {
            return;
        }
        // Only the name is forwarded; the incoming source, bundle and timestamp are dropped.
        Bundle bundle2 = new Bundle();
        Set<String> set = EventNames.names;
        String map = NameMapper.map(name, EventNameTables.fromNames, EventNameTables.toNames);
        // A null result from the mapping keeps the original name.
        if (map != null) {
            name = map;
        }
        bundle2.putString("events", name);
        ((EventReceiver) this.owner.target).onEventReceived(2, bundle2);
    }
}
