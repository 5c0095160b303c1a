package com.cynora.yp.network.api;

/**
 * <p/>
 * 描述：接口地址枚举
 */
public enum API {
    AddAppointmentAPP("AddAppointmentAPP"),
    BatchOprJob("BatchOprJob"),//职位批量操作
    CheckPayResultInfo("CheckPayResultInfo"),
    CandidateForInterview("CandidateForInterview"),//传递面试人员基本信息
    CallPerson("CallPerson"),
    ColseInterviewRoom("ColseInterviewRoom"),
    ChangeResumStatus("ChangeResumStatus"),
    UpdateAppointmentAPP("UpdateAppointmentAPP"),
    UpLoadUserLatitudeAndLongitude("UpLoadUserLatitudeAndLongitude"),//上传经纬度

    AttentPerson("AttentPerson"),//关注人
    AttentJob("AttentJob"),//关注职位
    CancelAttentJob("CancelAttentJob"),//取消关注职位
    UseTicket("UseTicket"),
    CancelAttentPerson("CancelAttentPerson"),//取消关注人
    UpdateWorkExperience("updateWorkExperience"),
    DeleteWorkExperience("DeleteWorkExperience"),
    DeleteEducationExperience("DeleteEducationExperience"),
    updateResume_ProjectExperience("updateResume_ProjectExperience"),//更新项目经验
    DeleteResume_ProjectExperience("DeleteResume_ProjectExperience"),//删除项目经验
    DeliverResume("DeliverResume"),//投递简历
    UpdateEducationExperience("updateEducationExperience"),
    GetCompanyInterviewQuestion("GetCompanyInterviewQuestion"),
    ConfimInterView("ConfimInterView"),
    IsSynchronousPlatform("IsSynchronousPlatform"),
    GetLastSysnTime("GetLastSysnTime"),
    GetPersonMyStatistics("GetPersonMyStatistics"),
    GetJobSimpleInfos("GetJobSimpleInfos"),
    GetInterViewType("GetInterViewType"),
    GetAccountInfo("GetAccountInfo"),
    GetListIntegrationTaskInfo("GetListIntegrationTaskInfo"),
    GetListIntegrationExchange("GetListIntegrationExchange"),
    GetListJiFenInfo("GetListJiFenInfo"),
    GetListOrderInfo("GetListOrderInfo"),
    GetListMesgInfo("GetListMesgInfo"),
    GetThirdPlatFormList("GetThirdPlatFormList"),
    FindJob("FindJob"),
    ResumShare_1("ResumShare_1"),
    RegisterAgreement("RegisterAgreement"),
    JobShare("JobShare"),//职位分享
    CompanyOpreationNotice("CompanyOpreationNotice"),//企业操作指南
    PersonOpreationNotice("PersonOpreationNotice"),//个人操作指南
    UpdateRecordVideo("UpdateRecordVideo"),
    StopJobInfo("StopJobInfo"),
    CancelJobCollection("CancelJobCollection"),
    JobCollection("JobCollection"),
    RefreshJobInfo("RefreshJobInfo"),
    GetALLJobs("GetALLJobs_1"),
    GetALLCompanyJobs("GetALLCompanyJobs"),//获取所有职位
    DeleteJob("DeleteJob"),
    GetResume("GetResume"),
    GetUseTicket("GetUseTicket"),//获取购买面试券数量
    GetJobResumeCount("GetJobResumeCount"),
    GetRecommendedResumeByUserIDs("GetRecommendedResumeByUserIDs"),
    JobResumeRecommendChangeStatus("JobResumeRecommendChangeStatus"),
    ReCommendedResumeIds("ReCommendedResumeIds"),

    InviteInterview("InviteInterview"),//邀请面试
    GetMsInfo("GetMsInfo"),
    DownLoadJJRRecommendResume("DownLoadJJRRecommendResume"),
    SearchMyResume("SearchMyResume"),
    SynchroJobInfo("SynchroJobInfo"),//同步职位信息
    SetGuid("SetGuid"),
    GetKJHF("GetKJHF"),//获取快捷话语列表
    GetBossJobTypeTreeById("GetBossJobTypeTreeById"),
    GetAllEmpInfoByCompanyId("GetAllEmpInfoByCompanyId"),//获取所有员工信息
    GetAllCompanyInfo("GetAllCompanyInfo"),
    GetWinfromParameter_1("GetWinfromParameter_1"),
    InvitationInterview("InvitationInterview"),
    ChangCompany("ChangCompany"),
    UpdateInterviewInfo("UpdateInterviewInfo"),
    DeleteEmployee("DeleteEmployee"),
    GetListProduct("GetListProduct"),
    GetSharResumeSetting("GetSharResumeSetting"),//获取共享简历的信息
    GetCanShareResumNum("GetCanShareResumNum"),//获取共享人
    SaveShareResumRole("SaveShareResumRole"),//共享简历

