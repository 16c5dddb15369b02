/*
 * Supplies the address of every server endpoint the app uses, as a plain string. Each static
 * method appends a path to BASE_URL, and many also append a query string built from their
 * arguments. The class keeps no mutable state, so no setup is needed and the methods may be called
 * in any order. Argument values are inserted exactly as passed, with no percent-encoding and no
 * range checks, so callers must pass values that already fit in a URL. Paths under auth/ and
 * game/baishun/ sit below the same base.
 */
package com.galrirex.app.utils;

import java.util.Locale;

public class APIs {
    private static final String DEV_URL = "https://cdn-api.streamhub.example/DevApiV2/public/api/";
    private static final String LIVE_URL = "https://cdn-api.streamhub.example/v2/public/api/";

    /**
     * Every getter reads this one constant, so pointing it at DEV_URL redirects all endpoints at
     * once. Both base strings end in '/', which is why the paths below start without one. The
     * system property galrirex.api.base (e.g. http://127.0.0.1:8080/, ending in '/') replaces it,
     * read once when this class loads; without it the shipped address stays.
     */
    private static final String BASE_URL = System.getProperty("galrirex.api.base", LIVE_URL);

    /**
     * Methods without arguments return the same string on every call, because BASE_URL is fixed
     * once the class has loaded.
     */
    public static String getProfileUrl(){
        return BASE_URL + "getProfile";
    }

    /**
     * Builds exactly the string that getOtherUserProfileUrl builds for the same id, so a change to
     * this endpoint path has to be made in both methods. The id is printed in decimal without a
     * check, so 0 or -5 gives userId=0 or userId=-5.
     */
    public static String getUserProfileUrl(int userId) {
        return BASE_URL + "getOtherUserProfile?userId=" + userId;
    }

    public static String getLiveHistoryUrl() {
        return BASE_URL + "getLiveHistory";
    }

    public static String getCoinsReceivedHistoryUrl() {
        return BASE_URL + "getCoinsReceivedHistory";
    }

    public static String getCoinsSpentHistoryUrl() {
        return BASE_URL + "getCoinsSpendHistory";
    }

    /**
     * Example: getFriendList(42, 3) yields BASE_URL followed by getFriendList?userId=42&page=3.
     * Page values pass through unchecked, so whether paging starts at 0 or 1 is settled between
     * callers and the server.
     */
    public static String getFriendList(int userId, int page) {
        return BASE_URL + "getFriendList?userId=" + userId + "&page=" + page;
    }

    public static String getFollowerListUrl(int userId, int page) {
        return BASE_URL + "getFollowerList?userId=" + userId + "&page=" + page;
    }

    public static String getFollowingListUrl(int userId, int page) {
        return BASE_URL + "getFollowingList?userId=" + userId + "&page=" + page;
    }

    public static String getRoomDetailsUrl(int roomId) {
        return BASE_URL + "getRoomDetails?roomId=" + roomId;
    }

    public static String getBannerListUrl() {
        return BASE_URL + "getBannerList";
    }

    public static String getPrivacyPolicyUrl() {
        return BASE_URL + "getPrivacyPolicy";
    }

    public static String getAboutUsUrl() {
        return BASE_URL + "getAboutUs";
    }

    public static String getTermsConditionUrl() {
        return BASE_URL + "getTermsConditions";
    }

    public static String getFaqListUrl() {
        return BASE_URL + "getFaqList";
    }

    public static String getGameBandedCountryListUrl() {
        return BASE_URL + "getGameBannedCountryList";
    }

    public static String getGiftCategoriesUrl() {
        return BASE_URL + "getGiftCategoryList";
    }

    /**
     * roomType is concatenated directly, so a value that contains '&', '=', '#' or a space would
     * change or split the query. A null roomType becomes the text null, because Java string
     * concatenation converts null that way.
     */
    public static String getRoomList(String roomType, int page) {
        return BASE_URL + "getRoomList?roomType=" + roomType + "&page=" + page;
    }

    public static String getRecommendedRoomsUrl(String roomType, int page)
    {
        return BASE_URL + "getRecommendedRoomList?roomType="+roomType+"&page="+ page;
    }
    public static String getFollowingsRoomsUrl(String roomType, int page)
    {
        return BASE_URL + "getFollowingUserRoomList?roomType="+roomType+"&page="+ page;
    }
    /**
     * Uses the same endpoint as getFollowingsRoomsUrl but leaves out the roomType parameter
     * entirely, so only page reaches the server.
     */
    public static String getFollowingsRoomsUrlMain(int page)
    {
        return BASE_URL + "getFollowingUserRoomList?page="+ page;
    }

