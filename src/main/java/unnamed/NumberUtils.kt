package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {

    /** [value] rounded half up to [places] decimal places: round(0.456, 2) is 0.46. */
    @JvmStatic
    fun round(value: Double, places: Int): Double =
        BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toDouble()
}