    AddOrder("AddOrder"),//提交订单
    BuyGaoLiangKa("BuyGaoLiangKa"),//获取高亮卡
    CompanyUseCard("CompanyUseCard"),
    NotificationPaymentSuccess("NotificationPaymentSuccess"),
    CashOut("CashOut"),//提现
    TransferAccounts_1("TransferAccounts_1"),//转账
    SharYunHireWeb("SharYunHireWeb"),
    SaveKJHF("SaveKJHF"),//自定义快捷话语
    MyRecommendedResume("MyRecommendedResume"),
    JJRToQYInferJob("JJRToQYInferJob"),
    GetPersonPlantResum("GetPersonPlantResum"),
    SendSmsToResume("SendSmsToResume"),
    SearchPrompt("SearchPrompt"),
    GetRASContent("GetRASContent"),
    ResumAccusation("ResumAccusation"),
    JobAccusation("JobAccusation"),
    UpdateJJRInfo("UpdateJJRInfo"),
    CallJJR("CallJJR"),
    GetJJRInfo("GetJJRInfo"),
    ChangeJJRStatus("ChangeJJRStatus"),
    FindJJR("FindJJR"),
    GetRewardJobListByCompanyID("GetRewardJobListByCompanyID"),
    ServiceEnterpriseListJobInfo("ServiceEnterpriseListJobInfo"),
    GetHotJobList("GetHotJobList"),//获取热门职位
    DownLoadRecommendedResume("DownLoadRecommendedResume"),
    DownLoadRecommendedResumeNeedPoints("DownLoadRecommendedResumeNeedPoints"),
    GetAppointmentList("GetAppointmentList"),
    AddAppointment("AddAppointment"),//添加预约
    CancelAppointment("CancelAppointment"),//取消预约
    ChangeAppointmentState("ChangeAppointmentState"),//修改预约状态
    GetMessageListPanelData("GetMessageListPanelData"),
    UpdateWorkIntention("UpdateWorkIntention"),
    DeleteWorkIntention("DeleteWorkIntention"),
    PublishJob("PublishJob"),//发布职位
    SendFeedback("SendFeedback"),
    UpdateJob("UpdateJob"),//修改职位信息

    GetIndustryTypeTree("GetIndustryTypeTree"),
    GetIndustryTypeTreeByParentId("GetIndustryTypeTreeByParentId"),
    GetJobById("GetJobById"),
    GetAllAttentedPerson("GetAllAttentedPerson"),//获取关注人员
    UpdateCompanyInfo("UpdateCompanyInfo"),

    ResetCompanyPassword("ResetCompanyPassword"),
    ResetPersonPassword("ResetPersonPassword"),
    AddCandidateTag("AddCandidateTag"),
    UploadPersonImg("UploadPersonImg"),
    UploadPersonVideo("UploadPersonVideo"),//人上传自己的视频
    UploadCompanyLogo("UploadCompanyLogo"),
    UploadInterviewLogo("UploadInterviewLogo"),//企业上传应聘者logo
    UploadCompanyBannel("UploadCompanyBannel"),
    DeleteCompanyBannel("DeleteCompanyBannel"),
    SaveUserEmail("SaveUserEmail"),//保存邮箱
    DeleteUserEmail("DeleteUserEmail"),//删除个人邮箱
    GetUserEmailList("GetUserEmailList"),//获取个人邮箱
    GetBoxInfoByUserKey("GetBoxInfoByUserKey"),//获取我的剧场信息
    GetListAllEmpInfo("GetListAllEmpInfo"),
    UploadBoxLogo("UploadBoxLogo"),
    CreateBoxInfo("CreateBoxInfo"),
    ClearPersonPropertyValue("ClearPersonPropertyValue"),
    ClearCompanyPropertyValue("ClearCompanyPropertyValue"),
    UploadCompanyVideo("UploadCompanyVideo"),
    UploadCompanyVideoCover("UploadCompanyVideoCover"),
    UploadPersonVideoConver("UploadPersonVideoConver"),
    WinFromUploadJob_1("WinFromUploadJob_1"),
    AppUploadResume("AppUploadResume"),//上传简历
    GetSaveList("GetSaveList"),
    DeliveVideoResume("DeliveVideoResume"),
    UploadCompanyYyzz("UploadCompanyYyzz"),
    UploadPersonIDCard("UploadPersonIDCard"),//上传身份证正反面
    GetAllAttentedJob("GetAllAttentedJob"),
    UploadPersonBackgroundPicture("UploadPersonBackgroundPicture"),
    UploadCompanyBackgroundPicture("UploadCompanyBackgroundPicture"),
    GetWorkState("GetWorkState"),

