/*
 * Turns local picture paths into uploaded files and then sends the request that refers to them: a
 * diagnosis by md5, a square topic, a contribution or a comment. Each public method chains
 * LiveData stages with Transformations.switchMap. uploadPaths compresses, upload sends one
 * multipart request, and the final network resource runs only when the stage before it reports
 * success. Any other status is passed on as a constant Resource with the same status and message.
 * Every request carries the stored token, or the default token when none is stored, and diagnosis
 * answers are also written to the database.
 */
package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.content.res.Resources

import cn.garvadex.health.HealthApp
import cn.garvadex.health.R
import cn.garvadex.health.api.HealthApi
import cn.garvadex.health.repository.model.Classify
import cn.garvadex.health.repository.model.DiseaseResult
import cn.garvadex.health.repository.model.Distinguish
import cn.garvadex.health.repository.model.ParamsAddComment
import cn.garvadex.health.repository.model.ParamsAddComment2
import cn.garvadex.health.repository.model.ParamsContribution
import cn.garvadex.health.repository.model.ParamsOnline
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.repository.model.UploadPicture
import cn.garvadex.health.repository.prefs.Preferences
import cn.garvadex.health.util.ConstantLiveData
import cn.garvadex.health.util.NBiNetworkResource
import cn.melsalin.livedata.api.ApiResponse
import cn.melsalin.resource.Resource
import cn.melsalin.resource.Status
import com.alvatec.lib.ImageCompressor

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.util.Locale

/**
 * The upload repository: pictures are compressed with the app's ImageCompressor, sent through the
 * multipart upload calls, and the JSON call that refers to them follows (diagnosis, topic,
 * comment).
 */
