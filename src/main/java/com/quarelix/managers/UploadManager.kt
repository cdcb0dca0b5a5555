/*
 * Uploads video files to an S3 bucket through the AWS TransferUtility and reports upload progress
 * as a percentage through one shared LiveData. initManager reads the bucket name and region from
 * the AWS configuration, and generatedFilePath uses them to build an object's URL. uploadVideo
 * starts a transfer and saves its id in the "prefs" shared preferences under "transferId".
 * checkUploads reads that id back to resume the transfer and attach a new listener, and both
 * listeners remove the id once the transfer completes.
 */
package com.quarelix.managers

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.quarelix.App
import com.quarelix.utils.extensions.default
import com.facebook.FacebookSdk

import java.io.File
import java.util.UUID

object UploadManager {

    private var bucketName = ""
    private var region = ""

    var videoPath: String = ""

    /**
     * Both listeners post 100 on completion and on error, so 100 means idle or finished as well as
     * fully uploaded.
     */
    var progress: MutableLiveData<Int> = MutableLiveData<Int>().default(100)

    fun initManager(context: Context) {
        val bucketInfo = AWSConfiguration(context).optJsonObject("S3TransferUtility")
        bucketName = bucketInfo.getString("Bucket")
        region = bucketInfo.getString("Region")
    }

    /**
     * For the extension ".mp4" the key is "<identityId>/<random UUID>.mp4"; it returns an empty
     * string when the AWS client has no identity id, so callers must check before uploading.
     */
    fun uniqueFilenameInUserFolder(fileExtension: String): String {
        val fileUUID = UUID.randomUUID().toString()
        val folder = AWSMobileClient.getInstance().identityId
        return if (folder != null) {
            "${folder}/${fileUUID}${fileExtension}"
        } else {
            ""
        }
    }

    /**
     * Needs initManager to have run first, because region and bucketName are only set there.
     */
    fun generatedFilePath(fileName: String): String {
        return "https://s3-${region}.amazonaws.com/$bucketName/$fileName"
    }

    fun checkUploads() {
        val transferUtility = TransferUtility.builder()
            .context(FacebookSdk.getApplicationContext())
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(AmazonS3Client(AWSMobileClient.getInstance()))
            .build()

        val transferId = App.instance.applicationContext
            .getSharedPreferences("prefs", 0)
            .getInt("transferId", -1)

        // -1 is the fallback from getInt, meaning no transfer id has been saved.
        if (transferId != -1) {
            transferUtility.resume(transferId)
                .setTransferListener(object : TransferListener {
                    override fun onStateChanged(id: Int, state: TransferState) {
                        // Only COMPLETED removes the saved id; after an error the id stays, so a
                        // later checkUploads call resumes the same transfer again.
                        if (TransferState.COMPLETED == state) {
                            progress.postValue(100)
                            App.instance.applicationContext
                                .getSharedPreferences("prefs", 0)
                                .edit()
                                .apply {
                                    remove("transferId")
                                    apply()
                                }
                        }
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        // For example, 5,000,000 of 20,000,000 bytes gives 0.25 × 100 = 25; if
                        // both counts are 0, the result is NaN, which toInt turns into 0.
                        val percentDone = (bytesCurrent.toFloat() / bytesTotal.toFloat()) * 100
                        progress.postValue(percentDone.toInt())
                    }

                    override fun onError(id: Int, ex: Exception) {
                        manageError(ex)
                        progress.postValue(100)
                    }
                })
        }
    }

    fun uploadVideo(filePath: String, fileName: String) {
        val transferUtility = TransferUtility.builder()
            .context(FacebookSdk.getApplicationContext())
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(AmazonS3Client(AWSMobileClient.getInstance()))
            .build()

        val metadata = ObjectMetadata().apply {
            contentType = "video/mp4"
        }

        // PublicRead lets anyone fetch the object through the URL from generatedFilePath without
        // AWS credentials.
        val uploadObserver = transferUtility.upload(
            fileName,
            File(filePath),
            metadata,
            CannedAccessControlList.PublicRead
        )

        uploadObserver.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                if (TransferState.COMPLETED == state) {
                    progress.postValue(100)
                    App.instance.applicationContext
                        .getSharedPreferences("prefs", 0)
                        .edit()
                        .apply {
                            remove("transferId")
                            apply()
                        }
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                val percentDone = (bytesCurrent.toFloat() / bytesTotal.toFloat()) * 100
                progress.postValue(percentDone.toInt())
            }

            override fun onError(id: Int, ex: Exception) {
                manageError(ex)
                progress.postValue(100)
            }
        })

        // The id is saved after the listener is attached, so checkUploads can find this transfer
        // again if the app restarts.
        val id = uploadObserver.id

        // Stored so that checkUploads can resume the transfer later
        App.instance.applicationContext
            .getSharedPreferences("prefs", 0)
            .edit()
            .apply {
                putInt("transferId", id)
                apply()
            }

        // videoPath is cleared as soon as the transfer is queued, while the upload itself keeps
        // running in the background.
        videoPath = ""
    }

    /**
     * Shows the exception's localized message to the user as a long message.
     */
    fun manageError(error: Exception) {
        MessageManager.displayLongMessage(
            error.localizedMessage,
            App.instance.applicationContext
        )
    }

}
