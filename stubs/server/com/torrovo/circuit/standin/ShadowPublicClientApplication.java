/*
 * Stand-in for Microsoft's sign-in (MSAL, see README): the app's public client application is the
 * stand-in MsalStandIn, not one made from the app's configuration for Microsoft's identity service.
 */
package com.torrovo.circuit.standin;

import android.content.Context;

import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PublicClientApplication.class)
public class ShadowPublicClientApplication {

    @Implementation
    protected static IPublicClientApplication create(Context context, int configFileResourceId) {
        return new MsalStandIn(context);
    }
}