class HealthRepository(
        private val channelId: String,
        private val imageCompressor: ImageCompressor,
        private val app: HealthApp,
        private val preferences: Preferences,
        private val api: HealthApi,
        private val db: AppDatabase,
        private val ossSignDao: OssSignDao,
        private val diseaseDao: DiseaseDao,
        private val resources: Resources
) {

    // Same fallback as HealthRepository2: a guest sends the default token
    private fun getToken(): String {
        val token = preferences.getToken()
        return if (token.isEmpty()) "YOUR_DEFAULT_TOKEN" else token
    }

    /**
     * Compresses and uploads the photo, asks for a diagnosis of it by its md5 (the uidkey), saves
     * the answer and gives its distinguish id.
     */
    fun classifyImage(path: String, cropId: Int): LiveData<Resource<Int>> {
        // Only the first uploaded picture is diagnosed. Every emission of the upload chain passes
        // through here, so a loading state comes out as a Resource<Int> with the same status and
        // no data.
        return Transformations.switchMap(uploadPaths(listOf(path))) { uploaded ->
            val picture = uploaded.data?.firstOrNull()
            // An upload that succeeds but gives no md5 for that picture takes the else branch,
            // which reports SUCCESS status with null data.
            if (uploaded.status == Status.SUCCESS && picture?.picmd5 != null) {
                distinguish(picture, cropId)
            } else {
                ConstantLiveData(Resource<Int>(uploaded.status, null, uploaded.message))
            }
        }
    }

    /**
     * A topic without pictures.
     */
    fun publishOnline(title: String, content: String, source: Int, cropId: Int, diseaseId: Int): LiveData<Resource<Boolean>> {
        // The picture list is empty, so this is the same request publishTopic sends when it is
        // given no pictures.
        return releaseSquare(ParamsOnline(getToken(), title, source, content, cropId, diseaseId, listOf()))
    }

    /**
     * The pictures (local paths) are uploaded first; the topic names them by their uploaded paths.
     */
    fun publishTopic(title: String, content: String, pictures: List<String>, source: Int, cropId: Int, diseaseId: Int): LiveData<Resource<Boolean>> {
        return Transformations.switchMap(uploadPaths(pictures)) { uploaded ->
            val files = uploaded.data
            if (uploaded.status == Status.SUCCESS && files != null) {
                // Uploaded entries without a picurl are dropped, so the topic can name fewer
                // pictures than were sent. The token is read when the upload finishes, not when
                // publishTopic was called.
                releaseSquare(ParamsOnline(getToken(), title, source, content, cropId, diseaseId, files.mapNotNull { it.picurl }))
            } else {
                ConstantLiveData(Resource<Boolean>(uploaded.status, null, uploaded.message))
            }
        }
    }

    /**
     * A contribution: the pictures (local paths) are uploaded first, then the contribution names
     * them by their uploaded paths with the crop and the disease (0 = none).
     */
    fun publishContribution(pictures: List<String>, cropId: Int, diseaseId: Int): LiveData<Resource<Boolean>> {
        return Transformations.switchMap(uploadPaths(pictures)) { uploaded ->
            val files = uploaded.data
            if (uploaded.status == Status.SUCCESS && files != null) {
                // Paths are mapped the same way as in publishTopic. A contribution with no
                // pictures skips compression and goes out with an empty list.
                releaseContribution(ParamsContribution(getToken(), cropId, diseaseId, files.mapNotNull { it.picurl }))
            } else {
                ConstantLiveData(Resource<Boolean>(uploaded.status, null, uploaded.message))
            }
        }
    }

    /**
     * A comment with its pictures (local paths, maybe none) and, when given, the suggested disease.
     */
    fun publishComment(text: String, pictures: List<String>?, articleId: Int, dissId: Int?, dissName: String?): LiveData<Resource<Boolean>> {
        // A null picture list counts as empty, so the comment is sent without an upload.
        return Transformations.switchMap(uploadPaths(pictures ?: listOf())) { uploaded ->
            val files = uploaded.data
            if (uploaded.status == Status.SUCCESS && files != null) {
                addComment(text, files.mapNotNull { it.picurl }, articleId, dissId, dissName)
            } else {
                ConstantLiveData(Resource<Boolean>(uploaded.status, null, uploaded.message))
            }
        }
    }

    private fun addComment(text: String, files: List<String>, articleId: Int, dissId: Int?, dissName: String?): LiveData<Resource<Boolean>> {
        return object : NBiNetworkResource<Boolean, Int>() {
            /**
             * The id the server returns is not used. Any successful reply becomes true.
             */
            override fun convertRequest(request: Int?): Boolean {
                return true
            }

            override fun createCall(): LiveData<ApiResponse<Result<Int>>> {
                // With a disease id, the first endpoint gets that id and its name, or an empty
                // name when none is given. Without one, the second endpoint gets only the article,
                // the pictures and the text.
                return if (dissId != null) {
                    api.addComment(ParamsAddComment(getToken(), articleId, dissId, dissName ?: "", files, text))
                } else {
                    api.addCommentVersion2(ParamsAddComment2(getToken(), articleId, files, text))
                }
            }
        }.getResult()
    }

    private fun releaseContribution(params: ParamsContribution): LiveData<Resource<Boolean>> {
        return object : NBiNetworkResource<Boolean, Int>() {
            override fun convertRequest(request: Int?): Boolean {
                return true
            }

            override fun createCall(): LiveData<ApiResponse<Result<Int>>> {
                return api.releaseContribution(params)
            }
        }.getResult()
    }

    private fun releaseSquare(params: ParamsOnline): LiveData<Resource<Boolean>> {
        return object : NBiNetworkResource<Boolean, Int>() {
            override fun convertRequest(request: Int?): Boolean {
                return true
            }

            override fun createCall(): LiveData<ApiResponse<Result<Int>>> {
                return api.releaseSquare(params)
            }
        }.getResult()
    }

    /**
     * Compresses the local files and uploads them in one request. No paths give an empty list at
     * once.
     */
    private fun uploadPaths(paths: List<String>): LiveData<Resource<List<UploadPicture>>> {
        // Nothing is compressed or sent for an empty list, so each caller goes straight to its own
        // request with no picture paths.
        if (paths.isEmpty()) {
            return ConstantLiveData(Resource.success(listOf()))
        }
        return Transformations.switchMap(imageCompressor.compressFiles(paths.map { File(it) })) { compressed ->
            val files = compressed?.data
            // A null emission, a failed compression or a missing file list all become an error.
            // The compressor's message is used when present, otherwise the generic upload-failure
            // text.
            if (compressed != null && compressed.success && files != null) {
                upload(files)
            } else {
                ConstantLiveData(Resource.error<List<UploadPicture>>(
                        compressed?.message ?: resources.getString(R.string.upload_picture_failed), null))
            }
        }
    }

    private fun upload(files: List<File>): LiveData<Resource<List<UploadPicture>>> {
        return object : NBiNetworkResource<List<UploadPicture>, List<UploadPicture>>() {
            override fun convertRequest(request: List<UploadPicture>?): List<UploadPicture> {
                // A successful reply with no list gives an empty list, which the callers then
                // treat as no pictures.
                return request ?: listOf()
            }

            override fun createCall(): LiveData<ApiResponse<Result<List<UploadPicture>>>> {
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("token", getToken())
                // After the token field, parts are named file[0], file[1], … in the order the
                // compressor returned the files.
                files.forEachIndexed { index, file ->
                    builder.addFormDataPart("file[$index]", file.name, RequestBody.create(MediaType.parse("image/*"), file))
                }
                return api.uploadMore(builder.build())
            }
        }.getResult()
    }

    private fun distinguish(picture: UploadPicture, cropId: Int): LiveData<Resource<Int>> {
        // Whole seconds since the epoch, taken when distinguish is called rather than when the
        // request is made. For example, 12345 ms gives "12".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // This is the text after the last dot of the uploaded path: "x/leaf.png" gives "png". A
        // path with no dot, or no path at all, gives "jpg".
        val type = picture.picurl?.substringAfterLast('.', "jpg") ?: "jpg"
        return object : NBiNetworkResource<Int, Distinguish>() {
            override fun convertRequest(request: Distinguish?): Int {
                // A reply without a body gives 0 and writes nothing to the database.
                if (request == null) {
                    return 0
                }
                // The answer is stored synchronously before its id is returned, so the rows exist
                // by the time observers receive the id.
                saveDistinguish(request)
                return request.distinguish_id
            }

            override fun createCall(): LiveData<ApiResponse<Result<Distinguish>>> {
                return api.forwardDistinguish(Classify(getToken(), timestamp, picture.picmd5 ?: "", cropId, type))
            }
        }.getResult()
    }

    /**
     * Stores the answer as the history list stores its records, so the diagnosis screen reads it
     * from the database.
     */
    private fun saveDistinguish(item: Distinguish) {
        // A missing result list is treated as empty. Each result is changed in place: it is tied
        // to this record and the current user, and its picture path gets the OSS base URL.
        val results = item.list ?: listOf()
        results.forEach { result ->
            result.distinguish_id = item.distinguish_id
            result.uid = preferences.userId
            result.base_info?.pics = preferences.getOssUrl() + result.base_info?.pics
        }
        var answer: DiseaseResult? = null
        // State 11 picks the last confirmed result. State 12 picks the last result that is
        // confirmed and also has recog 2. Every other state picks none.
        when (item.state) {
            11 -> answer = results.lastOrNull { it.confirm == 1 }
            12 -> answer = results.lastOrNull { it.confirm == 1 && it.recog == 2 }
        }
        when (item.state) {
            11 -> item.title = answer?.base_info?.name
            12 -> item.title = String.format(Locale.getDefault(),
                    resources.getString(R.string.format_other_result), answer?.base_info?.name)
            13 -> {
                item.title = resources.getString(R.string.sorry_we_are_unable_to_diagnose)
                // This summarizes the first two results in list order, one per line, as the name
                // and a percentage with two decimals in the default locale. A prob of 0.4567 gives
                // "45.67%".
                item.content = results.take(2).joinToString("\n") {
                    it.base_info?.name + " " + String.format(Locale.getDefault(), "%.2f", it.prob * 100) + "%"
                }
            }
            // State 3 ignores the results and uses fixed texts. Any state not handled here keeps
            // title and content as received.
            3 -> {
                item.title = resources.getString(R.string.diagnose_complete)
                item.content = resources.getString(R.string.contribute_needed_description)
            }
        }
        // For states 11 and 12, the record takes the chosen disease id, or 0 when no result
        // qualified, and that disease's description as its content.
        if (item.state == 11 || item.state == 12) {
            item.disease_id = answer?.disease_id ?: 0
            item.content = answer?.base_info?.describe
        }
        item.uid = preferences.userId
        // The record and its results are inserted in one transaction, so readers see both or
        // neither.
        db.runInTransaction {
            diseaseDao.insertDistinguish(item)
            diseaseDao.insertDiseaseResults(results)
        }
    }
}
