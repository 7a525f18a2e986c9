/*
 * Opens the contact lookup screen from the call log whenever a non-null value arrives, passing the
 * view model's transferCall flag as the isTransferCallAction extra; a null value starts nothing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.torrovo.circuit.lookupcontacts.ContactsLookupActivity
import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment

class CallLogSearchListener(private val fragment: CallLogFragment, private val context: Context) : Consumer<Any?>{
    override fun accept(updateContactsList: Any?){
        if(updateContactsList != null){
            AppLogger.info("CallLogFragment", "Show: Call log search")
            fragment.startActivity(Intent(context, ContactsLookupActivity::class.java)
                .putExtra(IntentExtras.isTransferCallAction, fragment.callLogViewModel.transferCall))
        }
    }
}
