package unnamed

// The engine events under the names their subscribers give them (EventBusIndex names the classes).
