/*
 * Models the user service's combined result as GetStuffResult, a mutable bean of 22 fields:
 * scalars such as user, tenant and the support and telephony ids, four nullable Boolean flags, ten
 * lists including the raw SystemArea property entries, and a nested GlobalProperties holding typed
 * limits. UserArea and Result only group these types and are never instantiated. Values go in
 * through setters and come out through getters, with no validation and no copying in either
 * direction. equals, hashCode and toString each walk the fields in one fixed order, and
 * GlobalProperties repeats that pattern over its own four fields.
 */
package net.mirivio.protobuf.user;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.administration.SupportInfo;
import net.mirivio.protobuf.administration.Tenant;
import net.mirivio.protobuf.common.PasswordPolicyConfig;
import net.mirivio.protobuf.common.TenantSetting;
import net.mirivio.protobuf.system.SystemArea;
import unnamed.TextHelper;

/**
 * Results of the JS SDK's user service, as its JSON.
 */
public final class UserArea {
    /**
     * With only a private constructor and no factory method, UserArea is never instantiated
     * outside this class; it only scopes the nested types.
     */
    private UserArea() {
    }

    /**
     * Groups the user service's result types under one name, in the same way SystemArea.Result
     * does for the system service.
     */
    public static final class Result {
        /**
         * Like the outer constructor, this keeps Result itself from being created; only its static
         * nested classes get instances.
         */
        private Result() {
        }

        /**
         * Serializable result holding one field per returned item. It is mutable: no field is final and
         * every field has a setter. An instance used as a map key or set element must not change while
         * stored, because hashCode covers every field.
         */
        public static final class GetStuffResult implements Serializable {
            /**
             * The Boolean fields are nullable so that "not set" differs from false. Getters report null as
             * false, but equals and hashCode keep null and FALSE apart. Two results whose getters all
             * agree can therefore still be unequal.
             */
            private Boolean activeTeamMember;
            private Boolean firstWebLogin;
            private Boolean hasTenantMeetingPoints;
            private Boolean newSpaceContentAvailable;
            /**
             * Starts as null, as do all the non-list object fields here. Nothing in this class
             * fills it from globalProperties, so the two can disagree, or one can be set while the
             * other is not.
             */
            private GlobalProperties parsedGlobalProperties;
            private PasswordPolicyConfig policyConfig;
            /**
             * The two conversation ids are plain Strings compared with String.equals, so ids that
             * differ only in letter case count as different.
             */
            private String supportConvId;
            private SupportInfo supportInfo;
            private String telephonyConvId;
            private Tenant tenant;
            /**
             * user is first in the order used by equals, hashCode and toString, so a mismatch here
             * ends equals before any list is compared.
             */
            private User user;
            private UserPresenceState userPresenceState;
            /**
             * List fields start as Collections.emptyList(), which cannot be modified. Calling add on a
             * list taken from a getter throws UnsupportedOperationException until a setter installs
             * another list. Setters accept null, after which the getter returns null and the field hashes
             * as 0.
             */
            private List<?> accounts = Collections.emptyList();
            /**
             * A List<?> field accepts elements of any type. Its equals and hashCode then depend
             * entirely on the elements' own equals and hashCode.
             */
            private List<?> recentSearches = Collections.emptyList();
            private List<?> recentSpaceSearches = Collections.emptyList();
            private List<Settings> settings = Collections.emptyList();
            private List<TenantSetting> tenantSettings = Collections.emptyList();
            /**
             * Holds the raw name and value entries. parsedGlobalProperties is a separate field and
             * equals compares both, so two results with the same entries but different parsed
             * values are unequal.
             */
            private List<SystemArea.Result.GetGlobalPropertiesResult.PropertyResult> globalProperties = Collections.emptyList();
            private List<?> notificationSubscription = Collections.emptyList();
            private List<String> systemLabels = Collections.emptyList();
            private List<?> pendingSystemNotifications = Collections.emptyList();
            /**
             * federation comes last in every method's order: equals tests it with explicit
             * branches, and hashCode adds it after the final multiply.
             */
            private List<?> federation = Collections.emptyList();

