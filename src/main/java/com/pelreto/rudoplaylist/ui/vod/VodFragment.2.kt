package com.pelreto.rudoplaylist.ui.vod

import android.content.Context
import android.content.Intent

import com.pelreto.commons.api.RemoteAPI
import com.pelreto.rudoplaylist.DetailActivity
import com.pelreto.rudoplaylist.SearchActivity
import com.google.gson.Gson

fun Context.navigateToSearch() {
    startActivity(
        Intent(this,SearchActivity::class.java))
}

/**
 * The show is sent as Gson JSON under "vodTitle" with action "vod"; the receiver must read that
 * key and type.
 */
fun Context.navigateToVodDetail(show: RemoteAPI.VodShow) {
    startActivity(
        Intent(this,DetailActivity::class.java).apply {
            action = "vod"
            putExtra("vodTitle", Gson().toJson(show))
        }
    )
}
