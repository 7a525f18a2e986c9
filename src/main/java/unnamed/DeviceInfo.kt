/*
 * Reads the device's maker, model and Android release once, when constructed.
 */
package unnamed

import android.os.Build

class DeviceInfo {
    val deviceModelInfo: DeviceModel = CommonDevice(Build.MANUFACTURER, Build.MODEL)
    val osInfo: OperatingSystem = CommonOperatingSystem("Android", Build.VERSION.RELEASE)
}