            /**
             * Fields are tested one after another in a fixed order, and the first mismatch returns
             * false, so later fields are not read at all.
             */
            @Override
            public boolean equals(Object o) {
              // Comparing an instance with itself returns true here without reading any field,
              // even when fields are null.
              if(this == o) {
                 return true;
              } else if(o != null) {
                 // The raw Class is used only for its identity in the comparison that follows.
                 Class otherClass = o.getClass();
                 // The test requires the exact class rather than instanceof. The class is final, so the
                 // two tests give the same answer.
                 if(GetStuffResult.class == otherClass) {
                    GetStuffResult other = (GetStuffResult)o;
                    // Every field uses the same null-safe test: two nulls match, one null never matches,
                    // and otherwise the field's own equals decides. For list fields that is List.equals,
                    // so elements and their order must match, but the list implementation need not.
                    if(this.user != null?!this.user.equals(other.user):other.user != null) {
                       return false;
                    } else if(this.firstWebLogin != null?!this.firstWebLogin.equals(other.firstWebLogin):other.firstWebLogin != null) {
                       return false;
                    } else if(this.accounts != null?!this.accounts.equals(other.accounts):other.accounts != null) {
                       // Reached when the accounts lists differ. A default empty list and an empty
                       // list set later do not land here, because List.equals looks only at
                       // elements, but a null list against an empty one does.
                       return false;
                    } else if(this.userPresenceState != null?!this.userPresenceState.equals(other.userPresenceState):other.userPresenceState != null) {
                       return false;
                    } else if(this.recentSearches != null?!this.recentSearches.equals(other.recentSearches):other.recentSearches != null) {
                       return false;
                    } else if(this.recentSpaceSearches != null?!this.recentSpaceSearches.equals(other.recentSpaceSearches):other.recentSpaceSearches != null) {
                       return false;
                    } else if(this.settings != null?!this.settings.equals(other.settings):other.settings != null) {
                       return false;
                    } else if(this.tenantSettings != null?!this.tenantSettings.equals(other.tenantSettings):other.tenantSettings != null) {
                       return false;
                    } else if(this.supportConvId != null?!this.supportConvId.equals(other.supportConvId):other.supportConvId != null) {
                       return false;
                    } else if(this.telephonyConvId != null?!this.telephonyConvId.equals(other.telephonyConvId):other.telephonyConvId != null) {
                       return false;
                    } else if(this.globalProperties != null?!this.globalProperties.equals(other.globalProperties):other.globalProperties != null) {
                       // Reached when the raw property entries differ. PropertyResult.equals
                       // compares name and value, and list order counts, so the same entries in a
                       // different order also land here.
                       return false;
                    } else if(this.tenant != null?!this.tenant.equals(other.tenant):other.tenant != null) {
                       return false;
                    } else if(this.notificationSubscription != null?!this.notificationSubscription.equals(other.notificationSubscription):other.notificationSubscription != null) {
                       return false;
                    } else if(this.parsedGlobalProperties != null?!this.parsedGlobalProperties.equals(other.parsedGlobalProperties):other.parsedGlobalProperties != null) {
                       // Reached when the parsed blocks differ by GlobalProperties.equals below,
                       // which checks all four of its fields.
                       return false;
                    } else if(this.systemLabels != null?!this.systemLabels.equals(other.systemLabels):other.systemLabels != null) {
                       return false;
                    } else if(this.pendingSystemNotifications != null?!this.pendingSystemNotifications.equals(other.pendingSystemNotifications):other.pendingSystemNotifications != null) {
                       return false;
                    } else if(this.supportInfo != null?!this.supportInfo.equals(other.supportInfo):other.supportInfo != null) {
                       return false;
                    } else if(this.hasTenantMeetingPoints != null?!this.hasTenantMeetingPoints.equals(other.hasTenantMeetingPoints):other.hasTenantMeetingPoints != null) {
                       return false;
                    } else if(this.activeTeamMember != null?!this.activeTeamMember.equals(other.activeTeamMember):other.activeTeamMember != null) {
                       return false;
                    } else if(this.newSpaceContentAvailable != null?!this.newSpaceContentAvailable.equals(other.newSpaceContentAvailable):other.newSpaceContentAvailable != null) {
                       return false;
                    } else if(this.policyConfig != null?!this.policyConfig.equals(other.policyConfig):other.policyConfig != null) {
                       return false;
                    } else {
                       // The last field applies the same null rule, written out as branches. Reaching true
                       // here means all 22 fields matched.
                       if(this.federation != null) {
                          // If other.federation is null, List.equals returns false for a null
                          // argument, so control falls through to the false below.
                          if(this.federation.equals(other.federation)) {
                             return true;
                          }
                       } else if(other.federation == null) {
                          return true;
                       }

                       // Reached when the federation lists differ, or when exactly one of them is
                       // null.
                       return false;
                    }
                 } else {
                    // An object of any other class is never equal, even when it carries the same
                    // field values.
                    return false;
                 }
              } else {
                 // A null argument ends here and returns false.
                 return false;
              }
           }

