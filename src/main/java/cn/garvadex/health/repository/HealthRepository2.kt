/*
 * Gathers the app's data access behind one class: each public method returns a value or a LiveData
 * that comes from a DAO, the preferences, the HTTP service, or a resource object. Network calls
 * are wrapped in anonymous NBi* resource objects. Each object supplies createCall for the request
 * and convertRequest to reshape the payload, or it supplies loadFromDb, shouldFetch and
 * saveCallResult to combine cached rows with a fetch. Heavier flows go to helper classes that
 * receive this repository. Those helpers reach the shared state through the public alias
 * properties. The preferences supply the token, the user id and the URL prefixes. Relative image
 * paths are joined with these prefixes before they are returned or stored.
 */
package cn.garvadex.health.repository

import android.content.res.Resources

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import cn.garvadex.health.HealthApp
import cn.garvadex.health.R
import cn.garvadex.health.api.HealthApi
import cn.garvadex.health.livedata.EmptyLiveData
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.prefs.Preferences
import cn.garvadex.health.repository.model.AppPenetrateMsgCount
import cn.garvadex.health.repository.model.Article
import cn.garvadex.health.repository.model.ArticleContent
import cn.garvadex.health.repository.model.BaseResult
import cn.garvadex.health.repository.model.BaseUrl
import cn.garvadex.health.repository.model.BindingResult
import cn.garvadex.health.repository.model.CommentItem
import cn.garvadex.health.repository.model.CommentList
import cn.garvadex.health.repository.model.CommentReply
import cn.garvadex.health.repository.model.Config
import cn.garvadex.health.repository.model.Contribution
import cn.garvadex.health.repository.model.ContributionList
import cn.garvadex.health.repository.model.Crop
import cn.garvadex.health.repository.model.CropInfo
import cn.garvadex.health.repository.model.DetailsDisease
import cn.garvadex.health.repository.model.Disease
import cn.garvadex.health.repository.model.DiseaseDetails
import cn.garvadex.health.repository.model.DiseaseList
import cn.garvadex.health.repository.model.DiseaseResult
import cn.garvadex.health.repository.model.Diseases
import cn.garvadex.health.repository.model.Distinguish
import cn.garvadex.health.repository.model.Market
import cn.garvadex.health.repository.model.Message
import cn.garvadex.health.repository.model.ParamsAlterPassword
import cn.garvadex.health.repository.model.ParamsArticleComment
import cn.garvadex.health.repository.model.ParamsAvatar
import cn.garvadex.health.repository.model.ParamsBindPhone
import cn.garvadex.health.repository.model.ParamsBindWechat
import cn.garvadex.health.repository.model.ParamsContributions
import cn.garvadex.health.repository.model.ParamsCrop
import cn.garvadex.health.repository.model.ParamsDeleteHistory
import cn.garvadex.health.repository.model.ParamsDiagnosed
import cn.garvadex.health.repository.model.ParamsForgotPassword
import cn.garvadex.health.repository.model.ParamsHistory
import cn.garvadex.health.repository.model.ParamsLikeOrOpposeComment
import cn.garvadex.health.repository.model.ParamsLikeOrOpposeReply
import cn.garvadex.health.repository.model.ParamsListHistory
import cn.garvadex.health.repository.model.ParamsMessage
import cn.garvadex.health.repository.model.ParamsNickname
import cn.garvadex.health.repository.model.ParamsPassword
import cn.garvadex.health.repository.model.ParamsReplacePhone
import cn.garvadex.health.repository.model.ParamsReplaceWechat
import cn.garvadex.health.repository.model.ParamsReply
import cn.garvadex.health.repository.model.ParamsReplyUser
import cn.garvadex.health.repository.model.ParamsReplyUser2
import cn.garvadex.health.repository.model.ParamsSign
import cn.garvadex.health.repository.model.PhoneNumber
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.repository.model.SearchDisease
import cn.garvadex.health.repository.model.SearchHistory
import cn.garvadex.health.repository.model.SearchList
import cn.garvadex.health.repository.model.SearchResult
import cn.garvadex.health.repository.model.Token
import cn.garvadex.health.repository.model.UploadPicture
import cn.garvadex.health.repository.model.User
import cn.garvadex.health.repository.model.Version
import cn.garvadex.health.util.CacheManager
import cn.garvadex.health.util.ConstantLiveData
import cn.garvadex.health.util.Logger
import cn.garvadex.health.util.getVersionCode
import cn.garvadex.health.util.getVersionName
import cn.garvadex.health.util.NBiNetworkBoundResource
import cn.garvadex.health.util.NBiNetworkResource
import cn.garvadex.health.util.NBiOnlyResultResource
import cn.melsalin.livedata.api.ApiResponse
import cn.melsalin.repository.ioThread
import cn.melsalin.resource.Resource
import cn.melsalin.resource.Status
import cn.melsalin.resource.isSuccess
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alvatec.lib.ImageCompressor
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.umeng.message.PushAgent

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.util.Locale
import java.util.concurrent.Executor

/**
 * The constructor receives every collaborator. The repository keeps no per-call state of its own,
 * so every method reads the token, the user id and the URL prefixes from the preferences at the
 * moment it runs.
 */
