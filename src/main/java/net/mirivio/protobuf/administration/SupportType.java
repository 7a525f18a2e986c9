package net.mirivio.protobuf.administration;

/**
 * How a tenant gets support. The JSON and the stored session value carry the constant's name.
 */
public enum SupportType {
    NO_SUPPORT,
    EMAIL,
    PARTNER_ADMIN_EMAIL
}