            /**
             * This returns the stored list itself. Changes made through it show up in equals, hashCode and
             * toString of this object.
             */
            public List<?> getAccounts() {
              return this.accounts;
           }

            /**
             * A null value means the flag was never set and is reported as false. Only equals, hashCode
             * and toString see the difference.
             */
            public boolean getActiveTeamMember() {
              boolean value;
              if(this.activeTeamMember == null) {
                 value = false;
              } else {
                 value = this.activeTeamMember.booleanValue();
              }

              return value;
           }

            /**
             * Returns null only after setFederation(null). Otherwise it is the default empty list
             * or whatever list was last set.
             */
            public List<?> getFederation() {
              return this.federation;
           }

            /**
             * Same rule as getActiveTeamMember: a null field and FALSE both give false, so this
             * getter on its own cannot tell whether the flag was ever set.
             */
            public boolean getFirstWebLogin() {
              boolean value;
              if(this.firstWebLogin == null) {
                 value = false;
              } else {
                 value = this.firstWebLogin.booleanValue();
              }

              return value;
           }

            /**
             * Returns the raw entries. The typed limits live in getParsedGlobalProperties, which
             * is set separately and can be null even when this list is not.
             */
            public List<SystemArea.Result.GetGlobalPropertiesResult.PropertyResult> getGlobalProperties() {
              return this.globalProperties;
           }

            public boolean getHasTenantMeetingPoints() {
              boolean value;
              if(this.hasTenantMeetingPoints == null) {
                 value = false;
              } else {
                 value = this.hasTenantMeetingPoints.booleanValue();
              }

              return value;
           }

            public boolean getNewSpaceContentAvailable() {
              boolean value;
              if(this.newSpaceContentAvailable == null) {
                 value = false;
              } else {
                 value = this.newSpaceContentAvailable.booleanValue();
              }

              return value;
           }

            public List<?> getNotificationSubscription() {
              return this.notificationSubscription;
           }

            /**
             * Can return null, because the field has no initializer, unlike the list fields. Check
             * for null before reading its limits.
             */
            public GlobalProperties getParsedGlobalProperties() {
              return this.parsedGlobalProperties;
           }

            public List<?> getPendingSystemNotifications() {
              return this.pendingSystemNotifications;
           }

            /**
             * Returns null until setPolicyConfig is called. This class touches the config only
             * through its equals, hashCode and toString.
             */
            public PasswordPolicyConfig getPolicyConfig() {
              return this.policyConfig;
           }

            public List<?> getRecentSearches() {
              return this.recentSearches;
           }

            public List<?> getRecentSpaceSearches() {
              return this.recentSpaceSearches;
           }

            /**
             * Typed as List<Settings> rather than List<?>, so callers can read the elements as
             * Settings without casting.
             */
            public List<Settings> getSettings() {
              return this.settings;
           }

            /**
             * null until set; unlike the lists, the String fields have no default.
             */
            public String getSupportConvId() {
              return this.supportConvId;
           }

            public SupportInfo getSupportInfo() {
              return this.supportInfo;
           }

            public List<String> getSystemLabels() {
              return this.systemLabels;
           }

            public String getTelephonyConvId() {
              return this.telephonyConvId;
           }

            public Tenant getTenant() {
              return this.tenant;
           }

            public List<TenantSetting> getTenantSettings() {
              return this.tenantSettings;
           }

            public User getUser() {
              return this.user;
           }

            public UserPresenceState getUserPresenceState() {
              return this.userPresenceState;
           }