    public static String getHotRoomsUrl(String roomType, int page)
    {
        return BASE_URL + "getHotRoomList?roomType="+roomType+"&page="+ page;
    }

    public static String getLivePeopleRoomsUrl(String roomType, int page)
    {
        return BASE_URL + "getLivePeopleRoomList?roomType="+roomType+"&page="+ page;
    }

    public static String getInHouseRoomsUrl(String roomType, int page)
    {
        return BASE_URL + "getInHouseRoomList?roomType=" + roomType + "&page=" + page;
    }

    /**
     * Only page goes into this address, because the method takes no search term; the same holds
     * for searchPeople and searchPost below.
     */
    public static String getSearchRoomsUrl(int page) {
        return BASE_URL+"searchRoom?page="+page;
    }

    /**
     * Here the parameter order matches the query order: getRoomChatMessagesUrl(2, 15) yields
     * getRoomChatMessageList?page=2&roomId=15 after BASE_URL.
     */
    public static String getRoomChatMessagesUrl(int page, int roomId) {
        return BASE_URL + "getRoomChatMessageList?page=" + page + "&roomId=" + roomId;
    }

    public static String getBackgroundsUrl(int page) {
        return BASE_URL + "getThemeList?page=" + page;
    }

    public static String getPaymentsDataUrl(int page) {
        return BASE_URL + "getTransactionHistoryList?page=" + page;
    }

    public static String getBadgeListUrl(int page) {
        return BASE_URL + "getBadgeList?page=" + page;
    }

    public static String getAllPostListUrl(int page) {
        return BASE_URL + "getAllPostList?page=" + page;
    }

    public static String getFollowingUserPostsUrl(int page) {
        return BASE_URL + "getFollowingUserPostList?page=" + page;
    }

    public static String getMineOrOthersPostsUrl(int userId, int page) {
        return BASE_URL + "getPostListByUser?userId=" + userId + "&page=" + page;
    }

    public static String getFriendRequestsListUrl(int page) {
        return BASE_URL + "getFriendRequestList?page=" + page;
    }

    public static String getLevelListUrl() {
        return BASE_URL+"getLevelList";
    }

    public static String getSearchPeopleUrl(int page) {
        return BASE_URL+"searchPeople?page="+page;
    }

    public static String getSearchPostsUrl(int page) {
        return BASE_URL+"searchPost?page="+page;
    }

    public static String getLiveFriendsListUrl(int page) {
        return BASE_URL + "getLiveFriendList?page=" + page;
    }

    /**
     * The query puts categoryId before page, the reverse of the parameter order. getGiftsUrl(3,
     * 12) yields getGiftList?categoryId=12&page=3, so swapping the two arguments at a call site
     * silently requests a different category.
     */
    public static String getGiftsUrl(int page, int giftCategoryId) {
        return BASE_URL + "getGiftList?categoryId=" + giftCategoryId+"&page="+page;
    }

    public static String getGifterLeaderboardUrl(int roomId) {
        return BASE_URL + "getRoomGifterLeaderboardList?roomId=" + roomId;
    }

    /**
     * Returns the same string as getUserProfileUrl above for the same userId.
     */
    public static String getOtherUserProfileUrl(int userId) {
        return BASE_URL + "getOtherUserProfile?userId=" + userId;
    }

    public static String getRoomAdminListUrl(int roomId) {
        return BASE_URL + "getRoomAdminList?roomId=" + roomId;
    }

    public static String getRoomSettingsDetails(int roomId) {
        return BASE_URL + "getRoomSettingsDetails?roomId=" + roomId;
    }

    /**
     * The three string arguments are inserted raw, in the fixed order roomId, channelName,
     * roomType, streamType. A channelName holding '&' or a space would break the query, and a null
     * argument appears as the text null.
     */
    public static String getSubscribersList(int roomId, String channelName, String roomType, String streamType) {
        return BASE_URL + "getRoomSubscriberList?roomId=" + roomId + "&channelName=" + channelName + "&roomType=" + roomType + "&streamType=" + streamType;
    }

    public static String getAttendeeListUrl(int roomId, int page) {
        return BASE_URL + "getRoomAttendeeList?roomId=" + roomId + "&page=" + page;
    }

    public static String getBanUserListUrl(int roomId, int page) {
        return BASE_URL + "getBanUserList?roomId=" + roomId + "&page=" + page;
    }

