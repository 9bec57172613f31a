/*
 * Declares the app's backend endpoints as a Retrofit interface. Every method sends one HTTP POST
 * whose entire request body is its single @Body argument, and returns a LiveData carrying an
 * ApiResponse around the server's reply. Replies are typed either as BaseResult, for calls that
 * only report an outcome, or as Result<T> carrying a payload such as a String, an Integer, a list
 * or a model object. No path has a leading slash, so Retrofit resolves each one relative to the
 * base URL of the Retrofit instance that builds this interface. That instance also needs a call
 * adapter able to produce LiveData return types.
 */
package cn.garvadex.health.api;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.ArticleContentResult;
import cn.garvadex.health.repository.model.BaseResult;
import cn.garvadex.health.repository.model.BaseUrl;
import cn.garvadex.health.repository.model.BindingResult;
import cn.garvadex.health.repository.model.Classify;
import cn.garvadex.health.repository.model.CommentList;
import cn.garvadex.health.repository.model.CommentReply;
import cn.garvadex.health.repository.model.ConfirmDisease;
import cn.garvadex.health.repository.model.ContributionList;
import cn.garvadex.health.repository.model.CropInfo;
import cn.garvadex.health.repository.model.DetailsDisease;
import cn.garvadex.health.repository.model.DiseaseDetails;
import cn.garvadex.health.repository.model.DiseaseList;
import cn.garvadex.health.repository.model.Diseases;
import cn.garvadex.health.repository.model.Distinguish;
import cn.garvadex.health.repository.model.Markets;
import cn.garvadex.health.repository.model.Message;
import cn.garvadex.health.repository.model.MessageCount;
import cn.garvadex.health.repository.model.NormalLogin;
import cn.garvadex.health.repository.model.OssSign;
import cn.garvadex.health.repository.model.ParamsAddComment;
import cn.garvadex.health.repository.model.ParamsAddComment2;
import cn.garvadex.health.repository.model.ParamsAlterPassword;
import cn.garvadex.health.repository.model.ParamsArticleComment;
import cn.garvadex.health.repository.model.ParamsArticleContent;
import cn.garvadex.health.repository.model.ParamsAvatar;
import cn.garvadex.health.repository.model.ParamsBindPhone;
import cn.garvadex.health.repository.model.ParamsBindWechat;
import cn.garvadex.health.repository.model.ParamsContribution;
import cn.garvadex.health.repository.model.ParamsContributions;
import cn.garvadex.health.repository.model.ParamsCrop;
import cn.garvadex.health.repository.model.ParamsDeleteHistory;
import cn.garvadex.health.repository.model.ParamsDiagnosed;
import cn.garvadex.health.repository.model.ParamsForgotPassword;
import cn.garvadex.health.repository.model.ParamsHistory;
import cn.garvadex.health.repository.model.ParamsLikeOrOpposeComment;
import cn.garvadex.health.repository.model.ParamsLikeOrOpposeReply;
import cn.garvadex.health.repository.model.ParamsListHistory;
import cn.garvadex.health.repository.model.ParamsMarket;
import cn.garvadex.health.repository.model.ParamsMessage;
import cn.garvadex.health.repository.model.ParamsNickname;
import cn.garvadex.health.repository.model.ParamsOnline;
import cn.garvadex.health.repository.model.ParamsPassword;
import cn.garvadex.health.repository.model.ParamsPlaza;
import cn.garvadex.health.repository.model.ParamsReplacePhone;
import cn.garvadex.health.repository.model.ParamsReplaceWechat;
import cn.garvadex.health.repository.model.ParamsReply;
import cn.garvadex.health.repository.model.ParamsReplyUser;
import cn.garvadex.health.repository.model.ParamsReplyUser2;
import cn.garvadex.health.repository.model.ParamsSign;
import cn.garvadex.health.repository.model.PhoneNumber;
import cn.garvadex.health.repository.model.PlazaList;
import cn.garvadex.health.repository.model.QuickLogin;
import cn.garvadex.health.repository.model.ReConfirmDisease;
import cn.garvadex.health.repository.model.Result;
import cn.garvadex.health.repository.model.SearchList;
import cn.garvadex.health.repository.model.SearchResult;
import cn.garvadex.health.repository.model.Token;
import cn.garvadex.health.repository.model.UploadPicture;
import cn.garvadex.health.repository.model.User;
import cn.garvadex.health.repository.model.UserConfirmDisease;
import cn.garvadex.health.repository.model.UserInfo;
import cn.garvadex.health.repository.model.WeChatCode;

import cn.melsalin.livedata.api.ApiResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Several server paths are declared by two methods with different body types. addComment and
 * addCommentVersion2 both post to addComment, and addReply and addReplyVersion2 both post to
 * addReply. likeOrOpposeComment and likeOrOpposeReply share giveSubmitManner. getCropAssList sends
 * ParamsCrop and getCropAssInfo a bare Token, both to getCropAssList. Only the serialized fields
 * of the body differ between each pair. Eight methods take a bare Token body: getHotSearch,
 * getUrlPrefix, getOssSign, getOnlineUser, getCropAssInfo, getUnreadMsgCount, logout and
 * unbindWeChat. The two upload methods instead post a MultipartBody built by the caller; uploadOne
 * expects a single UploadPicture back and uploadMore a list of them.
 */