            /**
             * Uses one running variable per field. Each step reads the field, maps null to 0, adds
             * the running value and multiplies by 31.
             */
            @Override
            public int hashCode() {
              int userHash;
              // A null user contributes 0, which makes upToUser 31 * 31 = 961, the same starting
              // value the nested GlobalProperties uses.
              if(this.user != null) {
                 userHash = this.user.hashCode();
              } else {
                 userHash = 0;
              }

              // The seed of 1 is folded into the first step: (userHash + 31) * 31 is 31 * (31 * 1 +
              // userHash). With userHash 5 this gives 36 * 31 = 1116. Each later step adds its field and
              // multiplies by 31 again, and int overflow simply wraps.
              int upToUser = (userHash + 31) * 31;
              int firstWebLoginHash;
              // Boolean.hashCode is 1231 for TRUE and 1237 for FALSE, and null gives 0 here. With
              // user null, FALSE makes upToFirstWebLogin (1237 + 961) * 31 = 68138, while null
              // makes it 961 * 31 = 29791. The hash therefore separates the two states just as
              // equals does.
              if(this.firstWebLogin != null) {
                 firstWebLoginHash = this.firstWebLogin.hashCode();
              } else {
                 firstWebLoginHash = 0;
              }

              int upToFirstWebLogin = (firstWebLoginHash + upToUser) * 31;
              int accountsHash;
              // Under the List.hashCode contract an empty list hashes to 1. The default emptyList
              // therefore contributes 1 while a list set to null contributes 0, keeping those
              // states apart here as in equals.
              if(this.accounts != null) {
                 accountsHash = this.accounts.hashCode();
              } else {
                 accountsHash = 0;
              }

              int upToAccounts = (accountsHash + upToFirstWebLogin) * 31;
              int userPresenceStateHash;
              if(this.userPresenceState != null) {
                 userPresenceStateHash = this.userPresenceState.hashCode();
              } else {
                 userPresenceStateHash = 0;
              }

              int upToUserPresenceState = (userPresenceStateHash + upToAccounts) * 31;
              int recentSearchesHash;
              if(this.recentSearches != null) {
                 recentSearchesHash = this.recentSearches.hashCode();
              } else {
                 recentSearchesHash = 0;
              }

              int upToRecentSearches = (recentSearchesHash + upToUserPresenceState) * 31;
              int recentSpaceSearchesHash;
              if(this.recentSpaceSearches != null) {
                 recentSpaceSearchesHash = this.recentSpaceSearches.hashCode();
              } else {
                 recentSpaceSearchesHash = 0;
              }

              int upToRecentSpaceSearches = (recentSpaceSearchesHash + upToRecentSearches) * 31;
              int settingsHash;
              if(this.settings != null) {
                 settingsHash = this.settings.hashCode();
              } else {
                 settingsHash = 0;
              }

              int upToSettings = (settingsHash + upToRecentSpaceSearches) * 31;
              int tenantSettingsHash;
              if(this.tenantSettings != null) {
                 tenantSettingsHash = this.tenantSettings.hashCode();
              } else {
                 tenantSettingsHash = 0;
              }

              int upToTenantSettings = (tenantSettingsHash + upToSettings) * 31;
              int supportConvIdHash;
              if(this.supportConvId != null) {
                 supportConvIdHash = this.supportConvId.hashCode();
              } else {
                 supportConvIdHash = 0;
              }

              int upToSupportConvId = (supportConvIdHash + upToTenantSettings) * 31;
              int telephonyConvIdHash;
              if(this.telephonyConvId != null) {
                 telephonyConvIdHash = this.telephonyConvId.hashCode();
              } else {
                 telephonyConvIdHash = 0;
              }

              int upToTelephonyConvId = (telephonyConvIdHash + upToSupportConvId) * 31;
              int globalPropertiesHash;
              // List.hashCode combines each PropertyResult hash, and those hash their enum name by
              // identity. This term, and with it the whole result's hash, can therefore change
              // between JVM runs.
              if(this.globalProperties != null) {
                 globalPropertiesHash = this.globalProperties.hashCode();
              } else {
                 globalPropertiesHash = 0;
              }

              int upToGlobalProperties = (globalPropertiesHash + upToTelephonyConvId) * 31;
              int tenantHash;
              if(this.tenant != null) {
                 tenantHash = this.tenant.hashCode();
              } else {
                 tenantHash = 0;
              }

              int upToTenant = (tenantHash + upToGlobalProperties) * 31;
              int notificationSubscriptionHash;
              if(this.notificationSubscription != null) {
                 notificationSubscriptionHash = this.notificationSubscription.hashCode();
              } else {
                 notificationSubscriptionHash = 0;
              }

              int upToNotificationSubscription = (notificationSubscriptionHash + upToTenant) * 31;
              int parsedGlobalPropertiesHash;
              // Delegates to GlobalProperties.hashCode below, which covers the same four fields
              // that its equals compares, so this term stays consistent with the equals check on
              // parsedGlobalProperties.
              if(this.parsedGlobalProperties != null) {
                 parsedGlobalPropertiesHash = this.parsedGlobalProperties.hashCode();
              } else {
                 parsedGlobalPropertiesHash = 0;
              }

              int upToParsedGlobalProperties = (parsedGlobalPropertiesHash + upToNotificationSubscription) * 31;
              int systemLabelsHash;
              if(this.systemLabels != null) {
                 systemLabelsHash = this.systemLabels.hashCode();
              } else {
                 systemLabelsHash = 0;
              }

              int upToSystemLabels = (systemLabelsHash + upToParsedGlobalProperties) * 31;
              int pendingSystemNotificationsHash;
              if(this.pendingSystemNotifications != null) {
                 pendingSystemNotificationsHash = this.pendingSystemNotifications.hashCode();
              } else {
                 pendingSystemNotificationsHash = 0;
              }

              int upToPendingSystemNotifications = (pendingSystemNotificationsHash + upToSystemLabels) * 31;
              int supportInfoHash;
              if(this.supportInfo != null) {
                 supportInfoHash = this.supportInfo.hashCode();
              } else {
                 supportInfoHash = 0;
              }

              int upToSupportInfo = (supportInfoHash + upToPendingSystemNotifications) * 31;
              int hasTenantMeetingPointsHash;
              if(this.hasTenantMeetingPoints != null) {
                 hasTenantMeetingPointsHash = this.hasTenantMeetingPoints.hashCode();
              } else {
                 hasTenantMeetingPointsHash = 0;
              }

              int upToHasTenantMeetingPoints = (hasTenantMeetingPointsHash + upToSupportInfo) * 31;
              int activeTeamMemberHash;
              if(this.activeTeamMember != null) {
                 activeTeamMemberHash = this.activeTeamMember.hashCode();
              } else {
                 activeTeamMemberHash = 0;
              }

              int upToActiveTeamMember = (activeTeamMemberHash + upToHasTenantMeetingPoints) * 31;
              int newSpaceContentAvailableHash;
              if(this.newSpaceContentAvailable != null) {
                 newSpaceContentAvailableHash = this.newSpaceContentAvailable.hashCode();
              } else {
                 newSpaceContentAvailableHash = 0;
              }

              int upToNewSpaceContentAvailable = (newSpaceContentAvailableHash + upToActiveTeamMember) * 31;
              int policyConfigHash;
              // policyConfig is the second-to-last field. Its term is multiplied by 31 only inside
              // the return expression rather than stored in a running variable.
              if(this.policyConfig != null) {
                 policyConfigHash = this.policyConfig.hashCode();
              } else {
                 policyConfigHash = 0;
              }

              int federationHash;
              // federation is hashed last, and its hash is added unmultiplied in the return below.
              if(this.federation != null) {
                 federationHash = this.federation.hashCode();
              } else {
                 federationHash = 0;
              }

              // The last field is added without a further multiply, so the whole method gives the same
              // value as Arrays.hashCode over the 22 fields in this order: start at 1, then h = 31 * h +
              // fieldHash for each field. Reordering the fields changes every hash value.
              return federationHash + (policyConfigHash + upToNewSpaceContentAvailable) * 31;
           }

