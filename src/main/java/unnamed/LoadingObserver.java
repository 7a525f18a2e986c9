/*
 * Reacts to Boolean emissions for a SplashActivity held as activity, with kind picking which flag
 * to raise. Kind 0 calls setSplashReady(true) and kind 1 calls setOnConnected(true). Each then
 * calls the static navigateFromIntent with that activity.
 */
package unnamed;

import com.torrovo.circuit.splash.SplashActivity;

public final class LoadingObserver implements Consumer {
    public final Object activity;
    public final int kind;

    public LoadingObserver(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                // A null emission is ignored; any other is unboxed, but its value is unused, so
                // false raises the flag just as true does.
                if (obj != null) {
                    ((Boolean) obj).booleanValue();
                    SplashActivity splashActivity = (SplashActivity) this.activity;
                    splashActivity.setSplashReady(true);
                    SplashActivity.navigateFromIntent(splashActivity);
                    return;
                }
                return;
            case 1:
                if (obj != null) {
                    ((Boolean) obj).booleanValue();
                    SplashActivity connectedActivity = (SplashActivity) this.activity;
                    connectedActivity.setOnConnected(true);
                    SplashActivity.navigateFromIntent(connectedActivity);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
