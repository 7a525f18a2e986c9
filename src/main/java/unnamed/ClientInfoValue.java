/*
 * Immutable value pairing a client type with Android client details, read through the base type's
 * accessors b and a. Either field may be null; equals and hashCode treat null as an ordinary
 * value, so two instances with null in the same fields are equal and hash alike. Equality accepts
 * any ClientInfo whose accessors return matching values.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;

public final class ClientInfoValue extends ClientInfo {

    public final ClientInfo.ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    /**
     * The token argument is not kept in any field.
     */
    public ClientInfoValue(ClientInfo.ClientType clientType, AndroidClientInfo androidClientInfo, ClientInfoValueToken token) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public ClientInfo.ClientType b() {
        return this.clientType;
    }

    @Override
    public AndroidClientInfo a() {
        return this.androidClientInfo;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfo) {
            ClientInfo clientInfo = (ClientInfo) obj;
            ClientInfo.ClientType clientType = this.clientType;
            // Null-aware comparison: a null client type matches only a null from the other side,
            // and the Android client info is then compared the same way.
            if (clientType != null ? clientType.equals(clientInfo.b()) : clientInfo.b() == null) {
                AndroidClientInfo androidClientInfo = this.androidClientInfo;
                if (androidClientInfo == null) {
                    if (clientInfo.a() == null) {
                        return true;
                    }
                } else if (androidClientInfo.equals(clientInfo.a())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        ClientInfo.ClientType clientType = this.clientType;
        int hashCode = 0;
        // A null field contributes 0; the multiplication can overflow and wraps around as int
        // arithmetic does.
        int result = ((clientType == null ? 0 : clientType.hashCode()) ^ 1000003) * 1000003;
        AndroidClientInfo androidClientInfo = this.androidClientInfo;
        if (androidClientInfo != null) {
            hashCode = androidClientInfo.hashCode();
        }
        return result ^ hashCode;
    }

    public String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
