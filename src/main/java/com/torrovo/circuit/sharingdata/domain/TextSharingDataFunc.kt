/*
 * A function object that turns an Intent's EXTRA_TEXT into text sharing data. It yields
 * InvalidSharingData when the extra is missing or empty.
 */
package com.torrovo.circuit.sharingdata.domain

import android.content.Intent

object TextSharingDataFunc : (Intent) -> SharingData {
    override fun invoke(intent: Intent): SharingData {
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)

        return if(!text.isNullOrEmpty()) SharingData.TextSharingData(text)
        else SharingData.InvalidSharingData()
    }
}