            /**
             * The caller's list reference is stored without copying. Later changes the caller makes to
             * that list are seen by this object.
             */
            public void setAccounts(List<?> accounts) {
              this.accounts = accounts;
           }

            /**
             * Takes a Boolean, so null can be set here. The getter returns a primitive, so copying
             * a value through getActiveTeamMember and back into this setter turns null into FALSE,
             * which changes equals and hashCode.
             */
            public void setActiveTeamMember(Boolean activeTeamMember) {
              this.activeTeamMember = activeTeamMember;
           }

            public void setFederation(List<?> federation) {
              this.federation = federation;
           }

            public void setFirstWebLogin(Boolean firstWebLogin) {
              this.firstWebLogin = firstWebLogin;
           }

            /**
             * Replaces only the raw entries and leaves parsedGlobalProperties as it was. Call
             * setParsedGlobalProperties as well when the typed values must match.
             */
            public void setGlobalProperties(List<SystemArea.Result.GetGlobalPropertiesResult.PropertyResult> globalProperties) {
              this.globalProperties = globalProperties;
           }

            public void setHasTenantMeetingPoints(Boolean hasTenantMeetingPoints) {
              this.hasTenantMeetingPoints = hasTenantMeetingPoints;
           }

            public void setNewSpaceContentAvailable(Boolean newSpaceContentAvailable) {
              this.newSpaceContentAvailable = newSpaceContentAvailable;
           }

            public void setNotificationSubscription(List<?> notificationSubscription) {
              this.notificationSubscription = notificationSubscription;
           }