class HealthRepository2(
        val app: HealthApp,
        private val cache: CacheManager,
        private val sp: Preferences,
        private val imageCompress: ImageCompressor,
        private val service: HealthApi,
        private val db: AppDatabase,
        val configDao: ConfigVersionDao,
        val userDao: UserDao,
        private val cropDao: CropDao,
        val resources: Resources,
        val diseaseDao: DiseaseDao,
        private val searchHistoryDao: SearchHistoryDao,
        private val contributionDao: ContributionDao,
        val articleDao: ArticleDao,
        val marketDao: MarketDao,
        private val msgCountDao: AppPenetrateMsgDao,
        private val push: PushAgent
) {

    private val _configs = MutableLiveData<List<String>>()

    // Names the resource helpers of this package use for the same members
    val preferences: Preferences get() = sp
    val api: HealthApi get() = service
    val apiService: HealthApi get() = service
    val appPenetrateMsgDao: AppPenetrateMsgDao get() = msgCountDao
    /**
     * Every command handed to this Executor is passed to ioThread. This gives helpers that expect
     * an Executor the same background path that the methods here use directly.
     */
    val executor: Executor = Executor { command -> ioThread { command.run() } }
    /**
     * Both asyncExecutor and diskExecutor return the one executor instance above, so work sent
     * through either alias follows the same path.
     */
    val asyncExecutor: Executor get() = executor
    val diskExecutor: Executor get() = executor
    /**
     * Each read calls getToken() again, so a token stored or cleared after construction is picked
     * up on the next access.
     */
    val tokenRequest: Token get() = getToken()
    val currentUser: Token get() = getToken()
    /**
     * The JvmName is needed because the default getter name for this property would collide on the
     * JVM with the private getToken() function, which also takes no arguments.
     */
    val token: String @JvmName("getTokenText") get() = getTokenString()

    /**
     * The string comes from the Resources object, so it follows the locale those resources were
     * built for. Here it is only logged, from getCrops.
     */
    private fun getLanguage(): String {
        val language = resources.getString(R.string.lang)
        Logger.log(language)
        return language
    }

    // Falls back to a default token when no user token is stored
    private fun getToken(): Token {
        val token = sp.getToken()
        // An empty stored token is treated as absent and replaced by the fixed default. Any
        // non-empty value is wrapped unchanged.
        return if (token.isEmpty()) Token("YOUR_DEFAULT_TOKEN") else Token(token)
    }

    /**
     * This applies the same fallback rule as getToken(), but it returns the plain string for
     * request bodies that carry the token as a text field.
     */
    private fun getTokenString(): String {
        val token = sp.getToken()
        return if (token.isEmpty()) "YOUR_DEFAULT_TOKEN" else token
    }

    /**
     * The work is delegated to WeChatLoginLoader, which is given this repository and the code.
     */
    fun loginWithCode(code: String): LiveData<Resource<User>> {
        return WeChatLoginLoader(this, code).getResult()
    }

    /**
     * The new password fills both of the last two parameter slots, so any confirmation check is
     * left to the server. The result only reports whether the call succeeded.
     */
    fun alterPassword(oldPassword: String, newPassword: String): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.changePassword(ParamsAlterPassword(getTokenString(), oldPassword, newPassword, newPassword))
            }
        }.getResult()
    }

    /**
     * The page number is passed unchanged to PlazaResource.
     */
    fun getArticles(pageNo: Int): LiveData<Resource<List<Article>>> {
        return PlazaResource(this, pageNo).getResult()
    }

    /**
     * Comments are fetched ten per page for one record. They are never cached locally.
     */
    fun getComments(pageNo: Int, recordId: Int): LiveData<Resource<List<CommentItem>>> {
        return object : NBiNetworkResource<List<CommentItem>, CommentList>() {

            /**
             * Each item is rebuilt with copy() rather than mutated. Head pictures get the OSS
             * prefix, while comment pictures get the separate picture prefix. For example, with
             * prefix P, head_pic "a.png" becomes "Pa.png". A null info list gives a null result,
             * and a null content or reply list stays null.
             */
            override fun convertRequest(item: CommentList?): List<CommentItem>? {
                return item?.info?.map {
                    val headPic = sp.getOssUrl() + it.head_pic
                    var comment = it.content
                    if (comment != null) {
                        comment = comment.copy(pics = comment.pics?.map { comment1 -> comment1.copy(url = sp.getPicUrl() + comment1.url) }?.toMutableList())
                    }
                    var replies = it.reply
                    if (replies != null) {
                        replies = replies.map { reply -> reply.copy(reply_head_pic = sp.getOssUrl() + reply.reply_head_pic) }.toMutableList()
                    }
                    it.copy(head_pic = headPic, content = comment, reply = replies)
                }
            }

            override fun createCall(): LiveData<ApiResponse<Result<CommentList>>> {
                // This uses page size 10, the same fixed size as the other paged calls in this
                // class.
                return service.getArticleComments(ParamsArticleComment(getTokenString(), recordId, pageNo, 10))
            }
        }.getResult()
    }

    fun getArticleContent(articleId: Int, needUpdate: Boolean): LiveData<Resource<ArticleContent>> {
        return ArticleContentResource(this, articleId, needUpdate).getResult()
    }

    /**
     * The support flag is encoded as 1 and opposition as 2. isComment picks between the comment
     * endpoint and the reply endpoint, and both are given recordId before id.
     */
    fun likeOrOppose(support: Boolean,
                     id: Int,
                     recordId: Int,
                     isComment: Boolean): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                val flag = if (support) 1 else 2
                return if (isComment) {
                    service.likeOrOpposeComment(ParamsLikeOrOpposeComment(getTokenString(), flag, recordId, id))
                } else {
                    service.likeOrOpposeReply(ParamsLikeOrOpposeReply(getTokenString(), flag, recordId, id))
                }
            }
        }.getResult()
    }

    fun replyUser(
            id: Int,
            recordId: Int,
            content: String,
            userId2: Int,
            userName2: String?,
            replyId: Int
    ): LiveData<Resource<Boolean>> {
        // Any successful response becomes true. The Int the server returns is discarded.
        return object : NBiNetworkResource<Boolean, Int>() {
            override fun convertRequest(item: Int?): Boolean {
                return true
            }

            override fun createCall(): LiveData<ApiResponse<Result<Int>>> {
                // A userId2 of 0 selects the plain reply call. Any other value selects the second
                // endpoint, which also names the target user, that user's name and the reply being
                // answered.
                return if (userId2 == 0) {
                    service.addReply(ParamsReplyUser(getTokenString(), id, recordId, content))
                } else {
                    service.addReplyVersion2(ParamsReplyUser2(getTokenString(), id, recordId, content, userId2, userName2, replyId))
                }
            }
        }.getResult()
    }

    fun unbindWeChat(): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            /**
             * The local third-party binding is cleared in the onFetchStarted hook. Nothing in this
             * method restores it if the server call fails.
             */
            override fun onFetchStarted() {
                userDao.updateThird("")
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.unbindWeChat(getToken())
            }
        }.getResult()
    }

    /**
     * The work is delegated to MessageCountLoader, which is given only this repository.
     */
    fun logoutUser(): LiveData<Resource<Boolean>> {
        return MessageCountLoader(this).getResult()
    }

    fun getReplies(id: Int, recordId: Int, pageNo: Int): LiveData<Resource<List<CommentReply>>> {
        return object : NBiNetworkResource<List<CommentReply>, List<CommentReply>>() {
            override fun convertRequest(data: List<CommentReply>?): List<CommentReply>? {
                // Only the reply head pictures are prefixed, and copy() leaves the server objects
                // untouched.
                return data?.map { it.copy(reply_head_pic = sp.getOssUrl() + it.reply_head_pic) }
            }

            override fun createCall(): LiveData<ApiResponse<Result<List<CommentReply>>>> {
                return service.getReplies(ParamsReply(getTokenString(), id, recordId, pageNo, 10))
            }
        }.getResult()
    }

    fun getMarket(pageNo: Int): LiveData<Resource<List<Market>>> {
        return MarketListLoader(this, pageNo).getResult()
    }

    fun getContributions(
            pageNo: Int,
            status: Int,
            shouldForceUpdate: Boolean
    ): LiveData<Resource<List<Contribution>>> {
        // The object caches one page of the user's contributions. It serves the cached page when
        // it has rows and no forced update was asked for, and otherwise refetches.
        return object : NBiNetworkBoundResource<List<Contribution>, ContributionList>() {

            override fun saveCallResult(item: ContributionList?) {
                val infos = item?.info
                if (infos != null) {
                    // Rows are stamped with the current user id, so loadFromDb can filter by user.
                    // Each picture path is joined with the picture prefix before insertion, so
                    // stored rows keep the prefix that was current at save time.
                    contributionDao.insertContributions(infos.map {
                        it.copy(uid = sp.userId, pics = it.pics?.map { pic ->
                            sp.getPicUrl() + pic
                        }?.toMutableList())
                    })
                }
            }

            override fun shouldFetch(value: List<Contribution>?): Boolean {
                // A forced update always fetches. Without one, a fetch happens only when the
                // cached page is null or empty.
                return shouldForceUpdate || value == null || value.isEmpty()
            }

            override fun loadFromDb(): LiveData<List<Contribution>> {
                // A status of -1 loads every status. The database page is zero-based while the
                // server page is one-based, so pageNo 1 reads database page 0 and requests server
                // page 1.
                return if (status == -1) {
                    contributionDao.observeContributions(sp.userId, pageNo - 1)
                } else {
                    contributionDao.observeContributionsByRange(
                            sp.userId,
                            pageNo - 1,
                            status)
                }
            }

            override fun createCall(): LiveData<ApiResponse<Result<ContributionList>>> {
                return service.getMyContributions(ParamsContributions(getTokenString(), pageNo, 10, status))
            }
        }.getResult()
    }

    /**
     * The file is compressed first and then uploaded. Because switchMap is used, each new
     * compression emission replaces the upload LiveData being followed.
     */
    fun cookFile(file: File): LiveData<Resource<UploadPicture>> {
        Logger.log("压缩并上传图片")
        return Transformations.switchMap(imageCompress.compressFile(file)) { compressedFileResult ->
            if (compressedFileResult == null) {
                // A null compression result produces an EmptyLiveData instead of starting an
                // upload.
                return@switchMap EmptyLiveData.companion.create<Resource<UploadPicture>>()
            }
            val resultFile = compressedFileResult.data
            if (compressedFileResult.success && resultFile != null) {
                uploadPicture(resultFile)
            } else {
                // A failed compression, or a success without a file, becomes an ERROR resource.
                // That resource carries the compressor's message and no data.
                ConstantLiveData(Resource<UploadPicture>(Status.ERROR, null, compressedFileResult.message))
            }
        }
    }

    private fun uploadPicture(file: File): LiveData<Resource<UploadPicture>> {
        Logger.log("上传图片：${file.absolutePath}")
        // The upload response is passed through unchanged.
        return object : NBiNetworkResource<UploadPicture, UploadPicture>() {
            override fun convertRequest(item: UploadPicture?): UploadPicture? {
                return item
            }

            override fun createCall(): LiveData<ApiResponse<Result<UploadPicture>>> {
                val multipartBodyBuilder = MultipartBody.Builder()
                multipartBodyBuilder.setType(MultipartBody.FORM)
                multipartBodyBuilder.addFormDataPart("token", getTokenString())
                multipartBodyBuilder.addFormDataPart("file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
                val requestBody = multipartBodyBuilder.build()
                return service.uploadOne(requestBody)
            }
        }.getResult()
    }

    fun changeSign(sign: String): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun onFetchStarted() {
                // The local signature is written in onFetchStarted, independent of the server's
                // answer.
                userDao.updateSignature(sign)
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.editSignature(ParamsSign(getTokenString(), sign))
            }
        }.getResult()
    }

    fun changePassword(password: String): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                // The single password is sent twice, filling both fields of ParamsPassword.
                return service.setPassword(ParamsPassword(getTokenString(), password, password))
            }
        }.getResult()
    }

    fun changeNickname(nickname: String): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun onFetchStarted() {
                // The local nickname is written in onFetchStarted, independent of the server's
                // answer.
                userDao.updateNickname(nickname)
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.editNickname(ParamsNickname(getTokenString(), nickname))
            }
        }.getResult()
    }

    /**
     * This works in two stages. It uploads the picture, then sends the returned picurl to the
     * avatar endpoint. Only a successful upload moves on to the second request.
     */
    fun uploadAndBindAvatar(file: File): LiveData<Resource<Boolean>> {
        return Transformations.switchMap(uploadPicture(file)) { uploadPictureResult ->
            if (isSuccess(uploadPictureResult)) {
                uploadPictureResult.data?.picurl?.uploadAvatar()
                        ?: ConstantLiveData(Resource.error(resources.getString(R.string.upload_picture_failed), false))
            } else {
                // A non-success status, such as LOADING or ERROR from the upload, is forwarded
                // with data false and a null message.
                ConstantLiveData(Resource(uploadPictureResult.status, false, null))
            }
        }
    }

    /**
     * The receiver string is the picture path returned by the upload. this@uploadAvatar refers to
     * it inside the anonymous object.
     */
    private fun String.uploadAvatar(): LiveData<Resource<Boolean>> {
        return object : NBiNetworkResource<Boolean, String>() {
            /**
             * When the server returns a path, the user row gets the full OSS-prefixed URL. The
             * result is true even when the returned path is null.
             */
            override fun convertRequest(item: String?): Boolean? {
                if (item != null) {
                    userDao.updateHeadPic(sp.getOssUrl() + item)
                }
                return true
            }

            override fun createCall(): LiveData<ApiResponse<Result<String>>> {
                return service.changeAvatar(ParamsAvatar(getTokenString(), this@uploadAvatar))
            }
        }.getResult()
    }

    /**
     * value is passed through as the last ParamsMessage argument, next to page size 10. Head
     * pictures are prefixed with copy().
     */
    fun getMessages(value: Int, pageNo: Int): LiveData<Resource<List<Message>>> {
        return object : NBiNetworkResource<List<Message>, List<Message>>() {
            override fun convertRequest(data: List<Message>?): List<Message>? {
                return data?.map { it.copy(head_pic = sp.getOssUrl() + it.head_pic) }
            }

            override fun createCall(): LiveData<ApiResponse<Result<List<Message>>>> {
                return service.getMessages(ParamsMessage(getTokenString(), pageNo, 10, value))
            }
        }.getResult()
    }

    /**
     * A message-count row for the current user and the given type is inserted on the IO thread.
     * Nothing is returned, so callers see the change only through getMsgCounts.
     */
    fun clearMessageCount(type: String) {
        ioThread { msgCountDao.insertMsgCount(sp.userId, type) }
    }

    /**
     * The MutableLiveData starts with no value. It is handed to FeedbackUnreadCallback, and an
     * observer receives a count only once that callback sets one.
     */
    fun getFeedbackUnreadCount(): LiveData<Int> {
        val data = MutableLiveData<Int>()
        FeedbackAPI.getFeedbackUnreadCount(FeedbackUnreadCallback(data))
        return data
    }

    fun replacePhone(
            phone: String,
            code: String,
            nextRecordId: Int,
            lastRecordId: Int
    ): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            /**
             * In onFetchStarted, the new phone is written both as the last-used phone in the
             * preferences and to the user row.
             */
            override fun onFetchStarted() {
                sp.setLastPhone(phone)
                userDao.updatePhone(phone)
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.verifyBindPhone(
                        ParamsReplacePhone(
                                getTokenString(),
                                phone,
                                code,
                                nextRecordId,
                                lastRecordId
                        )
                )
            }
        }.getResult()
    }

    /**
     * The wechat argument is stored locally as the third-party field, while only unionId and
     * nextRecordId go to the server.
     */
    fun replaceWechat(
            nextRecordId: Int,
            unionId: String,
            wechat: String
    ): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun onFetchStarted() {
                userDao.updateThird(wechat)
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.verifyBindWechat(ParamsReplaceWechat(getTokenString(), nextRecordId, unionId))
            }
        }.getResult()
    }

    /**
     * This is the list form of cookFile. It handles a null result, a failure and a success in the
     * same way, but it uploads all compressed files in one request.
     */
    fun compressAndUploadPictures(files: List<File>) :  LiveData<Resource<List<UploadPicture>>> {
        Logger.log("压缩并上传图片")
        return Transformations.switchMap(imageCompress.compressFiles(files)) { compressedFilesResult ->
            if (compressedFilesResult == null) {
                return@switchMap EmptyLiveData.companion.create<Resource<List<UploadPicture>>>()
            }
            val resultFile = compressedFilesResult.data
            if (compressedFilesResult.success && resultFile != null) {
                 uploadPictures(resultFile)
            } else {
                ConstantLiveData(Resource<List<UploadPicture>>(Status.ERROR, null, compressedFilesResult.message))
            }
        }
    }

    private fun uploadPictures(files:List<File>) : LiveData<Resource<List<UploadPicture>>> {
        return object : NBiNetworkResource<List<UploadPicture>, List<UploadPicture>>() {

            override fun convertRequest(item: List<UploadPicture>?): List<UploadPicture>? {
                return item
            }

            override fun createCall(): LiveData<ApiResponse<Result<List<UploadPicture>>>> {
                val multipartBodyBuilder = MultipartBody.Builder()
                multipartBodyBuilder.setType(MultipartBody.FORM)
                multipartBodyBuilder.addFormDataPart("token", getTokenString())
                // Each file part is named by its position in the list. For example, two files
                // become "file[0]" and "file[1]". The single-file upload, by contrast, uses a
                // plain "file" part.
                files.forEachIndexed {
                    index, file ->
                    multipartBodyBuilder.addFormDataPart("file[$index]", file.name, RequestBody.create(MediaType.parse("image/*"), file))
                }
                val requestBody = multipartBodyBuilder.build()
                return service.uploadMore(requestBody)
            }

        }.getResult()
    }

    /**
     * The constant 1 is always sent with the case id. The result only reports success.
     */
    fun diagnose(caseId2: Int): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.confirmBestTopic(ParamsDiagnosed(getTokenString(), 1, caseId2))
            }
        }.getResult()
    }

    /**
     * The work is delegated to QuickLoginResource with the phone number and the code.
     */
    fun register(
            number: String,
            code: String
    ): LiveData<Resource<User>> {
        return QuickLoginResource(this, number, code).getResult()
    }

    fun forgotPassword(
            phone: String,
            code: String,
            password: String
    ): LiveData<Resource<Boolean>> {
        // The new password is passed twice, in the last two ParamsForgotPassword slots.
        return object : NBiOnlyResultResource() {
            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.resetPassword(
                        ParamsForgotPassword(
                                getTokenString(),
                                phone,
                                code,
                                password,
                                password
                        )
                )
            }
        }.getResult()
    }

    /**
     * The work is delegated to CheckTokenResource, which is given only this repository.
     */
    fun checkToken(): LiveData<Resource<Boolean>> {
        return CheckTokenResource(this).getResult()
    }

    fun sendPhoneCode(number: String): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                // Unlike the other requests, this one carries no token, only the phone number.
                return service.sendPhoneSms(PhoneNumber(number))
            }
        }.getResult()
    }

    /**
     * The work is delegated to NormalLoginResource with the number and the password.
     */
    fun login(number: String, password: String): LiveData<Resource<User>> {
        return NormalLoginResource(this, number, password).getResult()
    }

    /**
     * The counts are observed straight from the database. updateMsgCount and clearMessageCount
     * write into it.
     */
    fun getMsgCounts(userId: Int): LiveData<List<AppPenetrateMsgCount>> {
        return msgCountDao.loadMsgCounts(userId)
    }

    /**
     * WeChat's answer to the last share: WXEntryActivity posts it as a ShareResult into the
     * registry under its class; a consumed answer is set back to null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getShareResult(): LiveData<Resource<Boolean>> {
        // getOrPut registers the LiveData if it is absent. The share screen and this observer
        // therefore end up on the same instance, whichever of them reaches the registry first. The
        // unchecked cast depends on nothing but ShareResult LiveData being stored under this key.
        val resp = LiveDataRegistry.liveDataMap.getOrPut(cn.garvadex.health.wxapi.ShareResult::class.java) {
            MutableLiveData<cn.garvadex.health.wxapi.ShareResult>()
        } as LiveData<cn.garvadex.health.wxapi.ShareResult?>
        return Transformations.map(resp) {
            when {
                // A null value maps to a null Resource, so observers see nothing to act on after
                // the result has been consumed.
                it == null -> null
                it.isSuccess -> Resource.success(true)
                else -> Resource.error(it.message, false)
            }
        }
    }

    fun getUser(): LiveData<User> {
        return userDao.getLatestUser()
    }

    fun logout() {
        // The push alias is removed before sp.clearUser(), because clearing the preferences also
        // discards the user id the alias is built from.
        removeAlias(sp.userId)
        sp.clearUser()
        // The user row is deleted asynchronously, so logout() returns before getUser() observers
        // see the change.
        ioThread {
            userDao.clearLatest()
        }
    }

    fun getVersion(): LiveData<Version> {
        return configDao.observeVersion()
    }

    /**
     * The version name and code are read from the installed app through the HealthApp extension
     * functions.
     */
    fun getAppVersion(): String {
        return app.getVersionName()
    }

    fun getVersionCode(): Long {
        return app.getVersionCode()
    }

    /**
     * This is a public wrapper around addAlias, which registers the push alias for the given user.
     */
    fun setAlias(userId: Int) {
        addAlias(userId)
    }

    fun getUserId(): Int {
        return sp.userId
    }

    /**
     * The local logout (alias removal, cleared preferences and the user row) runs in
     * onFetchStarted, whatever the server later answers.
     */
    fun signOut(): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun onFetchStarted() {
                logout()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.logout(getToken())
            }
        }.getResult()
    }

    /**
     * Two separate cache measures are offered. This one returns a Long from Logger, while
     * getCacheSizeText returns a LiveData string from CacheManager.
     */
    fun getCacheSize(): Long {
        return Logger.getCacheSize(app)
    }

    fun getCacheDir(): String {
        return Logger.getCacheDir(app)
    }

    fun clearCache() {
        cache.clearCache()
    }

    fun getCacheSizeText(): LiveData<String> {
        return cache.getCacheSize()
    }

    fun getSearchKeyword(id: Int): LiveData<String> {
        // A missing crop maps to null, so the keyword LiveData emits null rather than a name.
        return Transformations.map(cropDao.loadCrop(id)) { it?.name }
    }

    fun getCropIds(): LiveData<List<Int>> {
        return diseaseDao.loadDiseaseIds()
    }

    fun getDiseaseList(id: Int): LiveData<String> {
        return cropDao.loadPicsByCropId(id)
    }

    /**
     * The value returned is the disease count from diseaseDao.
     */
    fun getCacheUserId(): Int {
        return diseaseDao.countDiseases()
    }

    fun getConfig(): LiveData<Config> {
        return configDao.observeConfig()
    }

    /**
     * The object loads one page of the user's diagnosis history. Before storing the page, it
     * derives a title and a summary for each record from its state and from its list of candidate
     * results.
     */
    fun getDistinguishResults(
            current: Int,
            isUpdate: Boolean
    ): LiveData<Resource<List<Distinguish>>> {
        Logger.log("是否从网络上加载：$isUpdate")
        return object : NBiNetworkBoundResource<List<Distinguish>, List<Distinguish>>() {
            override fun saveCallResult(item: List<Distinguish>?) {
                if (item != null) {
                    // The records and all of their candidate results are written in one
                    // transaction, so a reader never sees records without their results.
                    db.runInTransaction {
                        val results = mutableListOf<DiseaseResult>()
                        item.forEach {
                            // Only states 11, 12, 13 and 3 get a derived title and content. A
                            // record in any other state is stored with just the user id set.
                            when (it.state) {
                                11 -> {
                                    var diseaseResult: DiseaseResult? = null
                                    // Every candidate is stamped with its record id and the user
                                    // id, and its picture is joined with the OSS prefix. When
                                    // several candidates have confirm == 1, the last one wins.
                                    it.list?.forEach { result ->
                                        result.distinguish_id = it.distinguish_id
                                        result.uid = sp.userId
                                        result.base_info?.pics = sp.getOssUrl() + result.base_info?.pics
                                        results.add(result)
                                        if (result.confirm == 1) {
                                            diseaseResult = result
                                        }
                                    }
                                    // When no candidate is confirmed, disease_id falls back to 0,
                                    // and the title and content become null.
                                    it.disease_id = diseaseResult?.disease_id ?: 0
                                    it.title = diseaseResult?.base_info?.name
                                    it.content = diseaseResult?.base_info?.describe
                                }
                                12 -> {
                                    var diseaseResult: DiseaseResult? = null
                                    it.list?.forEach { result ->
                                        result.distinguish_id = it.distinguish_id
                                        result.uid = sp.userId
                                        result.base_info?.pics = sp.getOssUrl() + result.base_info?.pics
                                        results.add(result)
                                        // State 12 picks a candidate that is both confirmed and
                                        // has recog == 2. Its name is placed into the
                                        // format_other_result text.
                                        if (result.confirm == 1 && result.recog == 2) {
                                            diseaseResult = result
                                        }
                                    }
                                    it.disease_id = diseaseResult?.disease_id ?: 0
                                    it.title = String.format(
                                            Locale.getDefault(),
                                            resources.getString(R.string.format_other_result),
                                            diseaseResult?.base_info?.name
                                    )
                                    it.content = diseaseResult?.base_info?.describe
                                }
                                // In state 13 no single disease is chosen. Every candidate is
                                // still stored, and the content lists the first two by name and
                                // percentage.
                                13 -> {
                                    val builder = StringBuilder()
                                    it.list?.forEachIndexed { index, result ->
                                        result.distinguish_id = it.distinguish_id
                                        result.uid = sp.userId
                                        result.base_info?.pics = sp.getOssUrl() + result.base_info?.pics
                                        results.add(result)
                                        // Only the two most probable results go into the summary
                                        if (index < 2) {
                                            // prob is multiplied by 100 before formatting, so 0.5
                                            // becomes 50.0, and a literal % is appended.
                                            builder.append(result.base_info?.name).append(" ")
                                                    .append(Logger.formatPercent(result.prob * 100, 2))
                                                    .append("%\n")
                                        }
                                    }
                                    // Each summary line ends with a newline, and only the final
                                    // one is dropped. Two candidates therefore give exactly two
                                    // lines with no trailing break.
                                    it.content = builder.removeSuffix("\n").toString()
                                    it.title = resources.getString(R.string.sorry_we_are_unable_to_diagnose)
                                }
                                // State 3 has no candidate handling. It receives only fixed
                                // resource texts for the title and content.
                                3 -> {
                                    it.content = resources.getString(R.string.contribute_needed_description)
                                    it.title = resources.getString(R.string.diagnose_complete)
                                }
                            }
                            it.uid = sp.userId
                        }
                        Logger.log("保存从网络上加载回来的有${item.size}个")
                        diseaseDao.insertDistinguishes(item)
                        diseaseDao.insertDiseaseResults(results)
                    }
                }
            }

            // A fetch happens when an update is requested or when the cached page is null or
            // empty.
            override fun shouldFetch(value: List<Distinguish>?): Boolean {
                return isUpdate || value == null || value.isEmpty()
            }

            override fun loadFromDb(): LiveData<List<Distinguish>> {
                Logger.log("缓存的id:${sp.userId}")
                // The cached page index is current - 1, while the request uses current itself, so
                // page 1 maps to database page 0.
                return diseaseDao.loadDistinguishes(sp.userId, current - 1)
            }

            override fun createCall(): LiveData<ApiResponse<Result<List<Distinguish>>>> {
                return service.getDistinguishHistory(ParamsHistory(getTokenString(), current, 10))
            }
        }.getResult()
    }

    fun getDistinguish(id: Int): LiveData<Distinguish> {
        return diseaseDao.loadDistinguish(id)
    }

    fun getDiseaseResults(id: Int): LiveData<List<DiseaseResult>> {
        return diseaseDao.loadDiseaseResults(id)
    }

    fun getSearchHistory(userId2: Int): LiveData<List<SearchHistory>> {
        return searchHistoryDao.findByUid(userId2)
    }

    fun clearHistory() {
        // The search history of the current user is deleted on the IO thread. getSearchHistory
        // reads it by an explicit user id instead.
        ioThread { searchHistoryDao.deleteByUid(sp.userId) }
    }

    fun deleteSearchHistory(key: String) {
        ioThread {
            // Only entries that match both the key and the current user are removed.
            searchHistoryDao.deleteByTypeAndUid(key, sp.userId)
        }
    }

    /**
     * The current user's counts are replaced as a whole. The delete and the insert run in one
     * transaction on the IO thread, and every incoming row is restamped with the current user id.
     */
    fun updateMsgCount(counts: List<AppPenetrateMsgCount>) {
        ioThread {
            db.runInTransaction {
                msgCountDao.deleteMsgCount(sp.userId)
                msgCountDao.insertMsgCounts(counts.map { it.copy(uid = sp.userId) })
            }
        }
    }

    fun updateLanguage(language: String?, languageDefault: String?): LiveData<Boolean> {
        // The result is a MediatorLiveData fed by the config observation. ConfigSaveObserver is
        // given both the mediator and its source, along with the two language values.
        val resultLiveData = MediatorLiveData<Boolean>()
        val configLiveData = configDao.observeConfig()
        resultLiveData.addSource(configLiveData,
                ConfigSaveObserver(this, resultLiveData, configLiveData, language, languageDefault))
        return resultLiveData
    }

    /**
     * The OSS and picture prefixes are refreshed from the server. Each one is saved only when
     * non-null, so a partial answer keeps the other prefix.
     */
    fun updateBaseUrl(): LiveData<Resource<Boolean>> {
        return object : NBiNetworkResource<Boolean, BaseUrl>() {
            override fun convertRequest(baseUrl: BaseUrl?): Boolean? {
                // Every later sp.getOssUrl() or getPicUrl() concatenation picks up the new values.
                // Rows already stored keep the prefix they were saved with.
                if (baseUrl != null) {
                    baseUrl.ossurl?.let { sp.setOssUrl(it) }
                    baseUrl.picurl?.let { sp.setPicUrl(it) }
                    return true
                }
                // A response without a payload yields a null result.
                return null
            }

            override fun createCall(): LiveData<ApiResponse<Result<BaseUrl>>> {
                return service.getUrlPrefix(getToken())
            }
        }.getResult()
    }

    fun updateVersion() {
        ioThread {
            // Saved versions are cleared, and a Version built from 1 and the current version code
            // is saved in the same transaction.
            db.runInTransaction {
                val size = getCacheSize()
                configDao.clearVersions()
                configDao.saveVersion(Version(1, app.getVersionCode()))
            }
        }
    }

    fun getCachedLanguages(): LiveData<Resource<List<String>>> {
        // This works like a network-bound resource, but the cache is the hot-keyword list in the
        // preferences, not a database table.
        return object : NBiNetworkBoundResource<List<String>, List<String>>() {
            override fun saveCallResult(item: List<String>?) {
                if (item != null) {
                    sp.setHotKeywords(item)
                }
            }

            override fun shouldFetch(value: List<String>?): Boolean {
                // The method always fetches, so the cached list is shown only until the server
                // answer is saved.
                return true
            }

            override fun loadFromDb(): LiveData<List<String>> {
                // ConstantLiveData holds the list read when loadFromDb runs. A newer list saved by
                // saveCallResult does not reach this LiveData.
                return ConstantLiveData(sp.getHotKeywords())
            }

            override fun createCall(): LiveData<ApiResponse<Result<List<String>>>> {
                return service.getHotSearch(getToken())
            }
        }.getResult()
    }

    /**
     * This is network only. Each crop's picture path is prefixed in place, and the same objects
     * are returned.
     */
    fun getCropList(): LiveData<Resource<List<Crop>>> {
        return object : NBiNetworkResource<List<Crop>, CropInfo>() {

            override fun convertRequest(item: CropInfo?): List<Crop>? {
                item?.info?.forEach { crop ->
                    crop.pics = sp.getOssUrl() + crop.pics
                }
                return item?.info
            }

            override fun createCall(): LiveData<ApiResponse<Result<CropInfo>>> {
                return service.getCropAssInfo(getToken())
            }
        }.getResult()
    }

    /**
     * This is the cached variant of getCropList. Crops are stored with prefixed pictures and
     * refetched only when forced or when the table is empty.
     */
    fun getCrops(shouldForceUpdate: Boolean): LiveData<Resource<List<Crop>>> {
        return object : NBiNetworkBoundResource<List<Crop>, CropInfo>() {

            override fun saveCallResult(item: CropInfo?) {
                val cropInfos = item?.info
                if (cropInfos != null) {
                    cropInfos.forEach { crop ->
                        crop.pics = sp.getOssUrl() + crop.pics
                    }
                    cropDao.insertCrops(cropInfos)
                }
            }

            override fun shouldFetch(value: List<Crop>?): Boolean {
                Logger.log("大小" + value?.size?.toString())
                return shouldForceUpdate || value == null || value.isEmpty()
            }

            override fun loadFromDb(): LiveData<List<Crop>> {
                Logger.log("当前语言：${getLanguage()}")
                return cropDao.loadAllCrops()
            }

            override fun createCall(): LiveData<ApiResponse<Result<CropInfo>>> {
                return service.getCropAssList(ParamsCrop(getTokenString()))
            }
        }.getResult()
    }

    fun getCrop(i: Int): LiveData<Crop> {
        return cropDao.loadCrop(i)
    }

    fun getDiseases(id: Int): LiveData<Resource<List<Disease>>> {
        return object : NBiNetworkBoundResource<List<Disease>, Diseases>() {
            override fun saveCallResult(item: Diseases?) {
                val diseases = item?.info
                if (diseases != null) {
                    // Each disease is stamped with the requested crop id so that loadDiseases(id)
                    // finds it. Its picture is prefixed with the OSS URL.
                    diseases.forEach { disease ->
                        disease.crop_id = id
                        disease.diss_pics = sp.getOssUrl() + disease.diss_pics
                    }
                    diseaseDao.insertDiseases(diseases)
                }
            }

            override fun shouldFetch(value: List<Disease>?): Boolean {
                // The method always refetches, so the cached diseases act only as a first value.
                return true
            }

            override fun loadFromDb(): LiveData<List<Disease>> {
                return diseaseDao.loadDiseases(id)
            }

            override fun createCall(): LiveData<ApiResponse<Result<Diseases>>> {
                // The literal "all" is sent as the third DiseaseList argument.
                return service.getDiseasesByCrop(DiseaseList(getTokenString(), id, "all"))
            }
        }.getResult()
    }

    fun insertSearch(key: String) {
        ioThread {
            // Each entry records the time of insertion and the current user id, and is written on
            // the IO thread.
            searchHistoryDao.insert(
                    SearchHistory(
                            timestamp = System.currentTimeMillis(),
                            key = key,
                            uid = sp.userId
                    )
            )
        }
    }

    fun searchDisease(
            key: String,
            page: Int,
            crop_id: Int,
            uid2: Int
    ): LiveData<Resource<List<SearchDisease>>> {
        // The results are not stored. Each item's picture is prefixed in place inside map, and the
        // item is returned as is.
        return object : NBiNetworkResource<List<SearchDisease>, SearchResult>() {
            override fun convertRequest(item: SearchResult?): List<SearchDisease>? {
                return item?.info?.map {
                    it.diss_pics = sp.getOssUrl() + it.diss_pics
                    it
                }
            }

            override fun createCall(): LiveData<ApiResponse<Result<SearchResult>>> {
                // The arguments are reordered for SearchList: page size 10 follows page, then uid2
                // and crop_id come last.
                return service.searchDisease(
                        SearchList(getTokenString(), key, page, 10, uid2, crop_id)
                )
            }
        }.getResult()
    }

    fun bindWechat(code: String): LiveData<Resource<BindingResult>> {
        return object : NBiNetworkResource<BindingResult, BindingResult>() {
            /**
             * A returned third-party value is written to the user row. The head pictures of both
             * accounts in the result are prefixed before the item is passed on.
             */
            override fun convertRequest(item: BindingResult?): BindingResult? {
                item?.third?.let {
                    userDao.updateThird(it)
                }
                item?.currentBinding?.apply {
                    head_pic = sp.getOssUrl() + head_pic
                }
                item?.currentLogin?.apply {
                    head_pic = sp.getOssUrl() + head_pic
                }
                return item
            }

            override fun createCall(): LiveData<ApiResponse<Result<BindingResult>>> {
                return service.bindWechat(ParamsBindWechat(getTokenString(), code))
            }
        }.getResult()
    }

    fun bindPhone(phone: String, code: String): LiveData<Resource<BindingResult>> {
        return object : NBiNetworkResource<BindingResult, BindingResult>() {
            override fun convertRequest(item: BindingResult?): BindingResult? {
                if (item == null) {
                    userDao.updatePhone(phone)
                    sp.setLastPhone(phone)
                }
                // The head pictures of both accounts are prefixed, as in bindWechat, before the
                // item is returned.
                item?.currentBinding?.apply {
                    head_pic = sp.getOssUrl() + head_pic
                }
                item?.currentLogin?.apply {
                    head_pic = sp.getOssUrl() + head_pic
                }
                return item
            }

            override fun createCall(): LiveData<ApiResponse<Result<BindingResult>>> {
                return service.bindPhone(ParamsBindPhone(getTokenString(), phone, code))
            }
        }.getResult()
    }

    fun deleteHistory(caseId2: Int): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.deleteHistory(ParamsDeleteHistory(getTokenString(), caseId2))
            }

            /**
             * The local row for this case is deleted in onFetchStarted, independent of the
             * server's answer.
             */
            override fun onFetchStarted() {
                diseaseDao.deleteCropDisease(caseId2)
            }
        }.getResult()
    }

    fun bindRecordsToUser(ids: List<Int>): LiveData<Resource<Boolean>> {
        return object : NBiOnlyResultResource() {
            override fun createCall(): LiveData<ApiResponse<BaseResult>> {
                return service.bindRecordUser(ParamsListHistory(getTokenString(), ids))
            }

            /**
             * In onFetchStarted, diseaseDao.deleteDisease is called with the current user id while
             * the listed ids are bound on the server.
             */
            override fun onFetchStarted() {
                diseaseDao.deleteDisease(sp.userId)
            }
        }.getResult()
    }

    /**
     * The work is delegated to UserConfirmDiseaseResource with the detail id and the record id.
     */
    fun getDiseaseDetails(id: Int, recordId: Int): LiveData<Resource<DiseaseDetails>> {
        return UserConfirmDiseaseResource(this, id, recordId).getResult()
    }

    fun getDiseaseDetailsByIds(
            id: Int,
            disease_name_id: Int,
            crop_id: Int
    ): LiveData<Resource<DiseaseDetails>> {
        // The constructor order differs from this method's parameters: the name id and crop id
        // come first, then id.
        return ConfirmDiseaseResource(this, disease_name_id, crop_id, id).getResult()
    }

    fun getDiseaseDetailsAlt(
            disease_name_id: Int,
            crop_id: Int
    ): LiveData<Resource<DiseaseDetails>> {
        // The work is delegated to DiseaseDetailsResource with the name id and the crop id.
        return DiseaseDetailsResource(this, disease_name_id, crop_id).getResult()
    }

    fun getDiseaseDetailsCached(
            detailId: Int
    ): LiveData<Resource<DiseaseDetails>> {
        return object : NBiNetworkBoundResource<DiseaseDetails, DiseaseDetails>() {
            override fun saveCallResult(item: DiseaseDetails?) {
                // The saved item's id is forced to detailId, so the loadDiseaseDetails(detailId)
                // query finds it, whatever id the server sent.
                if (item != null) {
                    item.id = detailId
                    diseaseDao.insertDiseaseDetails(item)
                }
            }

            override fun shouldFetch(value: DiseaseDetails?): Boolean {
                // The method fetches only when nothing is cached for this id. Once stored, the
                // details are never refreshed here.
                return value == null
            }

            override fun loadFromDb(): LiveData<DiseaseDetails> {
                return diseaseDao.loadDiseaseDetails(detailId)
            }

            override fun createCall(): LiveData<ApiResponse<Result<DiseaseDetails>>> {
                return service.getDiseaseDetails(DetailsDisease(getTokenString(), detailId))
            }
        }.getResult()
    }

    /**
     * The alias joins a fixed text with the user id, so user 42 gives "pocket_user_id42" under the
     * type "user_id". addAlias must build the same string for the removal to match.
     */
    fun removeAlias(userId: Int){
        push.deleteAlias(
                "pocket_user_id$userId",
                "user_id",
                RemoveAliasCallback(userId))
    }

    /**
     * This registers the same alias and type that removeAlias deletes. The callback receives the
     * user id.
     */
    fun addAlias(userId: Int) {
        push.addAlias(
                "pocket_user_id$userId",
                "user_id",
                SetAliasCallback(userId))
    }

}
