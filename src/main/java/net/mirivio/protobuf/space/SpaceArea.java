/*
 * Models request and result payloads as mutable, serializable holders, nested inside classes whose
 * private constructors make them pure namespaces. Each holder is filled through setters. Its
 * equals checks identity, then demands the exact class, then compares fields one by one. Its
 * hashCode folds the same fields in the same order with the multiply-by-31 scheme, so equal
 * objects hash alike. Unset Boolean fields read as false through getters but stay distinct from
 * FALSE in equality. List fields start as an immutable empty list that callers replace rather than
 * extend.
 */
package net.mirivio.protobuf.space;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.user.PresenceState;
import unnamed.TextHelper;

/**
 * Requests (Action) and results (Result) of the JS SDK's space service, as its JSON.
 */
public final class SpaceArea {
    /**
     * Never instantiated. SpaceArea only groups the Action and Result families of nested types.
     */
    private SpaceArea() {
    }

    public static final class Action {
        /**
         * Private, so Action acts purely as a namespace for request payload types.
         */
        private Action() {
        }

        public static final class CreateTopic {
            /**
             * Private, so CreateTopic only serves to hold the SharedItem type.
             */
            private CreateTopic() {
            }

            /**
             * Mutable value type. Equality and hash cover containerType, containerId and itemId, so changing
             * any of them while the object is in a hash set or is a map key breaks lookup.
             */
            public static final class SharedItem implements Serializable {
              /**
               * Identifies the container together with containerType. It stays null until
               * setContainerId runs, and a null value takes part in equality like any other.
               */
              private String containerId;
              /**
               * An enum reference, so equals tests it with != instead of calling equals. For enum
               * constants the two tests give the same answer.
               */
              private ContainerType containerType;
              private String itemId;

              @Override
              public boolean equals(Object obj) {
                if (this == obj) {
                  return true;
                }
                // An exact class match rather than instanceof keeps the comparison symmetric,
                // because both sides apply the same test.
                if ((obj == null) || (SharedItem.class != obj.getClass())) {
                  return false;
                }
                SharedItem rhs = ((SharedItem) obj);
                // Enum constants are singletons, so a reference test is enough. Two unset types
                // also match here.
                if (containerType != rhs.containerType) {
                  return false;
                }
                // Uses String.equals when set. A null containerId matches only another null one.
                if (containerId != null ? !containerId.equals(rhs.containerId) : rhs.containerId != null) {
                  return false;
                }
                // The last field decides the result directly instead of through one more if.
                return itemId != null ? itemId.equals(rhs.itemId) : rhs.itemId == null;
              }

              public String getContainerId() {
                return containerId;
              }

              public ContainerType getContainerType() {
                return containerType;
              }

              public String getItemId() {
                return itemId;
              }

              @Override
              public int hashCode() {
                // Null fields add 0. With all three null the result is 31, then 961, then 29791. An enum's
                // hash is identity-based, so this value can differ between runs.
                int result = 31 + ((containerType != null) ? containerType.hashCode() : 0);
                result *= 31;
                // With containerType null, containerId "a" and itemId null: 31 * 31 = 961, plus 97
                // gives 1058, then 1058 * 31 + 0 = 32798.
                result += ((containerId != null) ? containerId.hashCode() : 0);
                result *= 31;
                result += ((itemId != null) ? itemId.hashCode() : 0);
                return result;
              }

              public void setContainerId(String containerId) {
                this.containerId = containerId;
              }

              public void setContainerType(ContainerType containerType) {
                this.containerType = containerType;
              }

              public void setItemId(String itemId) {
                this.itemId = itemId;
              }

              @Override
              public String toString() {
                // containerType is appended through append(Object). ContainerType does not
                // override toString, so its constant name is printed, and null fields print as
                // null.
                StringBuilder resultBuilder = TextHelper.newBuilderString("SharedItem{containerType=");
                resultBuilder.append(containerType);
                resultBuilder.append(", containerId=");
                resultBuilder.append(containerId);
                resultBuilder.append("itemId=");
                resultBuilder.append(itemId);
                return resultBuilder.toString();
              }

              /**
               * Each constant carries a wire number that differs from its ordinal. SPACE is 1 but
               * has ordinal 0, and CONVERSATION is 2 but has ordinal 1.
               */
              public enum ContainerType {
                SPACE(1),
                CONVERSATION(2);

                /**
                 * Set once by the constructor and only read afterwards, through getValue.
                 */
                private int value;

                ContainerType(int value) {
                  this.value = value;
                }

                /**
                 * Maps by the declared number, not the ordinal. Any other number gives null.
                 */
                public static ContainerType fromValue(int value) {
                  // fromValue(2) returns CONVERSATION. fromValue(0), which is SPACE's ordinal,
                  // falls past both cases and returns null.
                  switch (value) {
                    case 1 : {
                      return SPACE;
                    }

                    case 2 : {
                      return CONVERSATION;
                    }
                  }
                  return null;
                }

                /**
                 * Inverse of fromValue for the declared constants: fromValue(SPACE.getValue())
                 * returns SPACE and fromValue(CONVERSATION.getValue()) returns CONVERSATION.
                 */
                public int getValue() {
                  return value;
                }
              }
            }
        }
    }

    public static final class Result {
        /**
         * Private, so Result only groups the result types nested below it.
         */
        private Result() {
        }

        public static final class AddParticipantsSearchResult {
            /**
             * Private. The class only serves as a container for its Participant type.
             */
            private AddParticipantsSearchResult() {
            }

            /**
             * Mutable holder whose eleven fields all take part in equals and hashCode. Keep the two methods in
             * step when adding a field, or equal objects may hash differently.
             */
            public static final class Participant implements Serializable {
              /**
               * The string fields default to null. They appear in equals, hashCode and toString in
               * a fixed order that starts with userId and differs from this declaration order.
               */
              private String department;

              private String firstName;

              /**
               * Boolean fields stay null until set. The getters read null as false, but equals tells null and
               * FALSE apart, so two objects that look alike through the getters can still be unequal.
               */
              private Boolean hasSpacesPermission;

              private Boolean isExternal;

              private Boolean isMember;

              private String jobTitle;

              private String largeImageUri;

              private String lastName;

              private String smallImageUri;

              private String tenantId;

              private String userId;