public interface HealthApi {

    //添加评论2.0
    @POST("aiapi/topics/addComment")
    LiveData<ApiResponse<Result<Integer>>> addCommentVersion2(@Body ParamsAddComment2 params);

    //用户指定方案
    @POST("aiapi/topics/confirmTheBest")
    LiveData<ApiResponse<BaseResult>> confirmBestTopic(@Body ParamsDiagnosed params);

    //删除历史记录
    @POST("aiapi/record/delRecord")
    LiveData<ApiResponse<BaseResult>> deleteHistory(@Body ParamsDeleteHistory params);

    //修改头像
    @POST("aiapi/personal/changeHeadPic")
    LiveData<ApiResponse<Result<String>>> changeAvatar(@Body ParamsAvatar params);

    //绑定手机
    @POST("aiapi/personal/bindingPhone")
    LiveData<ApiResponse<Result<BindingResult>>> bindPhone(@Body ParamsBindPhone params);

    //绑定微信
    @POST("aiapi/personal/bindWeChat")
    LiveData<ApiResponse<Result<BindingResult>>> bindWechat(@Body ParamsBindWechat params);

    //诊断识别结果
    @POST("aiapi/distinguish/receiveForwardAlgorithm")
    LiveData<ApiResponse<Result<Distinguish>>> forwardDistinguish(@Body Classify params);

    //获取作物下的病害列表
    @POST("aiapi/disease/selectDiseaseFromCrop")
    LiveData<ApiResponse<Result<Diseases>>> getDiseasesByCrop(@Body DiseaseList params);

    //获取病害的详情
    @POST("aiapi/disease/selectDissInfoFromDiseaseId")
    LiveData<ApiResponse<Result<DiseaseDetails>>> getDiseaseDetails(@Body DetailsDisease params);

    //热门搜索
    @POST("aiapi/diseasesearch/getHotSearch")
    LiveData<ApiResponse<Result<List<String>>>> getHotSearch(@Body Token params);

    //诊断用户确认
    @POST("aiapi/distinguish/userConfirmDisease")
    LiveData<ApiResponse<Result<DiseaseDetails>>> userConfirmDisease(@Body UserConfirmDisease params);

    //确认诊断
    @POST("aiapi/distinguish/diagnosisConfirmDisease")
    LiveData<ApiResponse<Result<DiseaseDetails>>> confirmDiagnosis(@Body ConfirmDisease params);

    //重新确认诊断
    @POST("aiapi/distinguish/userConfirmAndresAccurate")
    LiveData<ApiResponse<Result<DiseaseDetails>>> reconfirmDisease(@Body ReConfirmDisease params);

    //文章评论点赞反对
    @POST("aiapi/topics/giveSubmitManner")
    LiveData<ApiResponse<BaseResult>> likeOrOpposeComment(@Body ParamsLikeOrOpposeComment params);

    //回复点赞反对
    @POST("aiapi/topics/giveSubmitManner")
    LiveData<ApiResponse<BaseResult>> likeOrOpposeReply(@Body ParamsLikeOrOpposeReply params);

    //将记录绑定到当前用户
    @POST("aiapi/record/recordBindUser")
    LiveData<ApiResponse<BaseResult>> bindRecordUser(@Body ParamsListHistory params);

    //营销列表
    @POST("aiapi/marketing/getMarketingList")
    LiveData<ApiResponse<Result<Markets>>> getMarketList(@Body ParamsMarket params);

    //微信授权登录
    @POST("aiapi/member/getAppAuthOpeninfo")
    LiveData<ApiResponse<Result<UserInfo>>> getWechatAuthInfo(@Body WeChatCode params);

    //获取url前缀
    @POST("aiapi/index/getUrlPrefix")
    LiveData<ApiResponse<Result<BaseUrl>>> getUrlPrefix(@Body Token params);

    //获取OssSign
    @POST("aiapi/distinguish/getUploadObjectPostSign")
    LiveData<ApiResponse<Result<OssSign>>> getOssSign(@Body Token params);

    //上传单张图片至服务器
    @POST("aiapi/uploadfile/uploadOne")
    LiveData<ApiResponse<Result<UploadPicture>>> uploadOne(@Body MultipartBody file);

    //上传多张图片至服务器
    @POST("aiapi/uploadfile/uploadMore")
    LiveData<ApiResponse<Result<List<UploadPicture>>>> uploadMore(@Body MultipartBody file);

    //获取当前用户信息
    @POST("aiapi/personal/indexOnline")
    LiveData<ApiResponse<Result<User>>> getOnlineUser(@Body Token params);

    //文章评论的回复
    @POST("aiapi/topics/getReplyList")
    LiveData<ApiResponse<Result<List<CommentReply>>>> getReplies(@Body ParamsReply params);

