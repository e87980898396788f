/*
 * Builds the list of selectable video qualities from a DefaultTrackSelector's current track
 * mapping, pairing each label with the override that pins playback to that track.
 * generateQualityList walks every renderer and uses isSupportedFormat to drop renderers with no
 * track groups or with a type other than video, audio or text. It then keeps only video renderers,
 * so the only tracks that become entries are video tracks reported as handled.
 */
package com.pelreto.rudoplaylist.playback.exo

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride

fun DefaultTrackSelector.generateQualityList(): ArrayList<Pair<String, TrackSelectionOverride?>> {
    val list = ArrayList<Pair<String, TrackSelectionOverride?>>()
    val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = this.currentMappedTrackInfo
    // With no mapped track info the loop runs zero times, and the result holds only the Auto
    // entry.
    val rendererCount = mappedTrackInfo?.rendererCount ?: 0
    for (renderIndex in 0 until rendererCount) {
        if (isSupportedFormat(mappedTrackInfo,renderIndex)) {
            val type = mappedTrackInfo?.getRendererType(renderIndex)
            val groups = mappedTrackInfo?.getTrackGroups(renderIndex)
            val groupsLength = groups!!.length
            if (type==C.TRACK_TYPE_VIDEO){
                for (groupIndex in 0 until groupsLength) {
                    val trackCount = groups[groupIndex].length
                    for (trackIndex in 0 until trackCount) {
                        val isTrackSupported = mappedTrackInfo!!.getTrackSupport(renderIndex,groupIndex,trackIndex) == C.FORMAT_HANDLED
                        if (isTrackSupported) {
                            val currentGroup = groups[groupIndex]
                            // The label comes from the format height: a track 720 pixels high that
                            // is flagged for autoselect reads "720p (Default)".
                            val quality = "${currentGroup.getFormat(trackIndex).height}p"
                            val label = if ((currentGroup.getFormat(trackIndex).selectionFlags and C.SELECTION_FLAG_AUTOSELECT) != 0)
                                "$quality (Default)"
                            else quality
                            // Each entry pins playback to this single track; applying it first
                            // clears any video override.
                            val override = TrackSelectionOverride(groups[groupIndex], listOf(trackIndex))
                            list.add(Pair(label, override))
                        }
                    }
                }
            }
        }
    }
    // "Auto" is always first. Its null override means none is applied.
    list.add(0, Pair("Auto", null))
    return list
}

/**
 * Returns false for null info, for a renderer with no track groups, and for any renderer type
 * other than video, audio or text.
 */
fun isSupportedFormat(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?, rendererIndex: Int): Boolean {
    val trackGroupArray = mappedTrackInfo?.getTrackGroups(rendererIndex)
    if (trackGroupArray != null){
        if (trackGroupArray.length == 0)
            return false
    }
    val type = mappedTrackInfo?.getRendererType(rendererIndex)
    return when (type) {
        C.TRACK_TYPE_VIDEO,C.TRACK_TYPE_AUDIO,C.TRACK_TYPE_TEXT -> true
        else -> false
    }
}
