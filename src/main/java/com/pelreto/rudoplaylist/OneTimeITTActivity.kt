/*
 * Overrides navigateToMain so that it returns its launch intent as an OK result and closes.
 */
package com.pelreto.rudoplaylist

import android.app.Activity

class OneTimeITTActivity: IttActivity() {
    companion object{
        const val EXTRA_MEDIA = "media"
    }

    override fun navigateToMain(){
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