    //文章详情评论
    @POST("aiapi/topics/getTopicDetailsComment")
    LiveData<ApiResponse<Result<CommentList>>> getArticleComments(@Body ParamsArticleComment params);

    //文章详情内容
    @POST("aiapi/topics/getTopicDetailsInfo")
    LiveData<ApiResponse<Result<ArticleContentResult>>> getArticleContent(@Body ParamsArticleContent params);

    //社区话题列表
    @POST("aiapi/topics/getTopicList")
    LiveData<ApiResponse<Result<PlazaList>>> getPlazaList(@Body ParamsPlaza params);

    //诊断历史
    @POST("aiapi/record/getDistinguishRecordList")
    LiveData<ApiResponse<Result<List<Distinguish>>>> getDistinguishHistory(@Body ParamsHistory params);

    //添加评论
    @POST("aiapi/topics/addComment")
    LiveData<ApiResponse<Result<Integer>>> addComment(@Body ParamsAddComment params);

    //添加回复
    @POST("aiapi/topics/addReply")
    LiveData<ApiResponse<Result<Integer>>> addReply(@Body ParamsReplyUser params);

    //添加回复2.0
    @POST("aiapi/topics/addReply")
    LiveData<ApiResponse<Result<Integer>>> addReplyVersion2(@Body ParamsReplyUser2 params);

    //手机密码登录
    @POST("aiapi/member/phonePwdLogin")
    LiveData<ApiResponse<Result<UserInfo>>> loginWithPassword(@Body NormalLogin params);

    //快速登录
    @POST("aiapi/member/phoneFastLogin")
    LiveData<ApiResponse<Result<UserInfo>>> loginQuick(@Body QuickLogin params);

    //忘记密码
    @POST("aiapi/personal/setPwdForgetPwd")
    LiveData<ApiResponse<BaseResult>> resetPassword(@Body ParamsForgotPassword params);

    //发送验证码
    @POST("aiapi/member/sendPhoneSms")
    LiveData<ApiResponse<BaseResult>> sendPhoneSms(@Body PhoneNumber params);

    //搜索页关键字查询
    @POST("aiapi/diseasesearch/getSearchDisease")
    LiveData<ApiResponse<Result<SearchResult>>> searchDisease(@Body SearchList params);

    //更换手机验证
    @POST("aiapi/personal/bindingPhoneVerify")
    LiveData<ApiResponse<BaseResult>> verifyBindPhone(@Body ParamsReplacePhone params);

    //更换微信验证
    @POST("aiapi/personal/bindWeChatVerify")
    LiveData<ApiResponse<BaseResult>> verifyBindWechat(@Body ParamsReplaceWechat params);

    //发布文章
    @POST("aiapi/topics/releaseSquare")
    LiveData<ApiResponse<Result<Integer>>> releaseSquare(@Body ParamsOnline params);

    //发布贡献
    @POST("aiapi/devote/releaseDevote")
    LiveData<ApiResponse<Result<Integer>>> releaseContribution(@Body ParamsContribution params);

    //设置密码
    @POST("aiapi/personal/setPwd")
    LiveData<ApiResponse<BaseResult>> setPassword(@Body ParamsPassword params);

    //修改密码
    @POST("aiapi/personal/setPwdFromOld")
    LiveData<ApiResponse<BaseResult>> changePassword(@Body ParamsAlterPassword params);

    /**
     * 编辑昵称
     */
    @POST("aiapi/personal/editNickname")
    LiveData<ApiResponse<BaseResult>> editNickname(@Body ParamsNickname params);

    /**
     * 编辑签名
     */
    @POST("aiapi/personal/editSignature")
    LiveData<ApiResponse<BaseResult>> editSignature(@Body ParamsSign params);

    //消息通知
    @POST("aiapi/notices/getMessage")
    LiveData<ApiResponse<Result<List<Message>>>> getMessages(@Body ParamsMessage params);

    //我的贡献列表
    @POST("aiapi/devote/getMyDevoteList")
    LiveData<ApiResponse<Result<ContributionList>>> getMyContributions(@Body ParamsContributions params);

    //相关作物列表
    @POST("aiapi/disease/getCropAssList")
    LiveData<ApiResponse<Result<CropInfo>>> getCropAssList(@Body ParamsCrop params);

    //相关作物列表
    @POST("aiapi/disease/getCropAssList")
    LiveData<ApiResponse<Result<CropInfo>>> getCropAssInfo(@Body Token params);

    //未读消息数
    @POST("aiapi/notices/getUnreadMsgCount")
    LiveData<ApiResponse<Result<MessageCount>>> getUnreadMsgCount(@Body Token params);

    //退出登录
    @POST("aiapi/index/logout")
    LiveData<ApiResponse<BaseResult>> logout(@Body Token params);

    //解除微信绑定
    @POST("aiapi/personal/unbindWeChat")
    LiveData<ApiResponse<BaseResult>> unbindWeChat(@Body Token params);
}