    ChangeCompanyPassword("ChangeCompanyPassword"),
    ChangePersonPassword("ChangePersonPassword"),
    GetCompanyInfo("GetCompanyInfo"),
    GetAdvertisement("GetAdvertisement"),
    CompanyLogin("CompanyLogin"),
    PersonLogin("PersonLogin"),
    IsUserExists("IsUserExists"),
    Register("Register"),
    SwitchRole("SwitchRole"),
    Login("Login"),
    GetUserSig("GetUserSig"),//用户登录签到生成
    GetAccusationText("GetAccusationText"),
    IsCompanyAuthenticated("IsCompanyAuthenticated"),
    IsPersonAuthenticated("IsPersonAuthenticated"),
    GetTags("GetTags"),
    GetTeamTalkInfo("GetTeamTalkInfo"),
    SaveTags("SaveTags"),

    CompanyRegister("CompanyRegister"),
    GetPersonLoginInfo("GetPersonLoginInfo"),
    SendVerificationCode("SendVerificationCode_1"),
    GetValidateCode("GetValidateCode"),
    BindPlatFormInfo("BindPlatFormInfo"),
    ThirdBindAccount("ThirdBindAccount"),
    IsCompanyExists("IsCompanyExists"),
    IsPersonExists("IsPersonExists"),
    GetPersonInfo("GetPersonInfo"),
    SearchResume("SearchResume"),
    GetRecommendedResume("GetRecommendedResume"),
    GetVideBoxSharInfo("GetVideBoxSharInfo"),
    GetMyAppointVideoBoxInfo("GetMyAppointVideoBoxInfo"),//获取我的邀约剧场
    CreateAppointVideBoxInfo("CreateAppointVideBoxInfo"),//创建邀约剧场
    GetAppointVideoBoxInfoByBoxID("GetAppointVideoBoxInfoByBoxID"),//通过邀约剧场id获取邀约剧场信息
    GetVideBoxAppointInfoByBoxID("GetVideBoxAppointInfoByBoxID"),//根据剧场id获取邀请人列表
    CreateBoxShare("CreateBoxShare"),//创建剧场分享短信
    GetVideBoxInfo("GetVideBoxInfo"),
    CreateResume("CreateResume"),
    UpdateResume("UpdateResume"),
    GetCompanyResumeDeliveries("GetCompanyResumeDeliveries"),
    GetPersonResumeDeliveries("GetPersonResumeDeliveries"),
    GetViewJobs("GetViewJobs"),
    GetTagIds("GetTagIds"),
    CommunicatedJob("CommunicatedJob"),
    CommunicatedPerson("CommunicatedPerson"),
    UpdatePersonInfo("UpdatePersonInfo"),//修改个人信息
    GetJobTypeTreeByParentId("GetJobTypeTreeByParentId"),
    GetJobTypeTree("GetJobTypeTree"),
    GetJobNature("GetJobNature"),
    CreateInterviewQuestion("CreateInterviewQuestion"),
    UpdateInterviewQuestion("UpdateInterviewQuestion"),
    DeleteInterviewQuestion("DeleteInterviewQuestion"),
    GetCompanySizeType("GetCompanySizeType"),//获取企业规模
    GetCityTreeByParentId("GetCityTreeByParentId"),//获取城市
    GetWorkExperienceType("GetWorkExperienceType"),//获取工作年限
    GetSalaryType("GetSalaryType"),//获取薪水
    GetEducationType("GetEducationType"),//获取学历
    GetSexTypes("GetSexTypes"),
    GetConstantCache("GetConstantCache"),//获取缓存常量
    GetConstantCacheTimeStamp("GetConstantCacheTimeStamp"),
    GetConstantInfo("GetConstantInfo_1"),//获取城市列表
    GetConstantCacheUpdate("GetConstantCacheUpdate"),
    GetUserDefaultResume("GetUserDefaultResume"),
    GetBossJobTypeTree("GetBossJobTypeTree"),

    ChangePassword("ChangePassword"),
    GetImgVerification("GetImgVerification"),//验证码
    GetVideoParameter("GetVideoParameter"),//获取视频参数
    GetAppointmentListByIntervieweeId("GetAppointmentListByIntervieweeId"),//获取个人面试预约列表
    GetAppointmentListByCompanyId("GetAppointmentListByCompanyId"),//获取企业预约列表
    GetRecommendAllCompanyInfo("GetRecommendAllCompanyInfo"),
    GetAllVideoInfo("GetAllVideoInfo"),

    StartVideoImmediately("StartVideoImmediately"),
    ResetPassword("ResetPassword"),
    FindPassword("FindPassword"),//找回密码
    ResetPhone("ResetPhone"),


    InferJob("InferJob"),//推荐职位
    InferResume("InferResume"),//推荐简历
    GetCompanyInfoById("GetCompanyInfoById"),
    GetYouPYAccount("GetYouPYAccount"),
    GetStatisticsInfo("GetStatisticsInfo"),//获取个人/企业统计信息
    GetResumeByPersonID_1("GetResumeByPersonID_1"),//获取所有简历
    CancelResumCollection("CancelResumCollection"),//取消收藏简历
    ResumCollection_1("ResumCollection_1"),
    GetAgeType("GetAgeType");//获取年龄段


    private String url;

    API(String urlString) {
        url = urlString;
    }

    public String getUrl() {
        return url;
    }
}
