/*
 * Builds a video-quality menu from the track selector's current mapping. Each mapped renderer is
 * checked by isSupportedFormat, and only video renderers go on to be read. Each fully handled
 * video track becomes a height label paired with an override for that one track. "Auto", with a
 * null override, is always put first.
 */
package com.pelreto.ui.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride

/**
 * Reads currentMappedTrackInfo once, before any tracks are mapped it yields only the "Auto" entry,
 * and walks renderer, group and track indices in that nested order.
 */
fun DefaultTrackSelector.generateQualityList(): ArrayList<Pair<String, TrackSelectionOverride?>> {
    val qualityList = ArrayList<Pair<String, TrackSelectionOverride?>>()
    val currentMappedTrackInfo = currentMappedTrackInfo
    // A null mapping gives zero renderers, so the loop is skipped rather than dereferencing null
    // below.
    val rendererCount = currentMappedTrackInfo?.rendererCount ?: 0

    for (rendererIndex in 0 until rendererCount) {
        if (isSupportedFormat(currentMappedTrackInfo, rendererIndex)) {
            val trackType = currentMappedTrackInfo?.getRendererType(rendererIndex)
            val trackGroupArray = currentMappedTrackInfo?.getTrackGroups(rendererIndex)
            val groupCount = trackGroupArray!!.length

            if (trackType == C.TRACK_TYPE_VIDEO) {
                for (groupIndex in 0 until groupCount) {
                    val trackGroup = trackGroupArray[groupIndex]
                    val groupSize = trackGroup.length
                    for (trackIndex in 0 until groupSize) {
                        if (currentMappedTrackInfo!!.getTrackSupport(
                                rendererIndex, groupIndex, trackIndex
                            ) == C.FORMAT_HANDLED
                        ) {
                            // A 720-pixel-high format is labelled "720p", so two tracks of equal
                            // height get the same label.
                            var trackTitle = trackGroupArray[groupIndex].getFormat(trackIndex).height.toString() + "p"
                            // Compares the whole flag set for equality, so a format whose flags
                            // combine autoselect with another flag gets no " (Default)" suffix.
                            if (trackGroupArray[groupIndex].getFormat(trackIndex).selectionFlags == C.SELECTION_FLAG_AUTOSELECT) {
                                trackTitle += " (Default)"
                            }

                            // Applying an entry clears earlier video overrides first, so it
                            // replaces a previous quality choice rather than adding to it.
                            val override = TrackSelectionOverride(trackGroupArray[groupIndex], listOf(trackIndex))

                            qualityList.add(Pair(trackTitle, override))
                        }
                    }
                }
            }
        }
    }

    // Inserted after the loop so "Auto" sits at index 0 and every real quality shifts up by one.
    qualityList.add(0, Pair("Auto", null))

    return qualityList
}

/**
 * Returns false for a renderer with an empty group array, or with a type other than video, audio
 * or text. A null mapping gives a null type, which also fails.
 */
fun isSupportedFormat(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?, rendererIndex: Int): Boolean {
    val trackGroupArray = mappedTrackInfo?.getTrackGroups(rendererIndex)

    if (trackGroupArray != null && trackGroupArray.length == 0) {
        return false
    }

    val trackType = mappedTrackInfo?.getRendererType(rendererIndex)

    if (trackType != C.TRACK_TYPE_VIDEO && trackType != C.TRACK_TYPE_AUDIO && trackType != C.TRACK_TYPE_TEXT) {
        return false
    }

    return true
}