            /**
             * Stores the GlobalProperties instance itself. Later setter calls on that instance
             * change this result's equals, hashCode and toString as well.
             */
            public void setParsedGlobalProperties(GlobalProperties parsedGlobalProperties) {
              this.parsedGlobalProperties = parsedGlobalProperties;
           }

            public void setPendingSystemNotifications(List<?> pendingSystemNotifications) {
              this.pendingSystemNotifications = pendingSystemNotifications;
           }

            public void setPolicyConfig(PasswordPolicyConfig policyConfig) {
              this.policyConfig = policyConfig;
           }

            public void setRecentSearches(List<?> recentSearches) {
              this.recentSearches = recentSearches;
           }

            public void setRecentSpaceSearches(List<?> recentSpaceSearches) {
              this.recentSpaceSearches = recentSpaceSearches;
           }

            public void setSettings(List<Settings> settings) {
              this.settings = settings;
           }

            public void setSupportConvId(String supportConvId) {
              this.supportConvId = supportConvId;
           }

            public void setSupportInfo(SupportInfo supportInfo) {
              this.supportInfo = supportInfo;
           }

            public void setSystemLabels(List<String> systemLabels) {
              this.systemLabels = systemLabels;
           }

            public void setTelephonyConvId(String telephonyConvId) {
              this.telephonyConvId = telephonyConvId;
           }

            public void setTenant(Tenant tenant) {
              this.tenant = tenant;
           }

            public void setTenantSettings(List<TenantSetting> tenantSettings) {
              this.tenantSettings = tenantSettings;
           }

            public void setUser(User user) {
              this.user = user;
           }

            public void setUserPresenceState(UserPresenceState userPresenceState) {
              this.userPresenceState = userPresenceState;
           }

            @Override
            public String toString() {
              // Fields are appended in the same order that equals and hashCode use. Null fields print as
              // "null" through StringBuilder.append(Object). When adding a field, update equals, hashCode
              // and toString together.
              StringBuilder builder = TextHelper.newBuilderString("GetStuffResult{user=");
              // Each field is read once into a local and then appended. StringBuilder.append
              // returns the same builder, so every after-variable refers to one object and the
              // names only mark progress.
              User user = this.user;
              StringBuilder afterUser = builder.append(user).append(", firstWebLogin=");
              Boolean firstWebLogin = this.firstWebLogin;
              StringBuilder afterFirstWebLogin = afterUser.append(firstWebLogin).append(", accounts=");
              // Raw List locals drop the element types. append(Object) prints each list with its
              // own toString, so the default empty list shows as [] while a null list shows as
              // null.
              List accounts = this.accounts;
              StringBuilder afterAccounts = afterFirstWebLogin.append(accounts).append(", userPresenceState=");
              UserPresenceState userPresenceState = this.userPresenceState;
              StringBuilder afterUserPresenceState = afterAccounts.append(userPresenceState).append(", recentSearches=");
              List recentSearches = this.recentSearches;
              StringBuilder afterRecentSearches = afterUserPresenceState.append(recentSearches).append(", recentSpaceSearches=");
              List recentSpaceSearches = this.recentSpaceSearches;
              StringBuilder afterRecentSpaceSearches = afterRecentSearches.append(recentSpaceSearches).append(", settings=");
              List settings = this.settings;
              StringBuilder afterSettings = afterRecentSpaceSearches.append(settings).append(", tenantSettings=");
              List tenantSettings = this.tenantSettings;
              StringBuilder afterTenantSettings = afterSettings.append(tenantSettings).append(", supportConvId=");
              String supportConvId = this.supportConvId;
              StringBuilder afterSupportConvId = afterTenantSettings.append(supportConvId).append(", telephonyConvId=");
              String telephonyConvId = this.telephonyConvId;
              StringBuilder afterTelephonyConvId = afterSupportConvId.append(telephonyConvId).append(", globalProperties=");
              List globalProperties = this.globalProperties;
              StringBuilder afterGlobalProperties = afterTelephonyConvId.append(globalProperties).append(", tenant=");
              Tenant tenant = this.tenant;
              StringBuilder afterTenant = afterGlobalProperties.append(tenant).append(", notificationSubscription=");
              List notificationSubscription = this.notificationSubscription;
              StringBuilder afterNotificationSubscription = afterTenant.append(notificationSubscription).append(", parsedGlobalProperties=");
              // parsedGlobalProperties prints through GlobalProperties.toString below, which nests
              // its four fields inside this text.
              GlobalProperties parsedGlobalProperties = this.parsedGlobalProperties;
              StringBuilder afterParsedGlobalProperties = afterNotificationSubscription.append(parsedGlobalProperties).append(", systemLabels=");
              List systemLabels = this.systemLabels;
              StringBuilder afterSystemLabels = afterParsedGlobalProperties.append(systemLabels).append(", pendingSystemNotifications=");
              List pendingSystemNotifications = this.pendingSystemNotifications;
              StringBuilder afterPendingSystemNotifications = afterSystemLabels.append(pendingSystemNotifications).append(", supportInfo=");
              SupportInfo supportInfo = this.supportInfo;
              StringBuilder afterSupportInfo = afterPendingSystemNotifications.append(supportInfo).append(", hasTenantMeetingPoints=");
              Boolean hasTenantMeetingPoints = this.hasTenantMeetingPoints;
              StringBuilder afterHasTenantMeetingPoints = afterSupportInfo.append(hasTenantMeetingPoints).append(", activeTeamMember=");
              Boolean activeTeamMember = this.activeTeamMember;
              StringBuilder afterActiveTeamMember = afterHasTenantMeetingPoints.append(activeTeamMember).append(", newSpaceContentAvailable=");
              Boolean newSpaceContentAvailable = this.newSpaceContentAvailable;
              StringBuilder afterNewSpaceContentAvailable = afterActiveTeamMember.append(newSpaceContentAvailable).append(", policyConfig=");
              PasswordPolicyConfig policyConfig = this.policyConfig;
              // federation is appended straight from the field, and a single toString call
              // produces the final String.
              String text = afterNewSpaceContentAvailable.append(policyConfig).append(", federation=").append(this.federation).toString();
              return text;
           }

