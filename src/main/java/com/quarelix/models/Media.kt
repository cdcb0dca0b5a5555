/*
 * Describes a media item: its file locations, dimensions, duration and processing status.
 */
package com.quarelix.models

import type.MediaStatus

/**
 * Every property starts as null and has a private setter, so code outside Media can read the
 * values but not assign them.
 */
class Media {
    var aspectRatio: Double? = null
        private set
    var date: String? = null
        private set
    var duration: Int? = null
        private set
    var filePath: String? = null
        private set
    var height: Int? = null
        private set
    var id: String? = null
        private set
    var originalFile: String? = null
        private set
    var status: MediaStatus? = null
        private set
    var thumbnail: String? = null
        private set
    var type: String? = null
        private set
    var uri: String? = null
        private set
    var width: Int? = null
        private set
}