    /**
     * postId is a String here, unlike the int ids elsewhere, so it is placed verbatim; an empty
     * postId yields postId= with no value.
     */
    public static String getCommentsUrl(String postId, int page) {
        return BASE_URL+"getCommentList?postId="+ postId +"&page="+ page;
    }

    public static String getOfflineAgentsList(int page) {
        return BASE_URL + "getAgentList?page=" + page;
    }

    public static String getCoinsForIndividualRoom(int roomId, int userId) {
        return BASE_URL + "getCoinsReceivedFromRoom?roomId=" + roomId + "&userId=" + userId;
    }

    public static String getChatRoomListUrl(int page) {
        return BASE_URL + "getPrivateChatRoomList?page=" + page;
    }

    /**
     * senderId fills the roomId parameter and receiverId fills userId. For example,
     * getPrivateChatMessageListUrl("9", "4", 1) yields
     * getPrivateChatMessageList?roomId=9&userId=4&page=1, so callers must pass their arguments
     * with that mapping in mind.
     */
    public static String getPrivateChatMessageListUrl(String senderId,String receiverId,int page) {
        return BASE_URL + "getPrivateChatMessageList?" +
                "roomId=" + senderId +
                "&userId=" + receiverId +
                "&page=" + page;
    }

    public static String getDateRequestListUrl(int page) {
        return BASE_URL+"getDateRoomList?page="+page;
    }

    /**
     * The id is a String inserted as is, so leading zeros or letters in it survive, which an int
     * parameter would not allow.
     */
    public static String getProfileDataByUniqueIdUrl(String uniqueIdId) {
        return BASE_URL + "getProfileByUniqueUserId?uniqueUserId=" + uniqueIdId;
    }

    public static String getStoreLuckyIdListUrl(int page) {
        return BASE_URL + "getStoreLuckyIdList?page=" + page;
    }
    public static String getPkRoomListUrl(int page) {
        return BASE_URL + "getPkRoomList?page=" + page;
    }

    public static String getJoinRequests(int roomId) {
        return BASE_URL + "getVideoRoomJoinRequestList?roomId=" + roomId;
    }

    public static String getStoreGarageListUrl(int page) {
        return BASE_URL + "getStoreGarageList?page=" + page;
    }

    public static String getProfileFramesListUrl(int page) {
        return BASE_URL + "getStoreProfileFrameList?page=" + page;
    }

    public static String getPublisherRoomUrl(String roomType) {
        return BASE_URL + "getMyCurrentPulishedRoom?roomType=" + roomType;
    }

    public static String getFraudListUrl(int page) {
        return BASE_URL + "getFraudList?page=" + page;
    }

    /**
     * timeDuration is upper-cased with Locale.ROOT so the result does not depend on the device
     * language. Under a Turkish default locale "daily" would become DAİLY with a dotted capital I;
     * with Locale.ROOT it is always DAILY. A null timeDuration throws NullPointerException before
     * any string is built.
     */
    public static String getAgencyLeaderBoardUrl(String timeDuration) {
        return BASE_URL + "getAgencyLeaderboardList?timeDuration=" + timeDuration.toUpperCase(Locale.ROOT);
    }

    /**
     * Follows the same casing rule as getAgencyLeaderBoardUrl, so "monthly" is sent as MONTHLY.
     */
    public static String getLeaderBoardAsGifterUrl(String timeDuration) {
        return BASE_URL + "getGifterLeaderboardList?timeDuration=" + timeDuration.toUpperCase(Locale.ROOT);
    }

    public static String getLeaderBoardAsArtistUrl(String timeDuration) {
        return BASE_URL + "getArtistLeaderboardList?timeDuration=" + timeDuration.toUpperCase(Locale.ROOT);
    }

    public static String getLifetimeEarningsUrl() {
        return BASE_URL + "getMyOverallStatistics";
    }

    public static String getThisMonthEarningsUrl()
    {
        return BASE_URL + "getMyMonthlyStatistics";
    }

    /**
     * Returns the refreshRoomParticipantList path, while getMainRoomTokenAndJoinUrl below returns
     * getRoomParticipantList; these are two separate endpoints despite their similar names.
     */
    public static String getParticipantsList(int roomId) {
        return BASE_URL + "refreshRoomParticipantList?roomId=" + roomId;
    }

    /**
     * The method takes only roomId and returns the getRoomParticipantList path; nothing about a
     * token appears in the address.
     */
    public static String getMainRoomTokenAndJoinUrl(int roomId) {
        return BASE_URL + "getRoomParticipantList?roomId=" + roomId;
    }

