/*
 * Holds the request and result types for reading global properties of the system service. A caller
 * names a property with a PropertyName, whose integer code is its wire form, and gets back
 * PropertyResult pairs that join that name to a string value. The outer classes only group the
 * nested types and cannot be instantiated. PropertyResult alone carries state, as a mutable bean
 * compared by value.
 */
package net.mirivio.protobuf.system;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Requests (Action) and results (Result) of the JS SDK's system service, as its JSON.
 */
public final class SystemArea {
    private SystemArea() {
    }

    public static final class Action {
        private Action() {
        }

        public static final class GetGlobalProperty {
            private GetGlobalProperty() {
            }

            /**
             * Each constant carries an explicit integer code, kept apart from ordinal(), so
             * getValue and fromValue translate between a constant and its code; a new constant
             * needs both its constructor argument and a matching case in fromValue.
             */
            public enum PropertyName {

                ATTACHMENT_UPLOAD_MAX_SIZE(0),
                CONV_PARTICIPANTS_MAX_SIZE(1),
                CONV_PARTICIPANTS_ADD_LIMIT(2),
                XMPP_FEDERATION_ENABLED(3),
                CLIENT_AUTOUPDATE_MAX_TIME(4),
                ADD_TELEPHONY_CONNECTOR_DISABLED(5),
                CONV_INCOMING_WEBHOOKS_MAX_SIZE(6),
                CHROME_EXTENSION_ID(7),
                EDGE_EXTENSION_ID(8),
                SHOW_PRESENCE_ON_ADD_USER(9);

                private int value;

                PropertyName(int value) {
                    this.value = value;
                }

                /**
                 * Maps a code back to its constant through the switch; any code outside 0 to 9,
                 * such as fromValue(10) or fromValue(-1), falls through to null, so callers must
                 * check the result for null.
                 */
                public static PropertyName fromValue(int value) {
                    switch (value) {
                        case 0: return ATTACHMENT_UPLOAD_MAX_SIZE;
                        case 1: return CONV_PARTICIPANTS_MAX_SIZE;
                        case 2: return CONV_PARTICIPANTS_ADD_LIMIT;
                        case 3: return XMPP_FEDERATION_ENABLED;
                        case 4: return CLIENT_AUTOUPDATE_MAX_TIME;
                        case 5: return ADD_TELEPHONY_CONNECTOR_DISABLED;
                        case 6: return CONV_INCOMING_WEBHOOKS_MAX_SIZE;
                        case 7: return CHROME_EXTENSION_ID;
                        case 8: return EDGE_EXTENSION_ID;
                        case 9: return SHOW_PRESENCE_ON_ADD_USER;
                    }
                    return null;
                }

                public int getValue() {
                    return this.value;
                }
            }
        }
    }

    public static final class Result {
        private Result() {
        }

        public static final class GetGlobalPropertiesResult {
            private GetGlobalPropertiesResult() {
            }

            /**
             * Pairs a property name with its value as text; both fields start as null and may stay
             * null, which equals, hashCode and toString all accept.
             */
            public static final class PropertyResult implements Serializable {
              private SystemArea.Action.GetGlobalProperty.PropertyName name;
              private String value;

              public SystemArea.Action.GetGlobalProperty.PropertyName getName() {
                return this.name;
              }

              public void setName(SystemArea.Action.GetGlobalProperty.PropertyName name) {
                this.name = name;
              }

              public String getValue() {
                return this.value;
              }

              public void setValue(String value) {
                this.value = value;
              }

              public boolean equals(Object o) {
                if (this == o) {
                  return true;
                } else if (o != null && PropertyResult.class == o.getClass()) {
                  PropertyResult other = (PropertyResult) o;
                  // Enum constants are singletons, so names are compared by reference; values are
                  // compared with equals, and two null values count as equal.
                  return this.name != other.name ? false :
                      (this.value != null ? this.value.equals(other.value) : other.value == null);
                } else {
                  return false;
                }
              }

              public int hashCode() {
                // Combines the fields with the multiplier 31, using 0 for a null field: with both
                // fields null the result is 31 * 31 = 961.
                int result = 31 + (this.name != null ? this.name.hashCode() : 0);
                result = result * 31 + (this.value != null ? this.value.hashCode() : 0);
                return result;
              }

              public String toString() {
                StringBuilder b = TextHelper.newBuilderString("PropertyResult{name=");
                b.append(this.name);
                b.append(", value=").append(this.value);
                b.append('}');
                return b.toString();
              }
            }
        }
    }
}
