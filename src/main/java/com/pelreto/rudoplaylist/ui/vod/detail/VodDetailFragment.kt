package com.pelreto.rudoplaylist.ui.vod.detail