    public static String getAttendeeToken(int roomId) {
        return BASE_URL + "getAttendeeToken?roomId=" + roomId;
    }

    public static String getBaishunGameList() {
        return BASE_URL + "game/baishun/getBaishunGameList";
    }

    /**
     * The int userId is sent under the name uniqueUserId, printed in decimal.
     */
    public static String getGameBaishunConfigurationUrl(int userId) {
        return BASE_URL + "game/baishun/getBaishunConfiguration?uniqueUserId=" + userId;
    }

    /**
     * From here on the methods take no arguments, so none of the data sent to these endpoints
     * appears in the address.
     */
    public static String getLoginUrl(){
        return BASE_URL + "auth/login";
    }

    public static String getRegisterUrl(){
        return BASE_URL + "auth/register";
    }

    public static String getRegisterSendOtpUrl() {
        return BASE_URL + "auth/registerSendOTP";
    }

    public static String getSocialRegistrationUrl(){
        return BASE_URL + "auth/socialRegister";
    }

    public static String getSocialLoginUrl(){
        return BASE_URL + "auth/socialLogin";
    }

    /**
     * Returns updateTransaction, a different path from the saveTransaction path returned by
     * getTransactionIdUrl at the end of the class; the two are not interchangeable.
     */
    public static String getUpdateTransactionUrl() {
        return BASE_URL + "updateTransaction";
    }

    public static String getSaveTeenPattiResult() {
        return BASE_URL + "saveTeenPattiResult";
    }

    public static String getLogoutUrl(){
        return BASE_URL + "auth/logout";
    }

    public static String getAcceptRejectFriendRequestUrl() {
        return BASE_URL + "acceptRejectFriendRequest";
    }

    public static String getUnfriendUrl(){
        return BASE_URL + "unfriendUser";
    }

    public static String getFollowUserUrl() {
        return BASE_URL + "followUser";
    }

    public static String getUnfollowUserUrl(){
        return BASE_URL + "unfollowUser";
    }

    public static String getForgotPasswordSentOtpUrl() {
        return BASE_URL + "forgotPassword";
    }

    public static String getResetPasswordUrl() {
        return BASE_URL + "resetPassword";
    }

    public static String getChangePasswordUrl() {
        return BASE_URL + "changePassword";
    }

    public static String getUpdateProfileUrl() {
        return BASE_URL + "updateProfile";
    }

    public static String getUploadProfilePicUrl() {
        return BASE_URL + "uploadProfilePic";
    }

    public static String getSendFriendRequestUrl() {
        return BASE_URL + "sendFriendRequest";
    }

    public static String getSaveRoomUrl() {
        return BASE_URL + "saveRoom";
    }

    public static String getLockUnlockSeatsUrl() {
        return BASE_URL + "lockUnlockSeat";
    }

    public static String getSendMessageUrl() {
        return BASE_URL+"sendRoomChatMessage";
    }

    public static String getSendGiftUrl() {
        return BASE_URL + "sendGift";
    }

    public static String getUpdateRoomPasswordUrl() {
        return BASE_URL + "updateRoomPassword";
    }

    public static String getRoomThemeChangeUrl() {
        return BASE_URL + "updateRoomTheme";
    }

    public static String getRoomNameChangeUrl() {
        return BASE_URL + "updateRoomName";
    }

    public static String getJoinMyRoomUrl(){
        return BASE_URL+"joinMyRoom";
    }

    public static String getLeaveRoomUrl() {
        return BASE_URL+"leaveRoom";
    }

    public static String getLeaveSeatUrl() {
        return BASE_URL+"leaveSeat";
    }

    public static String getSavePostUrl() {
        return BASE_URL+"savePost";
    }

    public static String getLikePostUrl() {
        return BASE_URL+"likePost";
    }

    public static String getSaveCommentUrl() {
        return BASE_URL+"saveComment";
    }

    public static String getSaveReportUrl() {
        return BASE_URL + "saveReport";
    }

    public static String getEndPkUrl()
    {
        return BASE_URL +"endPkContest";
    }

    public static String getRequestTOGoLiveUrl(){
        return BASE_URL + "sendLivePermissionRequest";
    }

    public static String getJoinRoomUrl(){
        return BASE_URL + "sendVideoRoomJoinRequest";
    }

    public static String getRejectJoinRequestUrl(){
        return BASE_URL + "rejectVideoRoomJoinRequest";
    }

