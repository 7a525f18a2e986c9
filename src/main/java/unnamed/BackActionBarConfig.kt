/*
 * Action bar setup with a back arrow icon and a title, given as a plain string or as a resource
 * read through a Context.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.R
import androidx.appcompat.app.ActionBar

class BackActionBarConfig : ActionBarConfig {
	constructor(title: String) {
		showBack = true
		compositeTitle = title
		iconRes = R.drawable.icon_arrow_back_white
	}

	constructor(context: Context, titleRes: Int) {
		showBack = true
		compositeTitle = context.getString(titleRes)
		iconRes = R.drawable.icon_arrow_back_white
	}

	override fun configure(actionBar: ActionBar) {
		actionBar.setDisplayShowCustomEnabled(false)
		actionBar.setCustomView(null)
		// The home button follows isBackListener, not showBack.
		actionBar.setHomeButtonEnabled(isBackListener)
	}
}
