package net.mirivio.protobuf.user;

/**
 * State of a user account. Only DELETED is told apart; a name the enum lacks parses as null.
 */
public enum UserState {
    DELETED
}