            /**
             * The three limits are primitives, so an unset limit reads 0 rather than null. Only
             * xmppFederationEnabled can be absent.
             */
            public static final class GlobalProperties implements Serializable {
              /**
               * Declared in a different order from the one equals, hashCode and toString use,
               * which starts with maxUploadSize. Reordering these declarations alone changes none
               * of those methods.
               */
              private int maxConvParticipantsAddLimit;
              private int maxConvParticipantsSize;
              /**
               * The only long limit. hashCode folds it to an int, while the two participant limits
               * enter the hash unchanged.
               */
              private long maxUploadSize;
              private Boolean xmppFederationEnabled;

               /**
                * Checks maxUploadSize, then the two participant limits, then the flag, and stops
                * at the first difference.
                */
               @Override
               public boolean equals(Object o) {
                 // Identity shortcut, the same as in the outer equals.
                 if(this == o) {
                    return true;
                 } else if(o != null) {
                    Class otherClass = o.getClass();
                    // GlobalProperties is final, so this exact-class test accepts the same objects
                    // that instanceof would.
                    if(GlobalProperties.class == otherClass) {
                       // After the class check the cast cannot fail. The limits compare by value,
                       // so a 0 left by an unset field equals an explicitly set 0.
                       GlobalProperties other = (GlobalProperties)o;
                       // The limits are compared directly as primitives. The flag comes last and follows
                       // the outer null rule, so null and FALSE differ here as well.
                       if(this.maxUploadSize != other.maxUploadSize) {
                          // A different upload size ends the comparison here, and the participant
                          // limits are then not read.
                          return false;
                       } else if(this.maxConvParticipantsSize != other.maxConvParticipantsSize) {
                          return false;
                       } else if(this.maxConvParticipantsAddLimit != other.maxConvParticipantsAddLimit) {
                          return false;
                       } else {
                          // Same branch shape as the outer federation check. TRUE.equals(null) is
                          // false, so a set flag never matches an unset one.
                          if(this.xmppFederationEnabled != null) {
                             if(this.xmppFederationEnabled.equals(other.xmppFederationEnabled)) {
                                return true;
                             }
                          } else if(other.xmppFederationEnabled == null) {
                             return true;
                          }

                          return false;
                       }
                    } else {
                       return false;
                    }
                 } else {
                    return false;
                 }
              }

               public int getMaxConvParticipantsAddLimit() {
                 return this.maxConvParticipantsAddLimit;
              }

               public int getMaxConvParticipantsSize() {
                 return this.maxConvParticipantsSize;
              }

               /**
                * Returns the long as stored, so upload sizes beyond the int range are kept whole.
                */
               public long getMaxUploadSize() {
                 return this.maxUploadSize;
              }