              @Override
              public boolean equals(Object obj) {
                if (this == obj) {
                  return true;
                }
                // This is an exact class match, not instanceof. The class is final, so no subclass instance
                // can ever be equal.
                if ((obj == null) || (Participant.class != obj.getClass())) {
                  return false;
                }
                Participant rhs = ((Participant) obj);
                // Fields are compared in turn and the first difference returns false. A null matches only
                // another null.
                if (userId != null ? !userId.equals(rhs.userId) : rhs.userId != null) {
                  return false;
                }
                if (tenantId != null ? !tenantId.equals(rhs.tenantId) : rhs.tenantId != null) {
                  return false;
                }
                if (firstName != null ? !firstName.equals(rhs.firstName) : rhs.firstName != null) {
                  return false;
                }
                if (lastName != null ? !lastName.equals(rhs.lastName) : rhs.lastName != null) {
                  return false;
                }
                if (smallImageUri != null ? !smallImageUri.equals(rhs.smallImageUri) : rhs.smallImageUri != null) {
                  return false;
                }
                if (largeImageUri != null ? !largeImageUri.equals(rhs.largeImageUri) : rhs.largeImageUri != null) {
                  return false;
                }
                if (jobTitle != null ? !jobTitle.equals(rhs.jobTitle) : rhs.jobTitle != null) {
                  return false;
                }
                if (department != null ? !department.equals(rhs.department) : rhs.department != null) {
                  return false;
                }
                // Uses Boolean.equals, so TRUE matches TRUE, but an unset isMember does not match
                // FALSE.
                if (isMember != null ? !isMember.equals(rhs.isMember) : rhs.isMember != null) {
                  return false;
                }
                if (hasSpacesPermission != null ? !hasSpacesPermission.equals(rhs.hasSpacesPermission) : rhs.hasSpacesPermission != null) {
                  return false;
                }
                // isExternal is the last field checked, and its comparison is returned directly.
                return isExternal != null ? isExternal.equals(rhs.isExternal) : rhs.isExternal == null;
              }

              public String getDepartment() {
                return department;
              }

              public String getFirstName() {
                return firstName;
              }

              /**
               * Returns false both when the field is unset and when it is set to false.
               */
              public boolean getHasSpacesPermission() {
                // The null test runs first, so the Boolean is unboxed only when it has been set.
                return (((hasSpacesPermission == null) ? false : hasSpacesPermission));
              }

              public boolean getIsExternal() {
                // Same null-to-false reading as getHasSpacesPermission. Callers cannot tell an
                // unset flag from FALSE through this getter.
                return (((isExternal == null) ? false : isExternal));
              }

              public boolean getIsMember() {
                return (((isMember == null) ? false : isMember));
              }

              public String getJobTitle() {
                return jobTitle;
              }

              public String getLargeImageUri() {
                return largeImageUri;
              }

              public String getLastName() {
                return lastName;
              }

              public String getSmallImageUri() {
                return smallImageUri;
              }

              public String getTenantId() {
                return tenantId;
              }

              public String getUserId() {
                return userId;
              }

              @Override
              public int hashCode() {
                // Each step multiplies by 31 and adds the next field's hash, with null giving 0. Reordering
                // the fields changes every hash value, and int overflow wraps silently.
                int result = 31 + ((userId != null) ? userId.hashCode() : 0);
                // With all eleven fields null, every step adds 0 and the running value is 31 to
                // the 11th power, which wraps to 129082719 in int arithmetic.
                result *= 31;
                result += ((tenantId != null) ? tenantId.hashCode() : 0);
                result *= 31;
                result += ((firstName != null) ? firstName.hashCode() : 0);
                result *= 31;
                result += ((lastName != null) ? lastName.hashCode() : 0);
                result *= 31;
                result += ((smallImageUri != null) ? smallImageUri.hashCode() : 0);
                result *= 31;
                result += ((largeImageUri != null) ? largeImageUri.hashCode() : 0);
                result *= 31;
                result += ((jobTitle != null) ? jobTitle.hashCode() : 0);
                result *= 31;
                result += ((department != null) ? department.hashCode() : 0);
                result *= 31;
                // Boolean.hashCode adds 1231 for TRUE and 1237 for FALSE, and null adds 0, so all
                // three states of each flag give different hashes.
                result += ((isMember != null) ? isMember.hashCode() : 0);
                result *= 31;
                result += ((hasSpacesPermission != null) ? hasSpacesPermission.hashCode() : 0);
                result *= 31;
                result += ((isExternal != null) ? isExternal.hashCode() : 0);
                return result;
              }

              public void setDepartment(String department) {
                this.department = department;
              }

              public void setFirstName(String firstName) {
                this.firstName = firstName;
              }

              public void setHasSpacesPermission(Boolean hasSpacesPermission) {
                this.hasSpacesPermission = hasSpacesPermission;
              }

              public void setIsExternal(Boolean isExternal) {
                this.isExternal = isExternal;
              }

              public void setIsMember(Boolean isMember) {
                this.isMember = isMember;
              }

              public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
              }

              public void setLargeImageUri(String largeImageUri) {
                this.largeImageUri = largeImageUri;
              }

              public void setLastName(String lastName) {
                this.lastName = lastName;
              }

              public void setSmallImageUri(String smallImageUri) {
                this.smallImageUri = smallImageUri;
              }

              public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
              }

              public void setUserId(String userId) {
                this.userId = userId;
              }

