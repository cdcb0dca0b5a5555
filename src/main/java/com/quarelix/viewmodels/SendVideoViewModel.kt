/*
 * Forwards a send request to UserManager, pairing the caller's venue, djay and date with the video
 * path currently held by UploadManager.
 */
package com.quarelix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.quarelix.managers.UploadManager
import com.quarelix.managers.UserManager
import java.util.Date

class SendVideoViewModel(application: Application) : AndroidViewModel(application) {

    fun sendVideo(venue: String, djay: String, date: Date){
        UserManager.addUserUpload(UploadManager.videoPath, venue, djay, date)
    }
}
