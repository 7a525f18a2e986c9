/*
 * Holds the network-type codes sent in device diagnostics, each constant carrying a fixed integer
 * from 1 to 7.
 */
package net.mirivio.protobuf.rtc;


/**
 * Device diagnostics data sent with calls.
 */
public final class DeviceDiagnostics {
    private DeviceDiagnostics() {
    }

    public enum NetworkType {
      WIFI(1),
      LTE(2),
      _3G(3),
      EDGE(4),
      GPRS(5),
      CDMA1x(6),
      NONE(7);

      private int value;

      private NetworkType(int value) {
        this.value = value;
      }

      /**
       * Maps codes by explicit cases rather than ordinal, so reordering constants keeps codes
       * stable; any code outside 1 to 7 returns null.
       */
      public static NetworkType fromValue(int value) {
        switch (value) {
          case 1: { return WIFI; }
          case 2: { return LTE; }
          case 3: { return _3G; }
          case 4: { return EDGE; }
          case 5: { return GPRS; }
          case 6: { return CDMA1x; }
          case 7: { return NONE; }
        }
        return null;
      }

      public int getValue() {
        return value;
      }
    }
}