              @Override
              public String toString() {
                // Null fields are printed as the text "null".
                StringBuilder resultBuilder = TextHelper.newBuilderString("Participant{userId=");
                // Fields are appended in the same order that equals compares them, starting with
                // userId and ending with isExternal.
                resultBuilder.append(userId);
                resultBuilder.append(", tenantId=");
                resultBuilder.append(tenantId);
                resultBuilder.append(", firstName=");
                resultBuilder.append(firstName);
                resultBuilder.append(", lastName=");
                resultBuilder.append(lastName);
                resultBuilder.append(", smallImageUri=");
                resultBuilder.append(smallImageUri);
                resultBuilder.append(", largeImageUri=");
                resultBuilder.append(largeImageUri);
                resultBuilder.append(", jobTitle=");
                resultBuilder.append(jobTitle);
                resultBuilder.append(", department=");
                resultBuilder.append(department);
                resultBuilder.append(", isMember=");
                resultBuilder.append(isMember);
                resultBuilder.append(", hasSpacesPermission=");
                resultBuilder.append(hasSpacesPermission);
                resultBuilder.append("isExternal=");
                resultBuilder.append(isExternal);
                return resultBuilder.toString();
              }
            }
        }

        /**
         * Holds items plus hasMore and searchPointer, all compared in equals and hashed in hashCode.
         */
        public static final class GetFlaggedItemsResult implements Serializable {
          /**
           * Collections.emptyList is immutable, so adding to the default throws
           * UnsupportedOperationException. Replace the list through setItems instead.
           */
          private List<FlaggedItemResult> items = Collections.emptyList();

          /**
           * A three-state flag: equals and hashCode tell null, TRUE and FALSE apart, even though
           * the getter reads null as false.
           */
          private Boolean hasMore;

          /**
           * Stored as given, with no check on its content. It takes part in equality and hashing
           * like the other two fields.
           */
          private String searchPointer;

          @Override
          public boolean equals(Object obj) {
            if (this == obj) {
              return true;
            }
            if ((obj == null) || (GetFlaggedItemsResult.class != obj.getClass())) {
              return false;
            }
            GetFlaggedItemsResult rhs = ((GetFlaggedItemsResult) obj);
            // List.equals compares the sizes and then each element in order through
            // FlaggedItemResult.equals. A null list matches only another null.
            if (items != null ? !items.equals(rhs.items) : rhs.items != null) {
              return false;
            }
            if (hasMore != null ? !hasMore.equals(rhs.hasMore) : rhs.hasMore != null) {
              return false;
            }
            return searchPointer != null ? searchPointer.equals(rhs.searchPointer) : rhs.searchPointer == null;
          }

          /**
           * An unset hasMore reads as false.
           */
          public boolean getHasMore() {
            return (((hasMore == null) ? false : hasMore));
          }

          public List<FlaggedItemResult> getItems() {
            // Returns the stored list itself. It is the immutable default until setItems is
            // called.
            return items;
          }

          public String getSearchPointer() {
            return searchPointer;
          }

          @Override
          public int hashCode() {
            // With defaults, the empty list hashes to 1. The result is 31 + 1 = 32, times 31 is 992, and
            // times 31 again is 30752.
            int result = 31 + ((items != null) ? items.hashCode() : 0);
            result *= 31;
            // With the default items list and a null searchPointer, hasMore TRUE gives 992 + 1231
            // = 2223, then 2223 * 31 = 68913.
            result += ((hasMore != null) ? hasMore.hashCode() : 0);
            result *= 31;
            result += ((searchPointer != null) ? searchPointer.hashCode() : 0);
            return result;
          }

          public void setHasMore(Boolean hasMore) {
            this.hasMore = hasMore;
          }

          /**
           * Stores the caller's list itself, and null is accepted. Later changes to that list alter this
           * object's equals and hashCode.
           */
          public void setItems(List<FlaggedItemResult> items) {
            this.items = items;
          }

          public void setSearchPointer(String searchPointer) {
            this.searchPointer = searchPointer;
          }

          @Override
          public String toString() {
            // The items list prints through its own toString, so the default empty list shows as
            // [].
            StringBuilder resultBuilder = TextHelper.newBuilderString("GetFlaggedItemsResult{items=");
            resultBuilder.append(items);
            resultBuilder.append(", hasMore=");
            resultBuilder.append(hasMore);
            resultBuilder.append("searchPointer=");
            resultBuilder.append(searchPointer);
            return resultBuilder.toString();
          }

          /**
           * Nested entry of the result. All three references may be null, and equals treats two nulls as a
           * match.
           */
          public static final class FlaggedItemResult implements Serializable {
            /**
             * Equality and hashing of this field rest on the equals and hashCode of Spaces.Space.
             */
            private Spaces.Space space;

            private Spaces.SpaceItem item;

            /**
             * Has the same type as item but is compared and hashed in its own position, so
             * swapping item and parentTopic gives an unequal object.
             */
            private Spaces.SpaceItem parentTopic;

            @Override
            public boolean equals(Object obj) {
              if (this == obj) {
                return true;
              }
              if ((obj == null) || (FlaggedItemResult.class != obj.getClass())) {
                return false;
              }
              FlaggedItemResult rhs = ((FlaggedItemResult) obj);
              // Each reference is checked with the referenced type's own equals. Nulls match only
              // nulls.
              if (space != null ? !space.equals(rhs.space) : rhs.space != null) {
                return false;
              }
              if (item != null ? !item.equals(rhs.item) : rhs.item != null) {
                return false;
              }
              return parentTopic != null ? parentTopic.equals(rhs.parentTopic) : rhs.parentTopic == null;
            }

            public Spaces.SpaceItem getItem() {
              return item;
            }

            public Spaces.SpaceItem getParentTopic() {
              return parentTopic;
            }

            public Spaces.Space getSpace() {
              return space;
            }

            @Override
            public int hashCode() {
              // With all three references null the result is 31 * 31 * 31 = 29791.
              int result = 31 + ((space != null) ? space.hashCode() : 0);
              result *= 31;
              result += ((item != null) ? item.hashCode() : 0);
              result *= 31;
              result += ((parentTopic != null) ? parentTopic.hashCode() : 0);
              return result;
            }

            public void setItem(Spaces.SpaceItem item) {
              this.item = item;
            }

            public void setParentTopic(Spaces.SpaceItem parentTopic) {
              this.parentTopic = parentTopic;
            }

            public void setSpace(Spaces.Space space) {
              this.space = space;
            }

            @Override
            public String toString() {
              // Null references print as the text null, and set ones through their own toString.
              StringBuilder resultBuilder = TextHelper.newBuilderString("FlaggedItemResult{space=");
              resultBuilder.append(space);
              resultBuilder.append(", item=");
              resultBuilder.append(item);
              resultBuilder.append("parentTopic=");
              resultBuilder.append(parentTopic);
              return resultBuilder.toString();
            }
          }
        }

        public static final class GetLikesResult {
            /**
             * Private. GetLikesResult only contains its Participant type.
             */
            private GetLikesResult() {
            }

            /**
             * Five string fields, all nullable and all part of equals and hashCode. Two instances with every
             * field null are equal.
             */
            public static final class Participant implements Serializable {
              /**
               * Each of the five fields may be null, and no setter checks its argument.
               */
              private String firstName;

              private String largeImageUri;

              private String lastName;

              private String smallImageUri;

              private String userId;

              @Override
              public boolean equals(Object obj) {
                if (this == obj) {
                  return true;
                }
                if ((obj == null) || (Participant.class != obj.getClass())) {
                  return false;
                }
                // The cast cannot fail after the exact class check above.
                Participant rhs = ((Participant) obj);
                // userId is compared first, then the two names, then the two image URIs. The first
                // mismatch returns false.
                if (userId != null ? !userId.equals(rhs.userId) : rhs.userId != null) {
                  return false;
                }
                if (firstName != null ? !firstName.equals(rhs.firstName) : rhs.firstName != null) {
                  return false;
                }
                if (lastName != null ? !lastName.equals(rhs.lastName) : rhs.lastName != null) {
                  return false;
                }
                if (smallImageUri != null ? !smallImageUri.equals(rhs.smallImageUri) : rhs.smallImageUri != null) {
                  return false;
                }
                // The largeImageUri comparison is returned as the final answer.
                return largeImageUri != null ? largeImageUri.equals(rhs.largeImageUri) : rhs.largeImageUri == null;
              }

              public String getFirstName() {
                return firstName;
              }

              public String getLargeImageUri() {
                return largeImageUri;
              }

              public String getLastName() {
                return lastName;
              }

              public String getSmallImageUri() {
                return smallImageUri;
              }

              public String getUserId() {
                return userId;
              }

              @Override
              public int hashCode() {
                // With all fields null the result goes 31, 961, 29791, 923521 and finally 28629151.
                int result = 31 + ((userId != null) ? userId.hashCode() : 0);
                // With only userId "a" set: 31 + 97 = 128. The four remaining steps each multiply
                // by 31 and add 0, giving 128 * 923521 = 118210688.
                result *= 31;
                result += ((firstName != null) ? firstName.hashCode() : 0);
                result *= 31;
                result += ((lastName != null) ? lastName.hashCode() : 0);
                result *= 31;
                result += ((smallImageUri != null) ? smallImageUri.hashCode() : 0);
                result *= 31;
                result += ((largeImageUri != null) ? largeImageUri.hashCode() : 0);
                return result;
              }

              public void setFirstName(String firstName) {
                this.firstName = firstName;
              }

              public void setLargeImageUri(String largeImageUri) {
                this.largeImageUri = largeImageUri;
              }

              public void setLastName(String lastName) {
                this.lastName = lastName;
              }

              public void setSmallImageUri(String smallImageUri) {
                this.smallImageUri = smallImageUri;
              }

              public void setUserId(String userId) {
                this.userId = userId;
              }

              @Override
              public String toString() {
                // Null fields are printed as the text "null".
                StringBuilder resultBuilder = TextHelper.newBuilderString("Participant{userId=");
                // Fields are appended in the equals and hashCode order: userId, firstName,
                // lastName, then the two image URIs.
                resultBuilder.append(userId);
                resultBuilder.append(", firstName=");
                resultBuilder.append(firstName);
                resultBuilder.append(", lastName=");
                resultBuilder.append(lastName);
                resultBuilder.append(", smallImageUri=");
                resultBuilder.append(smallImageUri);
                resultBuilder.append("largeImageUri=");
                resultBuilder.append(largeImageUri);
                return resultBuilder.toString();
              }
            }
        }

        public static final class GetParticipantsResult {
            /**
             * Private. The class exists only to hold its Participant type.
             */
            private GetParticipantsResult() {
            }

            /**
             * Mixes nullable references with primitives. The int and long fields default to 0, so an unset
             * count or time cannot be told apart from a real 0. The Boolean fields can be null.
             */
            public static final class Participant implements Serializable {
              private String firstName;

              private Boolean isExternal;

              private String largeImageUri;

              private String lastName;

              private PresenceState presenceState;

              /**
               * A Spaces type, tested with != in equals and hashed through its own hashCode, or 0
               * when unset.
               */
              private Spaces.Participant.Role role;

              private String smallImageUri;

              private String tenantId;

              /**
               * role, state and presenceState are compared with != in equals, so two distinct instances count
               * as different even if their contents match.
               */
              private Spaces.Participant.State state;

              private String userId;

              /**
               * Counts read 0 when never set, and equals compares them as plain ints.
               */
              private int numberOfReplies;

              private int numberOfTopics;

              private Boolean favorite;

              /**
               * The three long times are compared with == in equals and folded to 32 bits in
               * hashCode.
               */
              private long creationTime;

              private long joinTime;

              private long modificationTime;

              @Override
              public boolean equals(Object obj) {
                if (this == obj) {
                  return true;
                }
                if ((obj == null) || (Participant.class != obj.getClass())) {
                  return false;
                }
                Participant rhs = ((Participant) obj);
                // Fields are compared in this order and the first difference returns false. Every field,
                // including the counts and times, must match.
                if (userId != null ? !userId.equals(rhs.userId) : rhs.userId != null) {
                  return false;
                }
                if (tenantId != null ? !tenantId.equals(rhs.tenantId) : rhs.tenantId != null) {
                  return false;
                }
                if (firstName != null ? !firstName.equals(rhs.firstName) : rhs.firstName != null) {
                  return false;
                }
                if (lastName != null ? !lastName.equals(rhs.lastName) : rhs.lastName != null) {
                  return false;
                }
                if (smallImageUri != null ? !smallImageUri.equals(rhs.smallImageUri) : rhs.smallImageUri != null) {
                  return false;
                }
                if (largeImageUri != null ? !largeImageUri.equals(rhs.largeImageUri) : rhs.largeImageUri != null) {
                  return false;
                }
                if (role != rhs.role) {
                  return false;
                }
                if (state != rhs.state) {
                  return false;
                }
                // numberOfTopics is checked before numberOfReplies. The order only decides which
                // mismatch ends the comparison first.
                if (numberOfTopics != rhs.numberOfTopics) {
                  return false;
                }
                if (numberOfReplies != rhs.numberOfReplies) {
                  return false;
                }
                if (modificationTime != rhs.modificationTime) {
                  return false;
                }
                if (creationTime != rhs.creationTime) {
                  return false;
                }
                if (presenceState != rhs.presenceState) {
                  return false;
                }
                if (isExternal != null ? !isExternal.equals(rhs.isExternal) : rhs.isExternal != null) {
                  return false;
                }
                // joinTime is checked after isExternal, apart from the other two times. hashCode
                // and toString follow the same order.
                if (joinTime != rhs.joinTime) {
                  return false;
                }
                return favorite != null ? favorite.equals(rhs.favorite) : rhs.favorite == null;
              }

              public long getCreationTime() {
                return creationTime;
              }

              /**
               * Returns false both when favorite is unset and when it is set to false.
               */
              public boolean getFavorite() {
                return (((favorite == null) ? false : favorite));
              }

              public String getFirstName() {
                return firstName;
              }

              public boolean getIsExternal() {
                // An unset isExternal reads as false, just as favorite does.
                return (((isExternal == null) ? false : isExternal));
              }

              public long getJoinTime() {
                return joinTime;
              }

              public String getLargeImageUri() {
                return largeImageUri;
              }

              public String getLastName() {
                return lastName;
              }

              public long getModificationTime() {
                return modificationTime;
              }

              public int getNumberOfReplies() {
                return numberOfReplies;
              }

              public int getNumberOfTopics() {
                return numberOfTopics;
              }

              public PresenceState getPresenceState() {
                // Returns the stored reference, which is null when never set.
                return presenceState;
              }

              public Spaces.Participant.Role getRole() {
                return role;
              }

              public String getSmallImageUri() {
                return smallImageUri;
              }

              public Spaces.Participant.State getState() {
                return state;
              }

              public String getTenantId() {
                return tenantId;
              }

              public String getUserId() {
                return userId;
              }

              @Override
              public int hashCode() {
                // Changing the field order here changes every hash value. Keep the set of fields identical to
                // the set compared in equals.
                int result = 31 + ((userId != null) ? userId.hashCode() : 0);
                // When every reference is null and every count and time is 0, each of the sixteen
                // fields adds 0. The result is 31 to the 16th power, 1353309697 after int
                // wrap-around.
                result *= 31;
                result += ((tenantId != null) ? tenantId.hashCode() : 0);
                result *= 31;
                result += ((firstName != null) ? firstName.hashCode() : 0);
                result *= 31;
                result += ((lastName != null) ? lastName.hashCode() : 0);
                result *= 31;
                result += ((smallImageUri != null) ? smallImageUri.hashCode() : 0);
                result *= 31;
                result += ((largeImageUri != null) ? largeImageUri.hashCode() : 0);
                result *= 31;
                // role and state contribute their own hashCode, or 0 when unset.
                result += ((role != null) ? role.hashCode() : 0);
                result *= 31;
                result += ((state != null) ? state.hashCode() : 0);
                result *= 31;
                // Counts are added as they are. Large or negative values just wrap on int overflow.
                result += numberOfTopics;
                result *= 31;
                result += numberOfReplies;
                result *= 31;
                // Folds the 64-bit time into 32 bits by XORing the high half into the low half. For example,
                // 4294967301 (2^32 + 5) gives 1 ^ 5 = 4.
                result += ((int) (modificationTime ^ (modificationTime >>> 32L)));
                result *= 31;
                // creationTime is folded the same way as modificationTime, so a value of 0 adds
                // nothing.
                result += ((int) (creationTime ^ (creationTime >>> 32L)));
                result *= 31;
                result += ((presenceState != null) ? presenceState.hashCode() : 0);
                result *= 31;
                result += ((isExternal != null) ? isExternal.hashCode() : 0);
                result *= 31;
                // A joinTime of -1 XORed with its upper half, 0x00000000FFFFFFFF, gives
                // 0xFFFFFFFF00000000, whose low 32 bits are 0. It therefore adds the same as an
                // unset 0.
                result += ((int) (joinTime ^ (joinTime >>> 32L)));
                result *= 31;
                // favorite TRUE adds 1231 and FALSE adds 1237, so the two values give different
                // hashes, and null adds 0.
                result += ((favorite != null) ? favorite.hashCode() : 0);
                return result;
              }

              public void setCreationTime(long creationTime) {
                this.creationTime = creationTime;
              }

              public void setFavorite(Boolean favorite) {
                this.favorite = favorite;
              }

              public void setFirstName(String firstName) {
                this.firstName = firstName;
              }

              public void setIsExternal(Boolean isExternal) {
                this.isExternal = isExternal;
              }

              public void setJoinTime(long joinTime) {
                this.joinTime = joinTime;
              }

              public void setLargeImageUri(String largeImageUri) {
                this.largeImageUri = largeImageUri;
              }

              public void setLastName(String lastName) {
                this.lastName = lastName;
              }

              public void setModificationTime(long modificationTime) {
                this.modificationTime = modificationTime;
              }

              public void setNumberOfReplies(int numberOfReplies) {
                this.numberOfReplies = numberOfReplies;
              }

              public void setNumberOfTopics(int numberOfTopics) {
                this.numberOfTopics = numberOfTopics;
              }

              public void setPresenceState(PresenceState presenceState) {
                this.presenceState = presenceState;
              }

              public void setRole(Spaces.Participant.Role role) {
                this.role = role;
              }

              public void setSmallImageUri(String smallImageUri) {
                this.smallImageUri = smallImageUri;
              }

              public void setState(Spaces.Participant.State state) {
                this.state = state;
              }

              public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
              }

              public void setUserId(String userId) {
                this.userId = userId;
              }

              @Override
              public String toString() {
                // Null references print as "null". Primitive counts and times always print as decimal numbers.
                StringBuilder resultBuilder = TextHelper.newBuilderString("Participant{userId=");
                // Fields print in the equals order, so joinTime follows isExternal instead of the
                // other times.
                resultBuilder.append(userId);
                resultBuilder.append(", tenantId=");
                resultBuilder.append(tenantId);
                resultBuilder.append(", firstName=");
                resultBuilder.append(firstName);
                resultBuilder.append(", lastName=");
                resultBuilder.append(lastName);
                resultBuilder.append(", smallImageUri=");
                resultBuilder.append(smallImageUri);
                resultBuilder.append(", largeImageUri=");
                resultBuilder.append(largeImageUri);
                resultBuilder.append(", role=");
                resultBuilder.append(role);
                resultBuilder.append(", state=");
                resultBuilder.append(state);
                resultBuilder.append(", numberOfTopics=");
                resultBuilder.append(numberOfTopics);
                resultBuilder.append(", numberOfReplies=");
                resultBuilder.append(numberOfReplies);
                resultBuilder.append(", modificationTime=");
                resultBuilder.append(modificationTime);
                resultBuilder.append(", creationTime=");
                resultBuilder.append(creationTime);
                resultBuilder.append(", presenceState=");
                resultBuilder.append(presenceState);
                resultBuilder.append(", isExternal=");
                resultBuilder.append(isExternal);
                resultBuilder.append(", joinTime=");
                resultBuilder.append(joinTime);
                resultBuilder.append("favorite=");
                resultBuilder.append(favorite);
                return resultBuilder.toString();
              }
            }
        }

        public static final class GetPendingParticipantsResult {
            /**
             * Private. GetPendingParticipantsResult only holds its Participant type.
             */
            private GetPendingParticipantsResult() {
            }

            /**
             * Thirteen fields, all part of equals and hashCode. The two long times read 0 when unset, and
             * every other field is a nullable reference.
             */
            public static final class Participant implements Serializable {
              /**
               * Compared and hashed last, after the two times.
               */
              private String avatarColor;

              private long creationTime;

              private String department;

              private String firstName;

              private String jobTitle;

              private String largeImageUri;

              private String lastName;

              private long modificationTime;

              /**
               * reason sits between role and jobTitle in equals, hashCode and toString.
               */
              private String reason;

              /**
               * role is compared by reference in equals, not with equals().
               */
              private Spaces.Participant.Role role;

              private String smallImageUri;

              private String tenantId;

              private String userId;

              @Override
              public boolean equals(Object obj) {
                if (this == obj) {
                  return true;
                }
                if ((obj == null) || (Participant.class != obj.getClass())) {
                  return false;
                }
                Participant rhs = ((Participant) obj);
                // Each nullable string matches only an equal string or another null.
                if (userId != null ? !userId.equals(rhs.userId) : rhs.userId != null) {
                  return false;
                }
                if (tenantId != null ? !tenantId.equals(rhs.tenantId) : rhs.tenantId != null) {
                  return false;
                }
                if (firstName != null ? !firstName.equals(rhs.firstName) : rhs.firstName != null) {
                  return false;
                }
                if (lastName != null ? !lastName.equals(rhs.lastName) : rhs.lastName != null) {
                  return false;
                }
                if (smallImageUri != null ? !smallImageUri.equals(rhs.smallImageUri) : rhs.smallImageUri != null) {
                  return false;
                }
                if (largeImageUri != null ? !largeImageUri.equals(rhs.largeImageUri) : rhs.largeImageUri != null) {
                  return false;
                }
                // A reference test, so two unset roles match, and an unset role never matches a
                // set one.
                if (role != rhs.role) {
                  return false;
                }
                if (reason != null ? !reason.equals(rhs.reason) : rhs.reason != null) {
                  return false;
                }
                if (jobTitle != null ? !jobTitle.equals(rhs.jobTitle) : rhs.jobTitle != null) {
                  return false;
                }
                if (department != null ? !department.equals(rhs.department) : rhs.department != null) {
                  return false;
                }
                // The two times compare as longs with ==, and both default to 0.
                if (modificationTime != rhs.modificationTime) {
                  return false;
                }
                if (creationTime != rhs.creationTime) {
                  return false;
                }
                // avatarColor is compared as a plain string, so any difference in case or format makes the
                // objects unequal.
                return avatarColor != null ? avatarColor.equals(rhs.avatarColor) : rhs.avatarColor == null;
              }

              /**
               * Returns the color string exactly as it was set.
               */
              public String getAvatarColor() {
                return avatarColor;
              }

              public long getCreationTime() {
                return creationTime;
              }

              public String getDepartment() {
                return department;
              }

              public String getFirstName() {
                return firstName;
              }

              public String getJobTitle() {
                return jobTitle;
              }

              public String getLargeImageUri() {
                return largeImageUri;
              }

              public String getLastName() {
                return lastName;
              }

              public long getModificationTime() {
                return modificationTime;
              }

              public String getReason() {
                return reason;
              }

              public Spaces.Participant.Role getRole() {
                return role;
              }

              public String getSmallImageUri() {
                return smallImageUri;
              }

              public String getTenantId() {
                return tenantId;
              }

              public String getUserId() {
                return userId;
              }

              @Override
              public int hashCode() {
                // Adding or removing a field here without doing the same in equals breaks the rule that equal
                // objects hash alike.
                int result = 31 + ((userId != null) ? userId.hashCode() : 0);
                // With all strings and role null and both times 0, each of the thirteen steps adds
                // 0. The result is 31 to the 13th power, which wraps to -505558625.
                result *= 31;
                result += ((tenantId != null) ? tenantId.hashCode() : 0);
                result *= 31;
                result += ((firstName != null) ? firstName.hashCode() : 0);
                result *= 31;
                result += ((lastName != null) ? lastName.hashCode() : 0);
                result *= 31;
                result += ((smallImageUri != null) ? smallImageUri.hashCode() : 0);
                result *= 31;
                result += ((largeImageUri != null) ? largeImageUri.hashCode() : 0);
                result *= 31;
                // role contributes its own hashCode, or 0 when unset.
                result += ((role != null) ? role.hashCode() : 0);
                result *= 31;
                result += ((reason != null) ? reason.hashCode() : 0);
                result *= 31;
                result += ((jobTitle != null) ? jobTitle.hashCode() : 0);
                result *= 31;
                result += ((department != null) ? department.hashCode() : 0);
                result *= 31;
                // The high and low 32 bits are XORed, as Long.hashCode does. A time of 0 contributes 0, and so
                // does any value whose two halves are equal.
                result += ((int) (modificationTime ^ (modificationTime >>> 32L)));
                result *= 31;
                result += ((int) (creationTime ^ (creationTime >>> 32L)));
                result *= 31;
                // avatarColor is the last field folded in, matching its place in equals.
                result += ((avatarColor != null) ? avatarColor.hashCode() : 0);
                return result;
              }

              public void setAvatarColor(String avatarColor) {
                this.avatarColor = avatarColor;
              }

              public void setCreationTime(long creationTime) {
                this.creationTime = creationTime;
              }

              public void setDepartment(String department) {
                this.department = department;
              }

              public void setFirstName(String firstName) {
                this.firstName = firstName;
              }

              public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
              }

              public void setLargeImageUri(String largeImageUri) {
                this.largeImageUri = largeImageUri;
              }

              public void setLastName(String lastName) {
                this.lastName = lastName;
              }

              public void setModificationTime(long modificationTime) {
                this.modificationTime = modificationTime;
              }

              public void setReason(String reason) {
                this.reason = reason;
              }

              public void setRole(Spaces.Participant.Role role) {
                this.role = role;
              }

              public void setSmallImageUri(String smallImageUri) {
                this.smallImageUri = smallImageUri;
              }

              public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
              }

              public void setUserId(String userId) {
                this.userId = userId;
              }

              @Override
              public String toString() {
                // Null strings print as "null", while the two times always print as numbers.
                StringBuilder resultBuilder = TextHelper.newBuilderString("Participant{userId=");
                // Fields print in the equals order, ending with avatarColor.
                resultBuilder.append(userId);
                resultBuilder.append(", tenantId=");
                resultBuilder.append(tenantId);
                resultBuilder.append(", firstName=");
                resultBuilder.append(firstName);
                resultBuilder.append(", lastName=");
                resultBuilder.append(lastName);
                resultBuilder.append(", smallImageUri=");
                resultBuilder.append(smallImageUri);
                resultBuilder.append(", largeImageUri=");
                resultBuilder.append(largeImageUri);
                resultBuilder.append(", role=");
                resultBuilder.append(role);
                resultBuilder.append(", reason=");
                resultBuilder.append(reason);
                resultBuilder.append(", jobTitle=");
                resultBuilder.append(jobTitle);
                resultBuilder.append(", department=");
                resultBuilder.append(department);
                resultBuilder.append(", modificationTime=");
                resultBuilder.append(modificationTime);
                resultBuilder.append(", creationTime=");
                resultBuilder.append(creationTime);
                resultBuilder.append(", avatarColor=");
                resultBuilder.append(avatarColor);
                return resultBuilder.toString();
              }
            }
        }

        public static final class GetPinnedTopicsResult {
            /**
             * Private. GetPinnedTopicsResult only holds its Topic type.
             */
            private GetPinnedTopicsResult() {
            }

            /**
             * Four fields, all in equals and hashCode. position and pinnedTime are primitives that read 0 when
             * never set.
             */
            public static final class Topic implements Serializable {
              private long pinnedTime;

              /**
               * Stored as given, so negative and zero values are kept.
               */
              private int position;

              private String subject;

              private String topicId;

              @Override
              public boolean equals(Object obj) {
                if (this == obj) {
                  return true;
                }
                if ((obj == null) || (Topic.class != obj.getClass())) {
                  return false;
                }
                Topic rhs = ((Topic) obj);
                // topicId is compared first, then subject, position and pinnedTime. The first
                // mismatch returns false.
                if (topicId != null ? !topicId.equals(rhs.topicId) : rhs.topicId != null) {
                  return false;
                }
                if (subject != null ? !subject.equals(rhs.subject) : rhs.subject != null) {
                  return false;
                }
                if (position != rhs.position) {
                  return false;
                }
                // Plain long comparison, so two unset times of 0 match.
                return pinnedTime == rhs.pinnedTime;
              }

              public long getPinnedTime() {
                return pinnedTime;
              }

              public int getPosition() {
                return position;
              }

              public String getSubject() {
                return subject;
              }

              public String getTopicId() {
                return topicId;
              }

              @Override
              public int hashCode() {
                // A fresh Topic with null strings and zero numbers hashes to 31 to the 4th power,
                // 923521.
                int result = 31 + ((topicId != null) ? topicId.hashCode() : 0);
                result *= 31;
                result += ((subject != null) ? subject.hashCode() : 0);
                result *= 31;
                // position is added as it is, so negative values still work and overflow just wraps.
                result += position;
                result *= 31;
                // A pinnedTime of 5 adds 5, while 2^32 adds 1, because the high half is XORed into the low
                // half.
                result += ((int) (pinnedTime ^ (pinnedTime >>> 32L)));
                return result;
              }

              public void setPinnedTime(long pinnedTime) {
                this.pinnedTime = pinnedTime;
              }

              public void setPosition(int position) {
                this.position = position;
              }

              public void setSubject(String subject) {
                this.subject = subject;
              }

              public void setTopicId(String topicId) {
                this.topicId = topicId;
              }

              @Override
              public String toString() {
                // The two primitives always print as numbers, while null strings print as null.
                StringBuilder resultBuilder = TextHelper.newBuilderString("Topic{topicId=");
                resultBuilder.append(topicId);
                resultBuilder.append(", subject=");
                resultBuilder.append(subject);
                resultBuilder.append(", position=");
                resultBuilder.append(position);
                resultBuilder.append("pinnedTime=");
                resultBuilder.append(pinnedTime);
                return resultBuilder.toString();
              }
            }
        }

        public static final class GetPollOptionVotersResult {
            /**
             * Private. The class only holds its Participant type.
             */
            private GetPollOptionVotersResult() {
            }

            /**
             * Has the same five nullable string fields as the other participant types, but equals demands the
             * exact class. It is therefore never equal to those types, even with identical values.
             */
            public static final class Participant implements Serializable {
              /**
               * Like the other four fields, may be null and is included in equals and hashCode.
               */
              private String firstName;

              private String largeImageUri;

              private String lastName;

              private String smallImageUri;

              private String userId;

              @Override
              public boolean equals(Object obj) {
                if (this == obj) {
                  return true;
                }
                if ((obj == null) || (Participant.class != obj.getClass())) {
                  return false;
                }
                Participant rhs = ((Participant) obj);
                // userId is compared first, but all five fields must match. Matching ids alone are not enough.
                if (userId != null ? !userId.equals(rhs.userId) : rhs.userId != null) {
                  return false;
                }
                if (firstName != null ? !firstName.equals(rhs.firstName) : rhs.firstName != null) {
                  return false;
                }
                if (lastName != null ? !lastName.equals(rhs.lastName) : rhs.lastName != null) {
                  return false;
                }
                if (smallImageUri != null ? !smallImageUri.equals(rhs.smallImageUri) : rhs.smallImageUri != null) {
                  return false;
                }
                // The largeImageUri comparison is returned as the final result.
                return largeImageUri != null ? largeImageUri.equals(rhs.largeImageUri) : rhs.largeImageUri == null;
              }

              public String getFirstName() {
                return firstName;
              }

              public String getLargeImageUri() {
                return largeImageUri;
              }

              public String getLastName() {
                return lastName;
              }

              public String getSmallImageUri() {
                return smallImageUri;
              }

              public String getUserId() {
                return userId;
              }

              @Override
              public int hashCode() {
                // With every field null the hash is 28629151. With only userId set it is (31 +
                // userId.hashCode()) times 923521, wrapped to int.
                int result = 31 + ((userId != null) ? userId.hashCode() : 0);
                // With only firstName "a" set: 31 * 31 = 961, plus 97 gives 1058, then three more
                // steps multiply it by 29791, giving 31518878.
                result *= 31;
                result += ((firstName != null) ? firstName.hashCode() : 0);
                result *= 31;
                result += ((lastName != null) ? lastName.hashCode() : 0);
                result *= 31;
                result += ((smallImageUri != null) ? smallImageUri.hashCode() : 0);
                result *= 31;
                result += ((largeImageUri != null) ? largeImageUri.hashCode() : 0);
                return result;
              }

              public void setFirstName(String firstName) {
                this.firstName = firstName;
              }

              public void setLargeImageUri(String largeImageUri) {
                this.largeImageUri = largeImageUri;
              }

              public void setLastName(String lastName) {
                this.lastName = lastName;
              }

              public void setSmallImageUri(String smallImageUri) {
                this.smallImageUri = smallImageUri;
              }

              public void setUserId(String userId) {
                this.userId = userId;
              }

              @Override
              public String toString() {
                // Null fields are printed as "null".
                StringBuilder resultBuilder = TextHelper.newBuilderString("Participant{userId=");
                // Fields are appended in the equals and hashCode order, starting with userId.
                resultBuilder.append(userId);
                resultBuilder.append(", firstName=");
                resultBuilder.append(firstName);
                resultBuilder.append(", lastName=");
                resultBuilder.append(lastName);
                resultBuilder.append(", smallImageUri=");
                resultBuilder.append(smallImageUri);
                resultBuilder.append("largeImageUri=");
                resultBuilder.append(largeImageUri);
                return resultBuilder.toString();
              }
            }
        }

        /**
         * Holds a list of Spaces.Attachment entries, a searchPointer string and a three-state
         * hasMore flag. All three are compared in equals and folded into hashCode.
         */
        public static final class GetSpaceFilesResult implements Serializable {
          /**
           * Starts as the immutable empty list. Adding to it throws, so assign a new list through
           * setDocuments.
           */
          private List<Spaces.Attachment> documents = Collections.emptyList();

          /**
           * Stored as given, compared with String.equals and hashed with String.hashCode. Null
           * matches only null.
           */
          private String searchPointer;

          /**
           * Three-state flag: equals and hashCode keep null apart from FALSE, although getHasMore
           * reads both as false.
           */
          private Boolean hasMore;

          @Override
          public boolean equals(Object obj) {
            if (this == obj) {
              return true;
            }
            if ((obj == null) || (GetSpaceFilesResult.class != obj.getClass())) {
              return false;
            }
            GetSpaceFilesResult rhs = ((GetSpaceFilesResult) obj);
            // List.equals requires the same size and equal Spaces.Attachment elements in the same
            // order.
            if (documents != null ? !documents.equals(rhs.documents) : rhs.documents != null) {
              return false;
            }
            if (searchPointer != null ? !searchPointer.equals(rhs.searchPointer) : rhs.searchPointer != null) {
              return false;
            }
            // hasMore is the last field checked, and its comparison is returned directly.
            return hasMore != null ? hasMore.equals(rhs.hasMore) : rhs.hasMore == null;
          }

          public List<Spaces.Attachment> getDocuments() {
            // Returns the stored list, not a copy. It is the immutable empty default until
            // setDocuments runs.
            return documents;
          }

          /**
           * An unset hasMore reads as false.
           */
          public boolean getHasMore() {
            return (((hasMore == null) ? false : hasMore));
          }

          public String getSearchPointer() {
            return searchPointer;
          }

          @Override
          public int hashCode() {
            // The default empty list hashes to 1, so a fresh instance hashes to (31 + 1) * 31 * 31 =
            // 30752.
            int result = 31 + ((documents != null) ? documents.hashCode() : 0);
            // A fresh instance with hasMore set to FALSE goes 32, then 992, then 30752, and adding
            // 1237 gives 31989.
            result *= 31;
            result += ((searchPointer != null) ? searchPointer.hashCode() : 0);
            result *= 31;
            result += ((hasMore != null) ? hasMore.hashCode() : 0);
            return result;
          }

          /**
           * Keeps the caller's list reference and accepts null. equals and hashCode both handle a null
           * list.
           */
          public void setDocuments(List<Spaces.Attachment> documents) {
            this.documents = documents;
          }

          public void setHasMore(Boolean hasMore) {
            this.hasMore = hasMore;
          }

          public void setSearchPointer(String searchPointer) {
            this.searchPointer = searchPointer;
          }

          @Override
          public String toString() {
            // The document list prints through its own toString, so the default shows as [].
            StringBuilder resultBuilder = TextHelper.newBuilderString("GetSpaceFilesResult{documents=");
            resultBuilder.append(documents);
            resultBuilder.append(", searchPointer=");
            resultBuilder.append(searchPointer);
            resultBuilder.append("hasMore=");
            resultBuilder.append(hasMore);
            return resultBuilder.toString();
          }
        }

        /**
         * Holds a list of the nested Participant type plus searchPointer and hasMore. All three take part
         * in equals and hashCode.
         */
        public static final class SearchSpaceParticipantsResult implements Serializable {
          /**
           * Defaults to the immutable empty list, so getParticipants returns null only after null is set.
           * Adding to the default throws.
           */
          private List<Participant> participants = Collections.emptyList();

          /**
           * Stored as given, compared with String.equals and hashed with String.hashCode.
           */
          private String searchPointer;

          /**
           * Three-state flag that equals and hashCode tell apart, even where the getter does not.
           */
          private Boolean hasMore;

          @Override
          public boolean equals(Object obj) {
            if (this == obj) {
              return true;
            }
            if ((obj == null) || (SearchSpaceParticipantsResult.class != obj.getClass())) {
              return false;
            }
            SearchSpaceParticipantsResult rhs = ((SearchSpaceParticipantsResult) obj);
            // List equality compares elements in order through Participant.equals. The same participants
            // in another order are unequal.
            if (participants != null ? !participants.equals(rhs.participants) : rhs.participants != null) {
              return false;
            }
            // searchPointer is compared before hasMore, matching the order in hashCode.
            if (searchPointer != null ? !searchPointer.equals(rhs.searchPointer) : rhs.searchPointer != null) {
              return false;
            }
            return hasMore != null ? hasMore.equals(rhs.hasMore) : rhs.hasMore == null;
          }

          /**
           * A null hasMore reads as false, though equals still tells null apart from FALSE.
           */
          public boolean getHasMore() {
            return (((hasMore == null) ? false : hasMore));
          }

          public List<Participant> getParticipants() {
            // Returns the stored list reference itself, so callers see later changes made through
            // it.
            return participants;
          }

          public String getSearchPointer() {
            return searchPointer;
          }

          @Override
          public int hashCode() {
            // The list hash depends on each element's hashCode, so changing a Participant after adding it
            // also changes this value.
            int result = 31 + ((participants != null) ? participants.hashCode() : 0);
            // A fresh instance hashes like the other results with a default empty list: (31 + 1) *
            // 31 * 31 = 30752.
            result *= 31;
            result += ((searchPointer != null) ? searchPointer.hashCode() : 0);
            result *= 31;
            result += ((hasMore != null) ? hasMore.hashCode() : 0);
            return result;
          }

          public void setHasMore(Boolean hasMore) {
            this.hasMore = hasMore;
          }

          /**
           * Stores the caller's list as it is, without a copy.
           */
          public void setParticipants(List<Participant> participants) {
            this.participants = participants;
          }

          public void setSearchPointer(String searchPointer) {
            this.searchPointer = searchPointer;
          }

          @Override
          public String toString() {
            // The participant list prints through its own toString, which calls each Participant's
            // toString in order.
            StringBuilder resultBuilder = TextHelper.newBuilderString("SearchSpaceParticipantsResult{participants=");
            resultBuilder.append(participants);
            resultBuilder.append(", searchPointer=");
            resultBuilder.append(searchPointer);
            resultBuilder.append("hasMore=");
            resultBuilder.append(hasMore);
            return resultBuilder.toString();
          }

          /**
           * Nested participant entry with eight nullable fields, all compared in equals and hashed in the
           * same order.
           */
          public static final class Participant implements Serializable {
            /**
             * Compared and hashed last, after isExternal.
             */
            private String avatarColor;

            private String firstName;

            private Boolean isExternal;

            private String largeImageUri;

            private String lastName;

            private String smallImageUri;

            private String tenantId;

            private String userId;

            @Override
            public boolean equals(Object obj) {
              if (this == obj) {
                return true;
              }
              if ((obj == null) || (Participant.class != obj.getClass())) {
                return false;
              }
              // The cast cannot fail after the exact class check above.
              Participant rhs = ((Participant) obj);
              if (userId != null ? !userId.equals(rhs.userId) : rhs.userId != null) {
                return false;
              }
              if (tenantId != null ? !tenantId.equals(rhs.tenantId) : rhs.tenantId != null) {
                return false;
              }
              if (firstName != null ? !firstName.equals(rhs.firstName) : rhs.firstName != null) {
                return false;
              }
              if (lastName != null ? !lastName.equals(rhs.lastName) : rhs.lastName != null) {
                return false;
              }
              if (smallImageUri != null ? !smallImageUri.equals(rhs.smallImageUri) : rhs.smallImageUri != null) {
                return false;
              }
              if (largeImageUri != null ? !largeImageUri.equals(rhs.largeImageUri) : rhs.largeImageUri != null) {
                return false;
              }
              // Boolean comparison: TRUE matches TRUE, and null matches only null, not FALSE.
              if (isExternal != null ? !isExternal.equals(rhs.isExternal) : rhs.isExternal != null) {
                return false;
              }
              return avatarColor != null ? avatarColor.equals(rhs.avatarColor) : rhs.avatarColor == null;
            }

            public String getAvatarColor() {
              return avatarColor;
            }

            public String getFirstName() {
              return firstName;
            }

            /**
             * Returns false both when isExternal is unset and when it is set to false.
             */
            public boolean getIsExternal() {
              return (((isExternal == null) ? false : isExternal));
            }

            public String getLargeImageUri() {
              return largeImageUri;
            }

            public String getLastName() {
              return lastName;
            }

            public String getSmallImageUri() {
              return smallImageUri;
            }

            public String getTenantId() {
              return tenantId;
            }

            public String getUserId() {
              return userId;
            }

            @Override
            public int hashCode() {
              // With every field null the result is 31^8 wrapped to int, which is -1807454463. Overflow is
              // expected here and harmless for hashing.
              int result = 31 + ((userId != null) ? userId.hashCode() : 0);
              // With only userId "a" set, the value is 128 times 31 to the 7th power. This wraps
              // in int arithmetic to -258576512.
              result *= 31;
              result += ((tenantId != null) ? tenantId.hashCode() : 0);
              result *= 31;
              result += ((firstName != null) ? firstName.hashCode() : 0);
              result *= 31;
              result += ((lastName != null) ? lastName.hashCode() : 0);
              result *= 31;
              result += ((smallImageUri != null) ? smallImageUri.hashCode() : 0);
              result *= 31;
              result += ((largeImageUri != null) ? largeImageUri.hashCode() : 0);
              result *= 31;
              // At this step, isExternal TRUE adds 1231, FALSE adds 1237 and null adds 0.
              result += ((isExternal != null) ? isExternal.hashCode() : 0);
              result *= 31;
              result += ((avatarColor != null) ? avatarColor.hashCode() : 0);
              return result;
            }

            public void setAvatarColor(String avatarColor) {
              this.avatarColor = avatarColor;
            }

            public void setFirstName(String firstName) {
              this.firstName = firstName;
            }

            public void setIsExternal(Boolean isExternal) {
              this.isExternal = isExternal;
            }

            public void setLargeImageUri(String largeImageUri) {
              this.largeImageUri = largeImageUri;
            }

            public void setLastName(String lastName) {
              this.lastName = lastName;
            }

            public void setSmallImageUri(String smallImageUri) {
              this.smallImageUri = smallImageUri;
            }

            public void setTenantId(String tenantId) {
              this.tenantId = tenantId;
            }

            public void setUserId(String userId) {
              this.userId = userId;
            }

            @Override
            public String toString() {
              // Null fields are printed as the text "null".
              StringBuilder resultBuilder = TextHelper.newBuilderString("Participant{userId=");
              // Fields print in the same order that equals compares them, ending with avatarColor.
              resultBuilder.append(userId);
              resultBuilder.append(", tenantId=");
              resultBuilder.append(tenantId);
              resultBuilder.append(", firstName=");
              resultBuilder.append(firstName);
              resultBuilder.append(", lastName=");
              resultBuilder.append(lastName);
              resultBuilder.append(", smallImageUri=");
              resultBuilder.append(smallImageUri);
              resultBuilder.append(", largeImageUri=");
              resultBuilder.append(largeImageUri);
              resultBuilder.append(", isExternal=");
              resultBuilder.append(isExternal);
              resultBuilder.append(", avatarColor=");
              resultBuilder.append(avatarColor);
              return resultBuilder.toString();
            }
          }
        }
    }
}
