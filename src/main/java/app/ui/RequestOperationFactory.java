/*
 * Turns an integer request code into a newly created RequestService.Operation. Each case
 * constructs its object and returns at once, so no operation instance is shared between calls, and
 * the only fall-through is 1101 into 1102. Codes are sparse and grouped in numeric bands. Any code
 * without a case, and several codes that are listed, yield null instead of an operation.
 */
package app.ui;

import com.foxykeep.datadroid.service.RequestService;

public class RequestOperationFactory {
	/**
	 * Example: createOperation(631) returns a new RegisterRequest, createOperation(635) a new
	 * LoginFbRequest, and createOperation(504), which no case lists, reaches default and returns
	 * null.
	 */
	public RequestService.Operation createOperation(int op) {
		RequestService.Operation operation;
		switch (op) {

			// Codes 100 and 101 select the two category classes; 201 and 204 to 207 follow with
			// the layout, info module and recommendation classes, with no case for 202 or 203.
			case 100: {
				operation = new ShopCategoryOperation();
				return operation;
			}

			case 101: {
				operation = new MallCategoryListOperation();
				return operation;
			}

			case 201: {
				operation = new LayoutTemplateOperation();
				return operation;
			}

			case 204: {
				operation = new HomeLayoutOperation();
				return operation;
			}

			case 205: {
				operation = new HomeLayoutListOperation();
				return operation;
			}

			case 206: {
				operation = new InfoModuleOperation();
				return operation;
			}

			case 207: {
				operation = new RecommendSalePageListOperation();
				return operation;
			}

			// The 300 band selects sale page list classes, and 400 and 401 select the shop search
			// and sale page list classes.
			case 300: {
				operation = new ShopCategorySalePageListOperation();
				return operation;
			}

			case 301: {
				operation = new CategorySalePageListOperation();
				return operation;
			}

			case 302: {
				operation = new SalePageListByIdsOperation();
				return operation;
			}

			case 400: {
				operation = new SearchShopOperation();
				return operation;
			}

			case 401: {
				operation = new SalePageListOperation();
				return operation;
			}

			// The 500 band selects the sale page classes; 504 and 508 have no case and fall to
			// default.
			case 500: {
				operation = new SalePageOperation();
				return operation;
			}

			// Listed, yet returns null, the same result an unlisted code gets.
			case 501: {
				operation = null;
				return operation;
			}

			case 502: {
				operation = new SalePageMoreInfoOperation();
				return operation;
			}

			case 503: {
				operation = new SalePagePriceOperation();
				return operation;
			}

			case 505: {
				operation = new SellingQtyOperation();
				return operation;
			}

			case 506: {
				operation = new SalePagePrevNextOperation();
				return operation;
			}

			case 507: {
				operation = new ShopSalePagePrevNextOperation();
				return operation;
			}

			case 509: {
				operation = new SalePageHotListOperation();
				return operation;
			}

			case 510: {
				operation = new SalePageRealTimeOperation();
				return operation;
			}

			// Codes 601 and 602 both return null; the first member class in this band is at 604.
			case 601: {
				operation = null;
				return operation;
			}

			case 602: {
				operation = null;
				return operation;
			}

			case 604: {
				operation = new PhoneRegisterOperation();
				return operation;
			}

			case 605: {
				operation = new MergeFavoritesOperation();
				return operation;
			}

			// Codes 621 to 638 select registration, verification, login and password classes; 626
			// and 633 have no case.
			case 621: {
				operation = new MemberRegisterStatusOperation();
				return operation;
			}

			case 622: {
				operation = new MemberRegisterRequest();
				return operation;
			}

			case 623: {
				operation = new PhoneDialVerifyStatusOperation();
				return operation;
			}

			case 624: {
				operation = new ResendVerifyCodeRequest();
				return operation;
			}

			case 625: {
				operation = new VerifyCodeRequest();
				return operation;
			}

			case 627: {
				operation = new PhoneDialVerifyRequest();
				return operation;
			}

			case 628: {
				operation = new FinishRegisterOperation();
				return operation;
			}

			case 629: {
				operation = new LoginMemberOperation();
				return operation;
			}

			case 630: {
				operation = new FacebookRegisterStatusOperation();
				return operation;
			}

			case 631: {
				operation = new RegisterRequest();
				return operation;
			}

			case 632: {
				operation = new FbConfirmVerifyCodeOperation();
				return operation;
			}

			case 634: {
				operation = new FbPhoneVerifyRequest();
				return operation;
			}

			case 635: {
				operation = new LoginFbRequest();
				return operation;
			}

			case 636: {
				operation = new MemberResetPasswordRequest();
				return operation;
			}

			case 637: {
				operation = new FinishResetPasswordOperation();
				return operation;
			}

			case 638: {
				operation = new ChangePasswordRequest();
				return operation;
			}

			// The 700 band selects notification classes plus GcmTokenOperation at 704 and
			// CdnDomainOperation at 710; 701, 702 and 708 are absent.
			case 700: {
				operation = new NotifyRegisterOperation();
				return operation;
			}

			case 703: {
				operation = new UpdateProfileOperation();
				return operation;
			}

			case 704: {
				operation = new GcmTokenOperation();
				return operation;
			}

			case 705: {
				operation = new NotifyProfileOperation();
				return operation;
			}

			case 706: {
				operation = new NotifyMessageListOperation();
				return operation;
			}

			case 707: {
				operation = new NotificationCountOperation();
				return operation;
			}

			case 709: {
				operation = new AppNotificationOperation();
				return operation;
			}

			case 710: {
				operation = new CdnDomainOperation();
				return operation;
			}

			// Codes 800 to 803 select the sale page trace classes and 804 to 807 the shop trace
			// classes; every code from 800 to 807 is listed.
			case 800: {
				operation = new TraceSalePageOperation();
				return operation;
			}

			case 801: {
				operation = new TraceSalePageCountOperation();
				return operation;
			}

			case 802: {
				operation = new TraceSalePageListOperation();
				return operation;
			}

			case 803: {
				operation = new TraceSalePageDeleteOperation();
				return operation;
			}

			case 804: {
				operation = new TraceShopAddOperation();
				return operation;
			}

			case 805: {
				operation = new TraceShopCountOperation();
				return operation;
			}

			case 806: {
				operation = new NetworkTraceShopListOperation();
				return operation;
			}

			case 807: {
				operation = new TraceShopDeleteOperation();
				return operation;
			}

			// The 900 band selects cart classes; 902 and 905 have no case.
			case 900: {
				operation = new AddCartItemOperation();
				return operation;
			}

			case 901: {
				operation = new ShoppingCartCountOperation();
				return operation;
			}

			case 903: {
				operation = new UpdateCartQtyOperation();
				return operation;
			}

			case 904: {
				operation = new ShoppingCartOperation();
				return operation;
			}

			case 906: {
				operation = new ShoppingCartDeleteOperation();
				return operation;
			}

			case 907: {
				operation = new ShoppingCartPostOperation();
				return operation;
			}

			case 908: {
				operation = new ShoppingCartPreviewOperation();
				return operation;
			}

			case 909: {
				operation = new ShoppingCartRequest();
				return operation;
			}

			case 910: {
				operation = new MoveSoldOutToFavOperation();
				return operation;
			}

			case 911: {
				// Code 911 reuses ShoppingCartOperation (904), so both codes run the same operation;
				// changing ShoppingCartOperation affects both.
				operation = new ShoppingCartOperation();
				return operation;
			}

			// Codes 1000 to 1003 select promotion classes; 1100 to 1102 select shop status and
			// introduction.
			case 1000: {
				operation = new PromoteAppOperation();
				return operation;
			}

			case 1001: {
				operation = new PromotionAllListOperation();
				return operation;
			}

			case 1002: {
				operation = new PromotionDetailOperation();
				return operation;
			}

			case 1003: {
				operation = new FreeGiftSalePageOperation();
				return operation;
			}

			case 1100: {
				operation = new ShopStatusOperation();
				return operation;
			}

			// Codes 1101 and 1102 share ShopIntroductionOperation.
			case 1101:
			case 1102: {
				operation = new ShopIntroductionOperation();
				return operation;
			}

			// Codes 1300 to 1303 and 1400 select location and LBS list classes.
			case 1300: {
				operation = new LocationDetailOperation();
				return operation;
			}

			case 1301: {
				operation = new LocationListOperation();
				return operation;
			}

			case 1302: {
				operation = new LbsListOperation();
				return operation;
			}

			case 1303: {
				operation = new O2oLogOperation();
				return operation;
			}

			case 1400: {
				operation = new GetLocationListOperation();
				return operation;
			}

			// Codes 1501 to 1507 select coupon list, detail, use and take classes; 1500 and 1506
			// have no case.
			case 1501: {
				operation = new CouponListOperation();
				return operation;
			}

			case 1502: {
				operation = new PhpCouponListOperation();
				return operation;
			}

			case 1503: {
				operation = new CouponDetailOperation();
				return operation;
			}

			case 1504: {
				operation = new CouponUseOperation();
				return operation;
			}

			case 1505: {
				operation = new CouponTakeOperation();
				return operation;
			}

			case 1507: {
				operation = new MallCouponListOperation();
				return operation;
			}

			// Codes 1601 to 1609 select info module, album, article and video classes.
			case 1601: {
				operation = new InfomoduleListOperation();
				return operation;
			}

			case 1602: {
				operation = new GetInfoModuleDetailOperation();
				return operation;
			}

			case 1603: {
				operation = new InfoModuleRecommendationOperation();
				return operation;
			}

			case 1604: {
				operation = new AlbumListRequest();
				return operation;
			}

			case 1605: {
				operation = new AlbumDetailOperation();
				return operation;
			}

			// Listed, but returns null just like default.
			case 1606: {
				operation = null;
				return operation;
			}

			case 1607: {
				operation = new InfomoduleArticleDetailOperation();
				return operation;
			}

			case 1608: {
				operation = new InfomoduleVideoListOperation();
				return operation;
			}

			case 1609: {
				operation = new InfomoduleVideoDetailOperation();
				return operation;
			}

			// Codes 1700 to 1702 select the post and photo classes; 1703 below returns null.
			case 1700: {
				operation = new FacebookPostsOperation();
				return operation;
			}

			case 1701: {
				operation = new FacebookPhotosOperation();
				return operation;
			}

			case 1702: {
				operation = new FbPhotosOperation();
				return operation;
			}

			case 1703: {
				operation = null;
				return operation;
			}

			// Codes 1802 to 1805 select VIP shop info and present classes; 1800 and 1801 are
			// absent.
			case 1802: {
				operation = new VipShopInfoOperation();
				return operation;
			}

			case 1803: {
				operation = new MemberCardPresentOperation();
				return operation;
			}

			case 1804: {
				operation = new BirthdayPresentRequest();
				return operation;
			}

			case 1805: {
				operation = new OpenCardPresentOperation();
				return operation;
			}

			case 1900: {
				operation = new InstallmentServiceInfoOperation();
				return operation;
			}

			case 2000: {
				operation = new GuidRegisterOperation();
				return operation;
			}

			case 2100: {
				operation = new ActivityListOperation();
				return operation;
			}

			case 2101: {
				operation = new ActivityDetailOperation();
				return operation;
			}

			// The 3000 band selects e-coupon classes; 3005 to 3007, 3009 and 3012 have no case.
			case 3000: {
				operation = new ECouponMemberListOperation();
				return operation;
			}

			case 3001: {
				operation = new ECouponDetailOperation();
				return operation;
			}

			case 3002: {
				operation = new GetECouponIdOperation();
				return operation;
			}

			case 3003: {
				operation = new ShopECouponListOperation();
				return operation;
			}

			case 3004: {
				operation = new MemberOperation();
				return operation;
			}

			case 3008: {
				operation = new ECouponStatusOperation();
				return operation;
			}

			case 3010: {
				operation = new SetMemberReceiverCouponGiftOperation();
				return operation;
			}

			case 3011: {
				operation = new ECouponListByUsingDateOperation();
				return operation;
			}

			case 3013: {
				operation = new MixMemberECouponOperation();
				return operation;
			}

			case 3014: {
				operation = new GetECouponByIdOperation();
				return operation;
			}

			// Codes 4000, 5000 and 6000 each select a single class: announcements, sale ranking
			// and smart wifi.
			case 4000: {
				operation = new AnnouncementOperation();
				return operation;
			}

			case 5000: {
				operation = new SaleRankingOperation();
				return operation;
			}

			case 6000: {
				operation = new SmartWifiOperation();
				return operation;
			}

			// Codes 7000 to 7005 select VIP classes, and every code in that range is listed.
			case 7000: {
				operation = new VipInfoOperation();
				return operation;
			}

			case 7001: {
				operation = new TakeActivationGiftOperation();
				return operation;
			}

			case 7002: {
				operation = new VipMemberItemOperation();
				return operation;
			}

			case 7003: {
				operation = new VipMemberPostOperation();
				return operation;
			}

			case 7004: {
				operation = new BindLocationVipMemberOperation();
				return operation;
			}

			case 7005: {
				operation = new RegisterVipMemberOperation();
				return operation;
			}

			// Codes 8000 and 8001 select the location wizard classes; 9000 to 9003 select the
			// referee classes.
			case 8000: {
				operation = new LocationWizardMemberInfoOperation();
				return operation;
			}

			case 8001: {
				operation = new LocationWizardBeaconInfoOperation();
				return operation;
			}

			case 9000: {
				operation = new RefereeLocationSettingOperation();
				return operation;
			}

			case 9001: {
				operation = new RefereeLocationListOperation();
				return operation;
			}

			case 9002: {
				operation = new RefereeEmployeeListOperation();
				return operation;
			}

			case 9003: {
				operation = new NetworkRefereeInsertOperation();
				return operation;
			}

			// Codes 10000 to 10002 select the reward point list, detail and point classes.
			case 10000: {
				operation = new RewardPointListOperation();
				return operation;
			}

			case 10001: {
				operation = new RewardPointDetailOperation();
				return operation;
			}

			case 10002: {
				operation = new RewardPointOperation();
				return operation;
			}

			// Listed, but returns null, the same as an unknown code.
			case 9000000: {
				operation = null;
				return operation;
			}

			// Any other code, including zero and negatives, returns null rather than throwing.
			default:
				return null;

		}
	}
}
