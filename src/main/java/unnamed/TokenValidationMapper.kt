package unnamed

import com.torrovo.circuit.common.data.ValidateTokenResult
import com.torrovo.circuit.ncm.selector.GuestWrongLink
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable
import rx.Observable

object TokenValidationMapper : Func1<ValidateTokenResult, Any>  {
    override fun call(validateResult: ValidateTokenResult): Any {
        // INVALID in any letter case yields GuestWrongLink passed to Observable.error. Any other result is
        // emitted unchanged as a single-value observable.
        return if (validateResult.validateResult.equals("INVALID", ignoreCase = true)) Observable.error(GuestWrongLink())
            else ScalarSynchronousObservable.create(validateResult)
    }
}