    public static String getAcceptJoinRequestUrl(){
        return BASE_URL + "acceptVideoRoomJoinRequest";
    }

    public static String getUpdateJoinRequestStatusUrl() {
        return BASE_URL + "updateRoomJoinRequestStatus";
    }

    public static String getAcceptPkRequest() {
        return BASE_URL  + "acceptPkRequest";
    }

    public static String getSendCoinUrl() {
        return BASE_URL + "sendCoin";
    }

    /**
     * Methods in this stretch drop the get prefix used elsewhere but work the same way. This one
     * returns the same string as getJoinCallAsSubscriber further down.
     */
    public static String joinRoomAsSubscriber(){
        return BASE_URL + "joinRoomAsSubscriber";
    }

    public static String joinRoomAsAttendee(){
        return BASE_URL + "joinRoomAsAttendee";
    }

    public static String setRoomAdmin() {
        return BASE_URL + "setRoomAdmin";
    }

    public static String removeRoomAdmin() {
        return BASE_URL + "removeRoomAdmin";
    }

    public static String getBanUserUrl() {
        return BASE_URL + "banRoomUser";
    }

    public static String getUnBanRoomUserUrl() {
        return BASE_URL + "unbanRoomUser";
    }

    public static String getCheckIfRoomUserBanned() {
        return BASE_URL + "checkRoomUserBanned";
    }

    public static String getKickOutRoomParticipant() {
        return BASE_URL + "kickOutRoomParticipant";
    }

    public static String getSaveIapDataUrl() {
        return BASE_URL + "saveInAppPurchase";
    }

    /**
     * Returns the leaveRoom path, the same string as getLeaveRoomUrl, so closing a live room and
     * leaving a room reach one endpoint.
     */
    public static String getCloseLiveRoomUrl() {
        return BASE_URL + "leaveRoom";
    }

    public static String getSettingSecurityUrl() {
        return BASE_URL+"updateSettingsSecurity";
    }

    public static String getSettingAppAlertUrl() {
        return BASE_URL + "updateSettingsAppAlert";
    }

    public static String getSettingRoomEffectsUrl() {
        return BASE_URL + "updateSettingsRoomEffect";
    }

    public static String getUpdateFcmTokenUrl()
    {
        return BASE_URL + "updateDeviceToken";
    }

    public static String getSearchAgentUrl() {
        return BASE_URL + "searchAgent";
    }

    public static String getBuyStoreItemUrl() {
        return BASE_URL + "purchaseStoreItem";
    }

    public static String getDeleteAccountRequestUrl() {
        return BASE_URL + "saveAccountDeletionRequest";
    }

    public static String getFeedbackUrl() {
        return BASE_URL + "saveFeedback";
    }

    public static String getUpdateRoomSeatCount() {
        return BASE_URL + "updateRoomSeatCount";
    }

    public static String getSendPrivateMessageUrl() {
        return BASE_URL + "sendPrivateChatMessage";
    }

    /**
     * Returns the same onOffSubscriberVideo path as getOnOffSubscriberVideo below, so editing one
     * method does not change the other.
     */
    public static String getOnOffVideoParticipantUrl() {
        return BASE_URL + "onOffSubscriberVideo";
    }

    public static String getMuteUnmuteUrl() {
        return BASE_URL + "muteUnmuteSubscriber";
    }
    /**
     * Duplicates joinRoomAsSubscriber exactly; both return the joinRoomAsSubscriber path.
     */
    public static String getJoinCallAsSubscriber() {
        return BASE_URL + "joinRoomAsSubscriber";
    }

    /**
     * Two paths separate the request kinds, sendPkRequestToAll here and sendPkRequestToFriend in
     * getFriendPkSendRequestUrl; the address carries no recipient, because the method takes no
     * arguments.
     */
    public static String getRandomPkSendRequestUrl() {
        return BASE_URL + "sendPkRequestToAll";
    }

    public static String getCloseAllRoomsOnAppCloseUrl() {
        return BASE_URL + "closeRoomWhenAppCloses";
    }

    public static String getOnOffSubscriberVideo(){
        return BASE_URL + "onOffSubscriberVideo";
    }

    public static String getFriendPkSendRequestUrl() {
        return BASE_URL + "sendPkRequestToFriend";
    }

    /**
     * Returns the saveTransaction path, which differs from the updateTransaction path returned by
     * getUpdateTransactionUrl.
     */
    public static String getTransactionIdUrl() {
        return BASE_URL + "saveTransaction";
    }
}