               /**
                * A flag that was never set is reported as false, the same as an explicit FALSE.
                */
               public boolean getXmppFederationEnabled() {
                 boolean value;
                 if(this.xmppFederationEnabled == null) {
                    value = false;
                 } else {
                    value = this.xmppFederationEnabled.booleanValue();
                 }

                 return value;
              }

               /**
                * This hashes the same four fields that equals compares. Adding a field to one method
                * without the other breaks the rule that equal objects have equal hashes.
                */
               @Override
               public int hashCode() {
                 long uploadSize = this.maxUploadSize;
                 // This mixes the high and low 32 bits of the long and gives the same value as
                 // Long.hashCode. For 4294967301 (2^32 + 5) the high part is 1 and the result is 1 ^ 5 =
                 // 4. The shift happens before the XOR because >>> binds tighter than ^.
                 int uploadSizeHash = (int)(uploadSize ^ uploadSize >>> 32);
                 // This uses the same scheme as the outer hashCode, over maxUploadSize,
                 // maxConvParticipantsSize, maxConvParticipantsAddLimit and xmppFederationEnabled in that
                 // order. With all limits 0 and the flag null, 961 becomes 29791 and then 923521, which is
                 // returned unchanged.
                 int upToUploadSize = (uploadSizeHash + 31) * 31;
                 int participantsSize = this.maxConvParticipantsSize;
                 // With maxConvParticipantsSize 100 and every other field zero or null, this gives
                 // (961 + 100) * 31 = 32891, and the add-limit step then gives 32891 * 31 =
                 // 1019621. int overflow wraps without error.
                 int upToParticipantsSize = (upToUploadSize + participantsSize) * 31;
                 int participantsAddLimit = this.maxConvParticipantsAddLimit;
                 int upToAddLimit = (upToParticipantsSize + participantsAddLimit) * 31;
                 int xmppFederationHash;
                 if(this.xmppFederationEnabled != null) {
                    // TRUE adds 1231 and FALSE adds 1237, so the example above returns 1020852 for
                    // TRUE and 1021858 for FALSE; null adds 0.
                    xmppFederationHash = this.xmppFederationEnabled.hashCode();
                 } else {
                    xmppFederationHash = 0;
                 }

                 // As in the outer method, the last field is added after the final multiply, so
                 // the result equals Arrays.hashCode over the four field hashes in order.
                 return xmppFederationHash + upToAddLimit;
              }

               /**
                * There is no range check: zero, negative or very large limits are stored as given
                * and only affect equals, hashCode and toString.
                */
               public void setMaxConvParticipantsAddLimit(int maxConvParticipantsAddLimit) {
                 this.maxConvParticipantsAddLimit = maxConvParticipantsAddLimit;
              }

               public void setMaxConvParticipantsSize(int maxConvParticipantsSize) {
                 this.maxConvParticipantsSize = maxConvParticipantsSize;
              }

               public void setMaxUploadSize(long maxUploadSize) {
                 this.maxUploadSize = maxUploadSize;
              }

               /**
                * Passing null returns the flag to its unset state, which equals and hashCode treat
                * differently from FALSE even though the getter reports false for both.
                */
               public void setXmppFederationEnabled(Boolean xmppFederationEnabled) {
                 this.xmppFederationEnabled = xmppFederationEnabled;
              }

               /**
                * Fields are printed in the same order that equals and hashCode use, starting with
                * maxUploadSize. A flag that was never set prints as "null", not false.
                */
               @Override
               public String toString() {
                 StringBuilder builder = TextHelper.newBuilderString("GlobalProperties{maxUploadSize=");
                 // The long is printed in decimal by append(long), with no unit and no formatting
                 // added.
                 long uploadSize = this.maxUploadSize;
                 StringBuilder afterUploadSize = builder.append(uploadSize).append(", maxConvParticipantsSize=");
                 int participantsSize = this.maxConvParticipantsSize;
                 StringBuilder afterParticipantsSize = afterUploadSize.append(participantsSize).append(", maxConvParticipantsAddLimit=");
                 int participantsAddLimit = this.maxConvParticipantsAddLimit;
                 // One toString call at the end of the chain produces the finished text. As in the
                 // outer method, every intermediate builder is the same object.
                 String text = afterParticipantsSize.append(participantsAddLimit).append(", xmppFederationEnabled=").append(this.xmppFederationEnabled).toString();
                 return text;
              }
           }
        }
    }
}
